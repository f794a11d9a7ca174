/*
 * Shows the signed-in merchant's unfinished orders in a pull-to-refresh list, loading one page per
 * POST whose act is nofinished_order. getData sends the request, callBack converts the reply into
 * ou and posts message 0 or 1 to mch, and mch ends the refresh animation and, on 0, passes ou to
 * setData, which appends rows and advances page. list backs the adapter and page is the next page
 * to ask for. Each full reload clears list and resets page to 1 before fetching. Reloads come from
 * pulling down, from the UNDONE_REFRESH event, and from onStart after the fragment was stopped.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.e.a.a_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.OrderUndoneAdapter;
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

public class Main_Order_UndoneFragment extends MCBaseFragment {

	/**
	 * 未完成订单列表
	 */

	PullToRefreshListView lv;
	LinearLayout lv_parent;
	private OrderUndoneAdapter adapter;
	List<OrderBean> list;

	/**
	 * Next page to request; starts at 1 and rises by one only when a page brings rows.
	 */
	int page = 1;

	/**
	 * Last parsed reply, written by callBack and read by mch when it handles message 0.
	 */
	MainOrder ou;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_order_undone_fragment,
				container, false);
		lv = (PullToRefreshListView) v.findViewById(R.id.main_order_undone_lv);
		lv.setMode(Mode.BOTH);
		lv_parent = (LinearLayout) v.findViewById(R.id.main_order_undone_lv_parent);
		list = new ArrayList<OrderBean>();
		adapter = new OrderUndoneAdapter(activity, list);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(refreshListener);
		// The first load starts here, then needRefresh is cleared so the onStart that follows a
		// recreated view does not fetch page 1 a second time.
		getData(1);
		needRefresh=false;
		return v;
	}

	/**
	 * 获取数据
	 * 
	 * @param index
	 */
	final void getData(int index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity)
				.getSess_id());
		params.put("act", "nofinished_order");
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
				// Status 1 means success; any other status sends the reply's info text as message
				// 1, shown as a toast.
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
			// Any message other than 0 while still on page 1 shows the empty-orders picture, so a
			// failed first load looks like an empty list.
			if(msg.what>0&&page==1){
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
			page = 1;
			list.clear();
			getData(page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getData(page);
		}
	};

	/**
	 * 设置数据
	 */
	final void setData(MainOrder od) {
		// Rows are appended before the size check. For example, page 1 with 10 rows shows 10 and
		// sets page to 2; a later empty page leaves list and page as they are, so the next pull-up
		// asks for that page again.
		list.addAll(od.item);
		if (od.item.size() > 0) {
			adapter.update(list);
			lv_parent.setBackgroundColor(activity.getResources().getColor(R.color.white));
			page++;
		} else if (page == 1) {
			// An empty first page empties the list and shows the empty-orders picture instead of
			// white.
			list.clear();
			adapter.update(list);
			lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.noengorder));
		}
	}
	
	/**
	 * 获取消息
	 * 
	 * @param event
	 */
	@Override
	public void onEventMainThread(a_2 event) {
		// Event code UNDONE_REFRESH reloads the list from page 1.
		if (event.a() == Constant.UNDONE_REFRESH) {
			// Cleared first so the page-1 reply replaces the old rows instead of being appended to
			// them.
			list.clear();
			page = 1;
			getData(page);
		}
	}
	
	private boolean needRefresh=false;
	
	@Override
	public void onStart() {
		super.onStart();
		if(needRefresh){
			needRefresh=false;
			list.clear();
			page = 1;
			getData(page);
		}
		
	}
	@Override
	public void onStop() {
		super.onStop();
		// Marks the list stale so that the next onStart reloads it from page 1.
		needRefresh=true;
	}
}
