/*
 * Base activity for the merchant screens, built on JPush's InstrumentedActivity. onCreate fills
 * the shared context and res fields that subclasses rely on, and applies the back transition
 * unless needAnimation was cleared first. finish applies the same transition. Views passed to
 * setContentView are wrapped in a SlidingFinishLayout when slideFinish is true, so a swipe
 * finishes the activity. Helpers cover the back-button title bar, money formatting, text setting,
 * activity launching and Gson parsing.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import com.google.gson.Gson;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.view.SlidingFinishLayout;
import com.taldera.o2o.merchant_rsdygg.view.SlidingFinishLayout.SDSlidingFinishLayoutListener;

public class MCBaseActivity extends InstrumentedActivity {
	protected Context context;
	protected Resources res;
	/**
	 * Set only by initTitle, or by a subclass that finds the view itself, so it stays null until
	 * one of them runs.
	 */
	protected LinearLayout title_left;
	protected TextView title_tv;
	protected boolean needAnimation=true;//是否有动画
	protected boolean slideFinish=true;//是否可滑动退出
	
	/**
	 * The layout must contain the back_layout and title views, because both are used without a
	 * null check.
	 */
	protected void initTitle(String title){
		title_left = (LinearLayout)findViewById(R.id.back_layout);
		title_tv = (TextView)findViewById(R.id.title);
		title_tv.setText(title);
		title_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void finish() {
		super.finish();
		if(needAnimation){
			overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}
	}
	
	protected String formatMoney(Object money){
		// Calls toString on money, so money must not be null. The formatted amount is inserted
		// into the hint_money template.
		String str = Utils.formatMoney(money.toString());
		return String.format(getResources().getString(R.string.hint_money), str);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses that need a different animation setting must change needAnimation before
		// calling super.onCreate.
		if(needAnimation){
			overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}
		super.onCreate(savedInstanceState);
		context = this;
		res = getResources();
	}
	
	/**
	 * The given view fills the sliding layout. A completed slide gesture calls finish, which also
	 * plays the back animation when needAnimation is set.
	 */
	private SlidingFinishLayout setSlidingFinishLayout(View v) {
		SlidingFinishLayout layout = (SlidingFinishLayout) getLayoutInflater()
				.inflate(R.layout.view_slide_layout, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(v, params);
		layout.setmListener(new SDSlidingFinishLayoutListener() {

			@Override
			public void onScrollToStart() {
			}

			@Override
			public void onScrolling() {
			}

			@Override
			public void onFinish() {
				finish();
			}

		});
		return layout;
	}
	
	@Override
	public void setContentView(View view) {
		// Only this View overload is wrapped. The layout-id overload of setContentView is not
		// overridden here.
		view = slideFinish==true?setSlidingFinishLayout(view):view;
		super.setContentView(view);
	}
	
	/**
	 * Returns true only when tv is non-null and text is non-empty. An empty text clears the view
	 * and returns false, and a null tv is left alone.
	 */
	protected boolean setTextViewText(TextView tv,String text){
		boolean result = false;
		if(tv!=null){
			if(TextUtils.isEmpty(text)){
				tv.setText("");
			}else{
				tv.setText(text);
				result = true;
			}
		}
		return result;
	}
	
	protected<T> void go2activity(Class<T> go){
		Intent intent = new Intent(context, go);
		startActivity(intent);
	}

	protected<T> T json2Class(String json,Class<T> className){
		// A new Gson instance maps the JSON fields onto the given class on every call.
		return new Gson().fromJson(json, className);
	}
}
