/*
 * Binds a list of local image files, each row showing the picture from its file path and a check
 * box, and keeps each LocalImageModel's selected flag in step with the base adapter's selection
 * list mListSelectedModel. A check change goes first to the optional LocalImageAdapterListener.
 * The adapter records it itself through setmSelectedPosition only when there is no listener or the
 * listener returns false, and onSelectedChange writes the result back into the model.
 * updateSelectedModel rebuilds the selection list from the models' flags after construction and
 * after every updateData.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldera.library.adapter.SDBaseAdapter;
import com.taldera.library.customview.SDImageCheckBox;
import com.taldera.library.customview.SDImageCheckBox.SDCheckBoxListener;
import com.taldera.library.utils.SDViewBinder;
import com.taldera.library.utils.ViewHolder;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageModel;

import java.util.List;

public class LocalImageAdapter extends SDBaseAdapter<LocalImageModel>
{

	public interface LocalImageAdapterListener
	{
		/**
		 * 当选择/反选时恢复调用
		 * 
		 * @param isChecked
		 *            true 选中|false 反选
		 * @return true 消化掉，由外面去处理control修改状态| false 未处理 Adapter自己处理
		 */
		boolean onChecked(SDImageCheckBox checkBox, boolean isChecked);

	}

	LocalImageAdapterListener mListener;

	public LocalImageAdapter(List<LocalImageModel> listModel, Activity activity, LocalImageAdapterListener listener)
	{
		super(listModel, activity);
		// The mode is set before updateSelectedModel runs, so the base adapter is already in MULTI
		// mode when models are added to the selection list.
		setmMode(EnumAdapterMode.MULTI);
		mListener = listener;
		// Models that arrive already flagged as selected are put into mListSelectedModel here, so
		// they count as selected before any row is drawn.
		updateSelectedModel();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_local_image, null);
		}

		
		ImageView img = ViewHolder.get(convertView, R.id.iv_norm_icon);
		final SDImageCheckBox checkBox = ViewHolder.get(convertView, R.id.icb_local_image);
		
		checkBox.getmAttr().setmImageNormalResId(R.drawable.ic_square_uncheck);
		checkBox.getmAttr().setmImageSelectedResId(R.drawable.ic_square_check);
		
		final LocalImageModel model = getItem(position);
		if (model != null)
		{
			// The check state is read from the model on every bind, so a recycled row shows this
			// item's selection and not the previous item's.
			checkBox.setCheckState(model.isSelected());
			checkBox.setmListener(new SDCheckBoxListener()
			{
				@Override
				public void onChecked(boolean isChecked)
				{
					// Short-circuit order matters: with no listener the adapter handles the
					// change, and with a listener it handles it only when onChecked returns false.
					if (mListener == null || (!mListener.onChecked(checkBox, isChecked)))
					{
						setmSelectedPosition(position, isChecked);
					}
				}
			});

			SDViewBinder.setImageView(img, "file://"+model.getPath());
		}

		// 预留给子类修改UI
		getViewUpdate(position, convertView, parent);
		return convertView;
	}



	@Override
	protected void onSelectedChange(int position, boolean isChecked, boolean nowPositionChecked)
	{
		// The new checked state is copied onto the model, which keeps the model's flag, later
		// binds and updateSelectedModel consistent; nowPositionChecked is not used.
		getItem(position).setSelected(isChecked);
	}

	@Override
	public void updateData(List<LocalImageModel> listModel)
	{
		super.updateData(listModel);
		updateSelectedModel();
	}

	/**
	 * 根据数据源中selected值更新mListSelectedModel
	 */
	public void updateSelectedModel()
	{
		// The contains checks keep each model in the list at most once. Entries in
		// mListSelectedModel that are no longer in mListModel are left untouched, and a null
		// mListModel changes nothing.
		if (mListModel != null)
		{
			for (LocalImageModel model : mListModel)
			{
				if (model.isSelected())
				{
					if (!mListSelectedModel.contains(model))
					{
						mListSelectedModel.add(model);
					}
				} else
				{
					if (mListSelectedModel.contains(model))
					{
						mListSelectedModel.remove(model);
					}
				}
			}
		}
	}
}
