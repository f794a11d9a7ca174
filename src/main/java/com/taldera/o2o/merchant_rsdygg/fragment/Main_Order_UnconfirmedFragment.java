/*
 * Shows unconfirmed orders page by page and keeps a static count of them for the tab badge. The
 * callback stores the parsed MainOrder in ou and signals mch; setData appends the items, switches
 * the parent between a white background and the empty-list picture, advances page and posts
 * tip_count as an UNCONFIRMED_BADGE event. Pull-down clears and restarts from page 1, and pull-up
 * asks for the page field. onStop sets needRefresh, so the following onStart reloads from page 1.
 * decreaseTotalCount is static and lowers the count without a request.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.OrderUnconfirmedAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.MainOrder;
import com.taldera.o2o.merchant_rsdygg.entities.OrderBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the merchant's unconfirmed orders, 'noconfirm_order' under 'biz_goodso', one page at a
 * time like Main_Order_UndoneFragment, and posts their count for the tab's badge after each load.
 */
public class Main_Order_UnconfirmedFragment extends MCBaseFragment {

	PullToRefreshListView lv;
	/**
	 * Its background is the empty-list picture or plain white.
	 */
	LinearLayout lv_parent;
	private OrderUnconfirmedAdapter adapter;
	List<OrderBean> list;
	/** The next page to request; it advances only when a response brings items. */
	int page = 1;
	MainOrder ou;
	/** 未确认订单总数 */
	private static int totalCount;

	/** An order left the list: the count drops by one and the badge follows. */
	public static void decreaseTotalCount() {
		// E.g. a count of 5 becomes 4 and 4 is posted as the badge value.
		totalCount--;
		EventBus.getDefault().post(new a_2(totalCount, Constant.UNCONFIRMED_BADGE));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_order_4listview, container, false);
		lv = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_quanbu_order);
		lv.setMode(Mode.BOTH);
		lv_parent = (LinearLayout) v.findViewById(R.id.lv_fragment_quanbu_parent);
		list = new ArrayList<OrderBean>();
		adapter = new OrderUnconfirmedAdapter(activity, list);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(refreshListener);
		getData(1);
		// The first load is already under way, so the next onStart must not start another one.
		needRefresh = false;
		return v;
	}

	final void getData(int index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("act", "noconfirm_order");
		params.put("ctl", "biz_goodso");
		params.put("r_type", "1");
		params.put("page", index + "");
		NetUtils.requestPost(params, callBack);
	}

	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				ou = json2Class(result, MainOrder.class);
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
		public void onFailure(String error) {
			TipsUtils.netError(mch, error);
		}
	};

	MCHandler mch = new MCHandler() {
		@Override
		public void handleMessage(Message msg) {
			lv.onRefreshComplete();
			// Any message other than 0 (success) while still on page 1 shows the empty-list
			// picture, so an error before the first page loaded looks the same as an empty list.
			if (msg.what > 0 && page == 1) {
				lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.noengorder));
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
		}
	};

	OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Clears before the request because setData appends.
			page = 1;
			list.clear();
			getData(page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getData(page);
		}
	};

	final void setData(MainOrder od) {
		// Items are appended even when the reply is empty, which changes nothing.
		list.addAll(od.item);
		if (od.item.size() > 0) {
			adapter.update(list);
			lv_parent.setBackgroundColor(activity.getResources().getColor(R.color.white));
			page++;
		} else if (page == 1) {
			list.clear();
			adapter.update(list);
			lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.noengorder));
		}
		// The server count replaces any local decrements made since the last load.
		totalCount = od.tip_count;
		EventBus.getDefault().post(new a_2(totalCount, Constant.UNCONFIRMED_BADGE));
	}

	/**
	 * True between onStop and the following onStart; onCreateView sets it back to false.
	 */
	private boolean needRefresh = false;

	@Override
	public void onStart() {
		super.onStart();
		// The flag is cleared before reloading, so each stop leads to a single reload.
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
		// The next onStart reloads from page 1, so orders that came in meanwhile are shown.
		needRefresh = true;
	}
}
