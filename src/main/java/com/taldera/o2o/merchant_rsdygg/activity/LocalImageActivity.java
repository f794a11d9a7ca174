/*
 * Lists the device's images in a grid and returns one as the activity result. onCreate sets up an
 * empty adapter, wires the OK button and starts LocalImageFinder. The finder's success callback
 * wraps each path in a LocalImageModel and hands the list to the adapter.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.LocalImageAdapter;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageFinder;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageFinder.LocalImageFinderListener;
import com.taldera.o2o.merchant_rsdygg.entities.LocalImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker: a grid of the device's images; OK gives the first checked one back as the
 * result's EXTRA_MODEL.
 */
public class LocalImageActivity extends MCBaseActivity {
	public static final String EXTRA_MODEL = "model";

	LocalImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_image);
		initTitle(res.getString(R.string.local_image_title));
		adapter = new LocalImageAdapter(null, this, null);
		((GridView) findViewById(R.id.local_image_grid)).setAdapter(adapter);
		findViewById(R.id.local_image_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<LocalImageModel> selected = adapter.getmListSelectedModel();
				// With nothing checked, the screen stays open with a toast and no result is set.
				if (selected.isEmpty()) {
					TipsUtils.showToast(res.getString(R.string.local_image_none));
				} else {
					setResult(RESULT_OK, new Intent().putExtra(EXTRA_MODEL, selected.get(0)));
					finish();
				}
			}
		});
		new LocalImageFinder(this).getLocalImage(new LocalImageFinderListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(List<String> images) {
				List<LocalImageModel> list = new ArrayList<LocalImageModel>();
				for (String path : images) {
					LocalImageModel model = new LocalImageModel();
					model.setPath(path);
					list.add(model);
				}
				// Each model is built with only its path; no selection state is set here.
				adapter.updateData(list);
			}
		});
	}
}
