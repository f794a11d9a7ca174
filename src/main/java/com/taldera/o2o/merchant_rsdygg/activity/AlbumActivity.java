/*
 * onCreate reads the path list and the start index from the intent and wires both buttons to
 * onClick. show then writes the 1-based position over the list size into the title and loads the
 * path at index.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;

import java.util.List;

/**
 * Shows large photos one at a time, from extra_images_index of extra_list_images; the title shows
 * the position, and the two buttons move between the photos.
 */
public class AlbumActivity extends MCBaseActivity implements View.OnClickListener {

	private List<String> images;
	private int index;
	private ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		initTitle("");
		images = getIntent().getStringArrayListExtra("extra_list_images");
		index = getIntent().getIntExtra("extra_images_index", 0);
		img = (ImageView) findViewById(R.id.album_img);
		findViewById(R.id.album_prev).setOnClickListener(this);
		findViewById(R.id.album_next).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		// The next button steps +1 and any other clicked view steps -1; the bounds check drops a
		// step past either end, e.g. with 3 images at index 2, next leaves index at 2.
		int i = index + (v.getId() == R.id.album_next ? 1 : -1);
		if (i >= 0 && i < images.size()) {
			index = i;
			show();
		}
	}

	private void show() {
		title_tv.setText((index + 1) + "/" + images.size());
		ImgUtils.showImg(img, images.get(index));
	}
}
