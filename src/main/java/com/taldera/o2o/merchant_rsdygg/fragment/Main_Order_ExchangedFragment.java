/*
 * The list is created in onCreateView and page 1 is requested at once. Pull-down and the adapter's
 * RefreshListener call refresh(), which clears the list and starts again from page 1, while
 * pull-up asks for the page field. The callback stores the parsed MainOrder in ou and signals mch,
 * which appends ou.item, advances page when items came and posts ou.tip_count as an
 * EXCHANGED_BADGE event.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import com.e.a.a_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.OrderExchangedAdapter;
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
 * Lists the orders with refunds, 'refund_order' under 'biz_goodso', one page at a time, and posts
 * the number of refunds waiting for the merchant for the tab's badge after each load.
 */
public class Main_Order_ExchangedFragment extends MCBaseFragment implements OrderExchangedAdapter.RefreshListener {

	PullToRefreshListView lv;
	private OrderExchangedAdapter adapter;
	List<OrderBean> list;
	/** The next page to request; it advances only when a response brings items. */
	int page = 1;
	/**
	 * Latest parsed reply, shared between the callback and the handler.
	 */
	MainOrder ou;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_order_4listview, container, false);
		lv = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_quanbu_order);
		lv.setMode(Mode.BOTH);
		list = new ArrayList<OrderBean>();
		adapter = new OrderExchangedAdapter(activity, list, this);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(refreshListener);
		// The page field is already 1 here, so it stays in step with this request.
		getData(1);
		return v;
	}

	/** A refund was agreed to: page 1 again. */
	@Override
	public void refresh() {
		// Resetting page and clearing before the request matters because the handler only appends.
		page = 1;
		list.clear();
		getData(page);
	}

	final void getData(int index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("act", "refund_order");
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
				// Parsed before the status check so ou.info is there for the error branch.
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
			// Stops the pull animation whatever the message is.
			lv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				list.addAll(ou.item);
				adapter.update(list);
				if (ou.item.size() > 0) {
					page++;
				}
				// Posted after every successful load, empty pages included, so the badge follows
				// the latest tip_count.
				EventBus.getDefault().post(new a_2(ou.tip_count, Constant.EXCHANGED_BADGE));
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
			refresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Asks for the page that the last non-empty reply moved the field to.
			getData(page);
		}
	};
}
