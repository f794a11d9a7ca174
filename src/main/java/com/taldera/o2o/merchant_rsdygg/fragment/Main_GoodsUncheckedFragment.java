/*
 * Shows a paged, pull-to-refresh list of goods for the user's location, fetched with the act
 * goods_no_online. It reloads from page 1 when it becomes visible, when pulled down, or on a
 * DISTRIBUTE_GOODS event. getData posts the request, and callBack parses the reply and sends the
 * handler mch either what 0 for success or what 1 with the server's info text. mch then ends the
 * refresh and either appends the page through setData or shows a toast. The shared list and the
 * page counter are the state all these paths coordinate on.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Main_GoodsUncheckedFragment extends MCBaseFragment {

    private GoodsAdapter adapter;
    LinearLayout lv_parent;

    PullToRefreshListView lv;
    MainGoods mg;
    /**
     * Holds every loaded page in order; every reload clears it before asking for page 1.
     */
    List<GoodsBean> list = new ArrayList<>();
    /**
     * Next page to request; starts at 1, is reset to 1 by every reload, and only setData advances
     * it, after a page that brought goods.
     */
    int page = 1;
    private ImageView iv_noData;

    OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            page = 1;
            list.clear();
            getData(page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Loading more reuses page as it stands, since setData has already moved it past the
            // last page that brought goods.
            getData(page);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_goods_unchecked, container, false);
        lv_parent = (LinearLayout) view.findViewById(R.id.lv_parent);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        // BOTH allows a pull down to reload and a pull up to load the next page.
        lv.setMode(Mode.BOTH);
        adapter = new GoodsAdapter(getActivity(), list, false);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(refreshListener);
        iv_noData = (ImageView) view.findViewById(R.id.iv_nocontent);

        return view;
    }

    @Override
    public void onEventMainThread(a_2 event){
        // Event DISTRIBUTE_GOODS forces a full reload from page 1.
        if (event.a() == Constant.DISTRIBUTE_GOODS){
            list.clear();
            page = 1;
            getData(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager sets this hint when the page is shown, so switching back to this tab always
        // reloads fresh data.
        if(isVisibleToUser){
            list.clear();
            page = 1;
            getData(page);
        }
    }

    NetCallBack callBack = new NetCallBack() {

        @Override
        public void onSuccess(String sResult) {
            try {
                JSONObject json = new JSONObject(sResult);
                // The reply is read twice, as a JSONObject for status and as MainGoods for goods
                // and info; only status 1 counts as success.
                mg = json2Class(sResult, MainGoods.class);
                if (json.getInt("status") == 1){
                    mch.sendEmptyMessage(0);
                } else{
                    Message message = new Message();
                    message.what = 1;
                    message.obj = mg.info;
                    mch.sendMessage(message);
                }
            } catch (Exception e) {
                // Any parse failure, including a missing status field, is reported through the
                // handler as a JSON error.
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
            // The refresh indicator is stopped for every message, whether it reports success or
            // not.
            lv.onRefreshComplete();
            // Any message other than success on the first page shows the empty-goods background,
            // since no earlier page is on screen.
            if (msg.what > 0 && page == 1){
                lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blank_normal_goods));
            }

            switch (msg.what) {
                case 0:
                    setData(mg);
                    break;
                case 1:
                    TipsUtils.showToast((String) msg.obj);
                    break;

            }

            super.handleMessage(msg);
        }

    };

    private boolean isFirst = true;

    final void getData(int page) {

        Map<String, String> params = new HashMap<>();
        params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
        params.put("ctl", "biz_goodso");
        params.put("act", "goods_no_online");
        params.put("r_type", "1");
        params.put("page", page + "");
        params.put("id", MCApplication.getInstance().getUser(activity).getLocation_id());

        NetUtils.requestPost(params, callBack);
    }

    final void setData(MainGoods mg) {

        // Goods are appended, so a reload must clear the list first or rows would repeat.
        list.addAll(this.mg.goods);

        if(list.size() == 0){
            iv_noData.setVisibility(View.VISIBLE);
        }else {
            iv_noData.setVisibility(View.GONE);
        }

        // Example: requesting page 2 and receiving 10 goods grows the list by 10 and sets page to
        // 3. An empty reply leaves page unchanged, so the next pull up asks for the same page
        // again.
        if (this.mg.goods.size() > 0) {
            adapter.update(list);
            lv_parent.setBackgroundColor(activity.getResources().getColor(R.color.background));
            page++;
        } else {
            // A reload emptied the list before asking, so the adapter is told even without goods.
            adapter.update(list);
            if (page == 1){
                lv_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blank_normal_goods));
            }
        }
    }

}
