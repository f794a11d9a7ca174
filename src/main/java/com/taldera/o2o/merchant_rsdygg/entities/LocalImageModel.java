/*
 * Serializable model of one local image: a file path, a derived load URI, and selected and cropped
 * flags.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import android.text.TextUtils;

import java.io.Serializable;

public class LocalImageModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String path;
	private String pathLoad;
	
	private boolean isSelected;
	private boolean isCroped;
	
	
	/**
	 * Equality looks only at paths: two models match when the other's path is non-empty and equals
	 * this path.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof LocalImageModel) {
			String path = ((LocalImageModel) o).getPath();
			if (!TextUtils.isEmpty(path)) {
				if (path.equals(this.path)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public String getPath() {
		return path;
	}
	public String getPathLoad() {
		return pathLoad;
	}
	/**
	 * A model with a null path counts as the add-image entry.
	 */
	public boolean isAddImage(){
		return path ==null;
	}
	public boolean isCroped() {
		return isCroped;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setCroped(boolean isCroped) {
		this.isCroped = isCroped;
	}
	public void setPath(String path) {
		this.path = path;
		if(!TextUtils.isEmpty(path)){
			this.pathLoad = "file://" + path;
		}
	}
	public void setPathLoad(String pathLoad) {
		this.pathLoad = pathLoad;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
	
}
