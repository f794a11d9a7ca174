/*
 * Base for screens that host fragments. onCreate registers the activity with the default EventBus
 * and caches the context and resources that subclasses read, and onDestroy unregisters it.
 * Subclasses call setContentView first, then initTitle to wire the shared title bar, and use
 * showFragment, json2Class and go2activity as shortcuts. The four empty onEvent methods give every
 * subclass an a_2 subscriber, and a subclass overrides only the ones it needs.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.google.gson.Gson;
import com.taldera.o2o.merchant_rsdygg.R;

@SuppressWarnings("deprecation")
public class MCBaseFragmentActivity extends FragmentActivity {
	
	/**
	 * Set in onCreate, so it is null until super.onCreate has run.
	 */
	protected Context context;
	protected Resources res;
	
	/** TRANSACTION */
	private FragmentTransaction mTransaction;
	
	protected LinearLayout title_left;
	protected TextView title_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Paired with unregister(this) in onDestroy; keep both calls so the activity is removed
		// again before it goes away.
		EventBus.getDefault().register(this);
		context = this;
		res = getResources();
	};
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);		
		super.onDestroy();
	}
	
    /**
     * 更换Framgent布局
     * @param containerViewId
     * @param fragment
     */
    protected void showFragment(int containerViewId,Fragment fragment){
    	// Each call builds a new transaction, and the field keeps only the latest one. replace
    	// removes the fragments already in the container before it adds this one. commit runs
    	// later on the main thread and throws IllegalStateException if it is called after the
    	// activity's state has been saved.
    	mTransaction = getSupportFragmentManager().beginTransaction();
    	mTransaction.replace(containerViewId, fragment);
    	mTransaction.commit();
    }
    
    protected void initTitle(String title) {
        // Needs a content view that holds ll_back and tv_title, so call it after setContentView;
        // otherwise findViewById returns null and setText throws.
        title_left = (LinearLayout) findViewById(R.id.ll_back);
        title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText(title);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a subclass override such as MainActivity's
                // double-press exit also applies to the title back button.
                onBackPressed();
            }
        });
    }
    
    /**
	 * Json封装成实体类
	 * @param str
	 * @return
	 */
	@SuppressWarnings("hiding")
	protected  <T> T json2Class(String str,Class<T> tClazz){
		Gson gson = new Gson();	
		// Gson throws JsonSyntaxException when str is not valid JSON for tClazz.
		return gson.fromJson(str,tClazz);
	}
	
	protected  <T> void go2activity(Class<T> tClazz){
		Intent intent = new Intent(context,tClazz);
		startActivity(intent);
	}
	
	
	/**
	 * EventBus picks the delivery thread from each method's name: posting thread, main thread,
	 * background thread or async pool. All four are left empty, so a subclass overrides only the
	 * mode it needs.
	 */
	public void onEvent(a_2 event) {};
	
	public void onEventMainThread(a_2 event) {};
	
	public void onEventBackgroundThread(a_2 event) {};
	
	public void onEventAsync(a_2 event) {};
}
