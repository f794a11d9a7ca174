/*
 * Base for the app's fragments: it keeps the host activity from onAttach, keeps the fragment on
 * the default EventBus from onCreate until onDestroy, and gives subclasses Gson parsing and a
 * helper that starts an activity.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.google.gson.Gson;

/**
 * Base fragment: activity is set on attach, and the fragment is on the event bus while it lives.
 */
public class MCBaseFragment extends Fragment {

	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Subclasses override this to react to a_2 events; the base version does nothing with them.
	 */
	public void onEventMainThread(a_2 event) {
	}

	protected <T> T json2Class(String json, Class<T> className) {
		return new Gson().fromJson(json, className);
	}

	protected <T> void go2activity(Class<T> go) {
		activity.startActivity(new Intent(activity, go));
	}
}
