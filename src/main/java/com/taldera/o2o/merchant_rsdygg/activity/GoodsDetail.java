/*
 * Fetches one goods' detail and its reviews with a single goods_detail request keyed by the id
 * from the intent. The callback parses a status 1 reply into bean and sends message 0. On that
 * message the handler fills the image, name, formatted price and rating, and hands the reviews to
 * the list adapter.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.GoodsDetailAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.GoodsDetailBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A goods' image, name, price and average point, and its reviews. Opened with the goods' id.
 */
public class GoodsDetail extends MCBaseActivity {

	private ImageView img;
	private TextView name, price;
	private RatingBar point;
	private GoodsDetailAdapter adapter;
	/**
	 * Written on the network callback and read by the handler after message 0, so it holds the
	 * latest reply.
	 */
	GoodsDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail);
		initTitle(res.getString(R.string.goods_detail));
		img = (ImageView) findViewById(R.id.gd_img);
		name = (TextView) findViewById(R.id.gd_name);
		price = (TextView) findViewById(R.id.gd_price);
		point = (RatingBar) findViewById(R.id.gd_point);
		adapter = new GoodsDetailAdapter(this, null);
		((ListView) findViewById(R.id.gd_list)).setAdapter(adapter);
		getData(getIntent().getStringExtra("id"));
	}

	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				// Any other status sends the server's info text to the handler as a failure; a
				// reply that is not JSON goes to the parse-error path.
				if (json.getInt("status") == 1) {
					bean = json2Class(result, GoodsDetailBean.class);
					mch.sendEmptyMessage(0);
				} else {
					TipsUtils.operationFailed(mch, json.getString("info"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(mch);
			}
		}

		@Override
		public void onFailure(String error) {
			TipsUtils.netError(mch, error);
		}
	};

	MCHandler mch = new MCHandler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ImgUtils.showImgByNet(img, bean.deal.img);
				name.setText(bean.deal.name);
				price.setText(formatMoney(bean.deal.current_price));
				// avg_point arrives as text: parseFloat turns "4.5" into 4.5 stars, and a string
				// that is not a number throws here.
				point.setRating(Float.parseFloat(bean.deal.avg_point));
				adapter.update(bean.reply_content);
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	};

	final void getData(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
		params.put("ctl", "biz_goodso");
		params.put("act", "goods_detail");
		params.put("r_type", "1");
		// id is the intent extra "id" read in onCreate, passed through unchanged.
		params.put("id", id);
		NetUtils.requestPost(params, callBack);
	}
}
