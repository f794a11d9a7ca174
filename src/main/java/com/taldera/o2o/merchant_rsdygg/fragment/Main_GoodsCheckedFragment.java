/*
 * Shows the goods list fetched with act 'goods_online' under 'biz_goodso' for the user's location
 * id, page by page. reload() clears the list and asks for page 1; pull-up asks for the page field.
 * The callback keeps the parsed reply in mg and signals mch, whose setData appends mg.goods,
 * toggles the no-data image and advances page. Loading starts when the tab becomes visible or an
 * event with Constant.DISTRIBUTE_GOODS arrives, not in onCreateView.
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
import com.taldera.o2o.merchant_rsdygg.adapter.GoodsAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.GoodsBean;
import com.taldera.o2o.merchant_rsdygg.entities.MainGoods;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the goods that passed review (online or taken offline), with every row action.
 */
public class Main_GoodsCheckedFragment extends MCBaseFragment {

    private GoodsAdapter adapter;
    PullToRefreshListView lv;
    /**
     * Latest parsed reply, written by the callback and read by setData.
     */
    MainGoods mg;
    List<GoodsBean> list = new ArrayList<>();
    /**
     * Next page to request; reload() resets it to 1 and setData moves it on.
     */
    int page = 1;
    private ImageView iv_noData;

    OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            reload();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Appends the next page; the list is not cleared here.
            getData(page);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_goods_unchecked, container, false);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        lv.setMode(Mode.BOTH);
        // The adapter gets the same list object that setData later appends to.
        adapter = new GoodsAdapter(getActivity(), list, true);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(refreshListener);
        iv_noData = (ImageView) view.findViewById(R.id.iv_nocontent);
        return view;
    }

    @Override
    public void onEventMainThread(a_2 event) {
        // A saved edit changes a goods of this list.
        if (event.a() == Constant.DISTRIBUTE_GOODS) {
            reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reload();
        }
    }

    private void reload() {
        // Clearing before the request matters because setData only appends.
        list.clear();
        page = 1;
        getData(page);
    }

    NetCallBack callBack = new NetCallBack() {

        @Override
        public void onSuccess(String sResult) {
            try {
                JSONObject json = new JSONObject(sResult);
                // Parsed before the status check so mg.info can be shown when status is not 1.
                mg = json2Class(sResult, MainGoods.class);
                if (json.getInt("status") == 1) {
                    mch.sendEmptyMessage(0);
                } else {
                    TipsUtils.operationFailed(mch, mg.info);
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

        @Override
        public void handleMessage(Message msg) {
            // Ends the pull animation for success and error messages alike.
            lv.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    setData();
                    break;
                case 1:
                    TipsUtils.showToast((String) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    final void getData(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
        params.put("ctl", "biz_goodso");
        params.put("act", "goods_online");
        params.put("r_type", "1");
        params.put("page", page + "");
        // The user's location id scopes the list to one location.
        params.put("id", MCApplication.getInstance().getUser(activity).getLocation_id());
        NetUtils.requestPost(params, callBack);
    }

    final void setData() {
        list.addAll(mg.goods);
        // The image shows only when nothing has been loaded at all, not when a later page comes
        // back empty.
        iv_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // The page only advances when goods arrived; the adapter is told of a cleared list too.
        adapter.update(list);
        if (mg.goods.size() > 0) {
            page++;
        }
    }
}
