/*
 * Lists the reviews of one goods item, each showing a star bar, the user name, the day posted, the
 * text and a row of photo thumbnails. getView binds an Assess through a recycled Holder, and
 * bindCommentImages rebuilds the thumbnails inside a FlowLayout. Tapping a thumbnail opens
 * AlbumActivity with the full-size image list and the index of the tapped photo.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.AlbumActivity;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.entities.GoodsDetailBean.Assess;
import com.taldera.o2o.merchant_rsdygg.view.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsDetailAdapter extends MCBaseAdapter<Assess> {
	private SimpleDateFormat sdf;
	/**
	 * Used as both width and height of each thumbnail, in pixels.
	 */
	private int mImageViewWidth = 150;

	public GoodsDetailAdapter(Context context, List<Assess> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = li.inflate(R.layout.goods_detail_item, null);
			holder.bar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.name = (TextView) convertView.findViewById(R.id.tui_name);
			holder.time = (TextView) convertView.findViewById(R.id.tui_time);
			holder.content = (TextView) convertView.findViewById(R.id.tui_content);
			holder.imgs = (FlowLayout) convertView.findViewById(R.id.imgs);

			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();
		// Only the first character of point is read: "4.5" gives 4, which sets how many stars the
		// bar has.
		String rating = list.get(position).point.substring(0, 1);
		int ratingInt = Integer.parseInt(rating);
		holder.bar.setNumStars(ratingInt);

		/**
		 * 赋值-时间
		 */
		long lt = new Long(list.get(position).create_time);
		// create_time is in seconds and Date takes milliseconds, hence the factor of 1000.
		Date date = new Date(lt * 1000);
		// Shows only the day, using the device's default time zone.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		String time = sdf.format(date);
		holder.time.setText(time);
		/**
		 * 赋值-用户名
		 */
		String user_name = list.get(position).user_name;
		holder.name.setText(user_name);
		/**
		 * 赋值-评价内容
		 */
		String content = list.get(position).content;
		holder.content.setText(content);

		/**
		 * 赋值-评价照片
		 */
		bindCommentImages(list.get(position).images, list.get(position).oimages, holder.imgs);

		return convertView;
	}

	static class Holder {
		RatingBar bar;
		TextView name, time, content;
		FlowLayout imgs;
	}

	/**
	 * 绑定照片
	 */
	private void bindCommentImages(final List<String> goodsSmallImages, final List<String> goodsBigImages, FlowLayout imgs) {
		// Runs before the empty check, so a recycled row never keeps the previous review's
		// thumbnails.
		imgs.removeAllViews();
		if (goodsSmallImages == null || goodsSmallImages.isEmpty())
			return;
		final LayoutParams params = new LayoutParams(mImageViewWidth, mImageViewWidth);
		for (int i = 0; i < goodsSmallImages.size(); i++) {
			ImageView image = new ImageView(context);
			// Thumbnail i opens entry i of the big-image list, so both lists are expected in the
			// same order.
			image.setOnClickListener(new ImageViewClickListener(goodsBigImages, i));
			ImgUtils.showImg(image, goodsSmallImages.get(i));
			imgs.addView(image, params);
		}
	}

	class ImageViewClickListener implements OnClickListener {

		private List<String> nListOimage;
		private int nIndex;

		public ImageViewClickListener(List<String> listOimage, int index) {
			nListOimage = listOimage;
			nIndex = index;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, AlbumActivity.class);
			intent.putExtra("extra_images_index", nIndex);// 利用intent直接传递数据
			// The cast requires oimages to be an ArrayList at runtime, as putStringArrayListExtra
			// takes only that type.
			intent.putStringArrayListExtra("extra_list_images", (ArrayList<String>) nListOimage);
			context.startActivity(intent);
		}
	}
}
