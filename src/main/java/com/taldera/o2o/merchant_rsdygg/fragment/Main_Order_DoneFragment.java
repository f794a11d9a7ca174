/*
 * Paged list of completed orders with pull-to-refresh at both ends. getData posts order_completed
 * for one page, and callBack parses the reply into the shared field ou and posts message 0 or 1 to
 * mch. mch ends the refresh spinner and calls setData, which appends the items and advances page.
 * A placeholder background replaces the list when the first page is empty or fails. The list
 * reloads from page 1 each time the fragment starts again after a stop.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.OrderDoneAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.MainOrder;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main_Order_DoneFragment extends MCBaseFragment {
	
	PullToRefreshListView lv;
	private OrderDoneAdapter adapter;
	LinearLayout lv_parent;

	/**
	 * Next page to request, starting at 1. It advances only after a page that returned items.
	 */
	int page = 1;
	List<OrderBean> list;
	MainOrder ou;

	OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 and drops the loaded items. Pull-up requests page,
			// which already points past the last page that returned items.
			page = 1;
			list.clear();
			getData(page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getData(page);
		}
	};



	final void getData(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("act", "order_completed");
		params.put("ctl", "biz_goodso");
		params.put("r_type", "1");
		params.put("page", page + "");
		NetUtils.requestPost(params, callBack);
	}

	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(String data) {
			try {
				JSONObject json = new JSONObject(data);
				// The reply is mapped into ou before the status check, so the failure branch can
				// read ou.info as the message text.
				ou = json2Class(data, MainOrder.class);
				if (json.getInt("status") == 1) {
					mch.sendEmptyMessage(0);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = ou.info;
					mch.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TipsUtils.jsonParseError(mch);
			}
		}

		@Override
		public void onFailure(String strMsg) {
			TipsUtils.netError(mch, strMsg);
		}
	};

	MCHandler mch = new MCHandler() {

		public void handleMessage(android.os.Message msg) {
			lv.onRefreshComplete();
			// Any non-success message while still on the first page shows the empty placeholder
			// background. Failures on later pages keep the loaded list.
			if (msg.what > 0 && page == 1) {
				lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dingdan_dengdai));
			}
			switch (msg.what) {
			case 0:
				setData(ou);
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	final void setData(MainOrder ou) {
		// Example: page 1 brings 10 items, so page becomes 2 and a pull-up asks for page 2. If
		// that returns none, page stays 2 and the list is unchanged. Only an empty page 1 clears
		// the list and shows the placeholder.
		list.addAll(ou.item);
		if (ou.item.size() > 0) {
			adapter.update(list);
			lv_parent.setBackgroundColor(activity.getResources().getColor(R.color.background_deep));
			page++;
		} else {
			if (page == 1) {
				list.clear();
				adapter.update(list);
				lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dingdan_dengdai));
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_order_4listview,
				container, false);
		lv = (PullToRefreshListView) v
				.findViewById(R.id.lv_fragment_quanbu_order);
		lv.setMode(Mode.BOTH);
		lv_parent = (LinearLayout) v
				.findViewById(R.id.lv_fragment_quanbu_parent);
		list = new ArrayList<OrderBean>();
		adapter = new OrderDoneAdapter(activity, list);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(refreshListener);
		// The first page is requested here and needRefresh is cleared, so the onStart that follows
		// creation does not fetch it a second time.
		getData(1);
		needRefresh = false;
		return v;
	}

	private boolean needRefresh = false;

	@Override
	public void onStart() {
		super.onStart();
		// Set by onStop, so coming back after a stop clears the list and reloads from page 1
		// instead of keeping the pages loaded earlier.
		if (needRefresh) {
			needRefresh = false;
			list.clear();
			page = 1;
			getData(page);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		needRefresh = true;
	}
	
	
}
