/*
 * Holds a shop's account, contact and location entries. It reuses the category, city and area
 * types from ShopsLocatedNetModel for its pick lists, and adds two images and the selection
 * indexes into those lists.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class ShopsLocatedModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String account;
	public String pwd;
	public String companyName;
	public String name;
	public String legalPerson;
	public String phone;
	public String privatePhone;
	public String address;
	public double longitude;
	public double latitude;
	
	public List<ShopsLocatedNetModel.ShopsLocatedCateModel> classify;
	public List<ShopsLocatedNetModel.ShopsLocatedCityModel> city;
	public List<ShopsLocatedNetModel.ShopsLocatedAreaModel> landmark;
	public LocalImageModel license;
	public LocalImageModel shopsPhoto;
	
	/**
	 * Both start at -1, which is outside any list index, so code reading them must check before
	 * indexing classify or city.
	 */
	public int classifySelectedIndex = -1;
	public int citySelectedIndex = -1;
	/**
	 * Unlike the other two indexes, this one starts at 0, the first entry of landmark.
	 */
	public int landmarkSelectedIndex = 0;
	/**
	 * Starts true; nothing in this class changes it.
	 */
	public boolean needGetData = true;
	
	public ShopsLocatedModel() {
		super();
	}	
}
