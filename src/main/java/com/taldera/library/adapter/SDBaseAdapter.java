/*
 * Base list adapter that holds a list of models and tracks selection in either single or multi
 * mode. getView looks up the item at the position and hands it to a four-argument hook that
 * subclasses override; by default that hook returns convertView unchanged. A subclass that calls
 * getViewUpdate stores the parent and tags each row with its position as its id, so updateItem can
 * later find that row and redraw it in place. setmSelectedPosition updates the selection state and
 * reports each change through onSelectedChange.
 */
package com.taldera.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SDBaseAdapter<T> extends BaseAdapter {
	/** 列表选择模式
	 */
	public enum EnumAdapterMode {
		SINGLE, MULTI
	}
	
	/** 列表内容
	 */
	protected List<T> mListModel = new ArrayList<T>();
	/** 获取上层parent
	 */
	protected ViewGroup mParent;
	/** 获取上层view
	 */
	protected View mView;
	
	/** Activity
	 */
	protected Activity mActivity;
	/** LayoutInflater
	 */
	protected LayoutInflater mInflater;

	/** 列表选择模式
	 */
	protected EnumAdapterMode mMode = EnumAdapterMode.SINGLE;
	/** 选中的position
	 */
	protected int mSelectedPosition = -1;
	/** 所有选中的Model
	 */
	protected List<T> mListSelectedModel = new ArrayList<T>();
	
	/** 初始化adapter
	 * @param listModel
	 * @param activity
	 */
	public SDBaseAdapter(List<T> listModel, Activity activity) {
		super();
		// setData swaps a null list for an empty one, so the getters never return null after
		// construction.
		this.setData(listModel);
		this.mActivity = activity;
		// activity must be non-null here, or the inflater lookup throws.
		mInflater = mActivity.getLayoutInflater();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mListModel != null ? mListModel.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int position) {
		// Negative or out-of-range positions give null, so the model hook can receive null.
		if (mListModel != null && position >= 0 && mListModel.size() > position) {
			return mListModel.get(position);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id moves to another item when the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent, getItem(position));
	}

	public View getView(int position, View convertView, ViewGroup parent, T model) {
		return convertView;
	}

	/** 记录parent并以position作为View的id，供updateItem查找
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	public void getViewUpdate(int position, View convertView, ViewGroup parent) {
		this.mParent = parent;
		// updateItem finds the row later with findViewById(position), so subclasses must call this
		// from getView.
		convertView.setId(position);
	}
	
	protected void onSelectedChange(int position, boolean show, boolean hasView) {
	}
	
	/* (non-Javadoc)
	 * 设置数据
	 */
	public void setData(List<T> list) {
		if(list!=null) {
			// The list is kept by reference, not copied; later changes by the caller show up here.
			this.mListModel = list;
		} else {
			this.mListModel = new ArrayList<T>();
		}
	}
	
	/** @return the mListModel
	 */
	public List<T> getData() {
		return mListModel;
	}
	
	/** 更新数据
	 * @param listModel
	 */
	public void updateData(List<T> listModel){
		this.setData(listModel);
		notifyDataSetChanged();
	}
	
	/** 更新Item
	 * @param position
	 */
	public void updateItem(int position) {
		// Does nothing until getViewUpdate has stored a parent; rows not currently attached are
		// not found and are skipped.
		if (mParent != null ) {
			if (position >= 0 && position < getCount()) {
				View view = mParent.findViewById(position);
				if (view != null) {
					getView(position, view, mParent);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @return the mMode
	 */
	public EnumAdapterMode getmMode() {
		return mMode;
	}

	/* (non-Javadoc)
	 * @param mMode the mMode to set
	 */
	public void setmMode(EnumAdapterMode mMode) {
		this.mMode = mMode;
	}

	/* (non-Javadoc)
	 * @return the mSelectedPosition
	 */
	public int getmSelectedPosition() {
		return mSelectedPosition;
	}

	/* (non-Javadoc)
	 * @return the mListSelectedModel
	 */
	public List<T> getmListSelectedModel() {
		return mListSelectedModel;
	}

	/* (non-Javadoc)
	 * 选中或去选
	 */
	public void setmSelectedPosition(int position, boolean show) {
		// Out-of-range positions are ignored.
		if (mListModel != null && position >= 0 && position < mListModel.size()) {
			switch (getmMode()) {
			case SINGLE:
				// Example: with 2 selected, calling (5, true) reports (2, false, false), stores 5,
				// then reports (5, true, true); calling (5, false) stores -1.
				if (this.mSelectedPosition >= 0) {
					this.onSelectedChange(this.mSelectedPosition, false, false);
				}
				if (show) {
					this.mSelectedPosition = position;
				} else {
					this.mSelectedPosition = -1;
				}
				this.onSelectedChange(position, show, true);
				break;
			case MULTI:
				// Multi mode tracks models, not positions, matched by equals; repeated adds or
				// removes fire no callback.
				T model = mListModel.get(position);
				if (show) {
					if (!mListSelectedModel.contains(model)) {
						mListSelectedModel.add(model);
						this.onSelectedChange(position, true, true);
					}
				} else {
					if (mListSelectedModel.contains(model)) {
						mListSelectedModel.remove(model);
						this.onSelectedChange(position, false, true);
					}
				}
				break;
			}
		}
	}

	/** @param view the mView to set
	 */
	public void setmView(View view) {
		this.mView = view;
	}
	
}
