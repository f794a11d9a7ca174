/*
 * Shows promotions loaded with act load_promote_online in a pull-to-refresh list, one page per
 * request. onCreateView inflates the layout and onViewCreated wires the list. The first load waits
 * until setUserVisibleHint reports the fragment visible; later loads come from pulling or from the
 * DISTRIBUTE_PROMOTE and DELETE_PROMOTE events. getData posts the request and opens a loading
 * dialog, and callBack stores a successful reply in model and posts message 0 or 1 to mch. mch
 * closes the dialog, appends model.list to listModel and advances curPage. Pull-down and event
 * reloads clear listModel and reset curPage before fetching.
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
import com.taldera.o2o.merchant_rsdygg.adapter.PromotionAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionBaseModel;
import com.taldera.o2o.merchant_rsdygg.entities.PromotionBaseModel.PromotionModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionCheckedFragment extends MCBaseFragment {
	/**
	 * Picture shown only while listModel holds no rows.
	 */
	ImageView iv_noData;
	PullToRefreshListView ptrlv;
	PromotionBaseModel model;
	/**
	 * Next page to request; grows by one only after a page that brings rows.
	 */
	int curPage = 1;
	PromotionAdapter adapter;
	/**
	 * Backing list given to the adapter; rows accumulate here across pages.
	 */
	List<PromotionModel> listModel = new ArrayList<PromotionModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as PromotionUncheckedFragment; the views inside it are looked up in
		// onViewCreated.
		return inflater.inflate(R.layout.promotion_unchecked_layout,
				container, false);
	}

	/**
	 * 刷新监听
	 */
	OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Emptied before fetching so that page 1's rows replace the list rather than extend
			// it.
			listModel.clear();
			curPage = 1;
			getData(curPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Reuses curPage, which after a page with rows already points at the next page.
			getData(curPage);
		}
	};

	/**
	 * 获取消息
	 * 
	 * @param event
	 */
	@Override
	public void onEventMainThread(a_2 event) {
		// Event codes DISTRIBUTE_PROMOTE and DELETE_PROMOTE reload this list from page 1.
		// PromotionUncheckedFragment reacts to the same codes, so both lists reload together.
		if (event.a() == Constant.DISTRIBUTE_PROMOTE || event.a() == Constant.DELETE_PROMOTE) {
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
		// The adapter is built over listModel; its third argument is true here and false in
		// PromotionUncheckedFragment.
		adapter = new PromotionAdapter(activity, listModel, true);
		ptrlv.setAdapter(adapter);
		ptrlv.setOnRefreshListener(refreshListener);
		iv_noData = (ImageView) view
				.findViewById(R.id.promotion_unchecked_layout_no_data_iv);
	}

	/**
	 * Lets only the first time the fragment becomes visible trigger a load; later visibility
	 * changes rely on pulls and events.
	 */
	private boolean isFirst = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (isFirst) {
				isFirst = false;
				getData(1);
			}
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param i
	 */
	final void getData(int i) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity)
				.getSess_id());
		params.put("act", "load_promote_online");
		params.put("ctl", "biz_supplier");
		params.put("page", i + "");
		// The session id and the user id both come from the signed-in user held by MCApplication.
		params.put("id", MCApplication.getInstance().getUser(activity).getId());
		params.put("r_type", "1");
		NetUtils.requestPost(params, callBack);
		// The dialog opened here is closed by mch, whatever message it receives.
		TipsUtils.showLoadingDialog(activity, "");
	}

	NetCallBack callBack = new NetCallBack() {
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				// Only a reply with status 1 is converted into model; any other status sends its
				// info text as message 1, shown as a toast.
				if (json.getInt("status") == 1) {
					model = json2Class(json.toString(),
							PromotionBaseModel.class);
					mch.sendEmptyMessage(0);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = json.getString("info");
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
			// Runs first for every message, success or error, so neither the loading dialog nor
			// the pull indicator stays up.
			TipsUtils.closeLoadingDialog();
			ptrlv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				// A page without a list field adds nothing.
				if (model.list != null) {
					listModel.addAll(model.list);
				}
				// For example, a reload whose page 1 has no rows leaves listModel empty and shows
				// the picture, while an empty page 3 after 20 rows keeps the picture hidden.
				if (listModel.size() == 0) {
					iv_noData.setVisibility(View.VISIBLE);
				} else {
					iv_noData.setVisibility(View.GONE);
				}
				// The adapter is refreshed either way, since a reload emptied the list first. Without
				// rows curPage stays, so the next pull-up retries the same page.
				adapter.update(listModel);
				if (model.list != null && model.list.size() > 0) {

					curPage++;
				}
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
}
