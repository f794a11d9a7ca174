/*
 * Shows one paged, pull-to-refresh list of coupons, chosen by the "checked" argument, and loads
 * the first page the first time the page becomes visible. getData posts the request. The
 * worker-thread callback parses the reply into model and posts code 0, or a failure code, to the
 * main-thread handler mch, which appends the rows, toggles the empty image and advances curPage.
 * Pull-down and the reload event both clear the list and restart at page 1, while pull-up asks for
 * the next page.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.e.a.a_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.CouponAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.CouponBaseModel;
import com.taldera.o2o.merchant_rsdygg.entities.CouponBaseModel.CouponModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists coupons in use ('load_youhui_online') or, with the argument "checked" false, those under
 * review ('load_youhui_no_online'); both reload on DISTRIBUTE_COUPON and
 * DELETE_COUPON.
 */
public class CouponListFragment extends MCBaseFragment {
	ImageView iv_noData;
	PullToRefreshListView ptrlv;
	/**
	 * The last parsed reply. It is set on the worker thread before message 0 is sent and is read
	 * only when the handler runs for that message.
	 */
	CouponBaseModel model;
	/**
	 * The next page to request; it starts at 1 and grows only after a page brought rows.
	 */
	int curPage = 1;
	CouponAdapter adapter;
	/**
	 * Holds the rows of all loaded pages in order, and the adapter is given this same list.
	 */
	List<CouponModel> listModel = new ArrayList<CouponModel>();
	boolean checked;

	/**
	 * The flag travels in the arguments, which Fragment keeps when it is recreated, and
	 * onCreateView reads it back.
	 */
	public static CouponListFragment newInstance(boolean checked) {
		CouponListFragment fragment = new CouponListFragment();
		Bundle args = new Bundle();
		args.putBoolean("checked", checked);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		checked = getArguments().getBoolean("checked");
		// The same layout serves both lists.
		return inflater.inflate(R.layout.promotion_unchecked_layout, container, false);
	}

	OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The list is emptied at once, before the reply arrives.
			listModel.clear();
			curPage = 1;
			getData(curPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Uses curPage as the handler left it, so it asks for the page after the last one that
			// brought rows.
			getData(curPage);
		}
	};

	@Override
	public void onEventMainThread(a_2 event) {
		if (event.a() == Constant.DISTRIBUTE_COUPON || event.a() == Constant.DELETE_COUPON) {
			// A page not shown yet loads now, and not again when it is first shown.
			isFirst = false;
			listModel.clear();
			curPage = 1;
			getData(1);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.prlv);
		ptrlv.setMode(Mode.BOTH);
		adapter = new CouponAdapter(activity, listModel, checked);
		ptrlv.setAdapter(adapter);
		ptrlv.setOnRefreshListener(refreshListener);
		iv_noData = (ImageView) view
				.findViewById(R.id.promotion_unchecked_layout_no_data_iv);
	}

	/**
	 * Stays true until the first load, which starts either when the page becomes visible or when
	 * the reload event arrives.
	 */
	private boolean isFirst = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A page is only fetched once it is first shown to the user.
		if (isVisibleToUser && isFirst) {
			isFirst = false;
			getData(1);
		}
	}

	final void getData(int i) {
		Map<String, String> params = new HashMap<String, String>();
		// The session and merchant id come from the logged-in user held by MCApplication.
		params.put("sess_id", MCApplication.getInstance().getUser(activity)
				.getSess_id());
		params.put("act", checked ? "load_youhui_online" : "load_youhui_no_online");
		params.put("ctl", "biz_supplier");
		params.put("page", i + "");
		params.put("id", MCApplication.getInstance().getUser(activity).getId());
		params.put("r_type", "1");
		NetUtils.requestPost(params, callBack);
		// Showing the dialog after posting still works: mch runs on the main thread, so no reply
		// can be handled before getData returns.
		TipsUtils.showLoadingDialog(activity, "");
	}

	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("status") == 1) {
					model = json2Class(result, CouponBaseModel.class);
					mch.sendEmptyMessage(0);
				} else {
					// A status other than 1 becomes code 1 with the server's info.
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
			TipsUtils.closeLoadingDialog();
			// Every message, failures included, closes the dialog and ends the refresh animation.
			ptrlv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				// A reply without a list adds nothing but still refreshes the empty image and the
				// adapter.
				if (model.list != null) {
					listModel.addAll(model.list);
				}
				iv_noData.setVisibility(listModel.size() == 0 ? View.VISIBLE : View.GONE);
				adapter.update(listModel);
				// For example, after pages 1 and 2 brought rows curPage is 3. If page 3 comes back
				// empty it stays 3, so the next pull-up asks for page 3 again.
				if (model.list != null && model.list.size() > 0) {
					curPage++;
				}
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			}
			// Passes the failure codes on to MCHandler for their toasts.
			super.handleMessage(msg);
		}
	};
}
