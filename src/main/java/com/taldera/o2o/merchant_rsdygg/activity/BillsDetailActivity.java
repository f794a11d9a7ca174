/*
 * Shows the paged rows of one bill, whose id arrives in the launching intent under BILL_DETAIL_ID.
 * getData posts a page request; callBack parses a successful reply into model and signals mch,
 * which updates the total, appends the rows to listModel and refreshes the adapter. Pulling down
 * clears the list and reloads from page 1. Pulling up requests curPage, which advances only after
 * a page that returned rows.
 */
package com.taldera.o2o.merchant_rsdygg.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.adapter.AccountUnsettledBillsAdapter;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.entities.AccountUnsettledBillsModel;
import com.taldera.o2o.merchant_rsdygg.entities.AccountUnsettledBillsItemModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillsDetailActivity extends MCBaseActivity {

    /**
     * Intent extra key that callers must use for the bill id.
     */
    public static final String BILL_DETAIL_ID = "bill_id";
    private String id;
    ImageView iv_noData;
    TextView totalTv;
    PullToRefreshListView lv;
    AccountUnsettledBillsModel model;
    /**
     * Next page to request; starts at 1 and is incremented by mch only when a page yields rows, so
     * an empty page is requested again on the next pull-up.
     */
    int curPage = 1;
    AccountUnsettledBillsAdapter adapter;
    /**
     * Accumulates rows across pages; the adapter is built on this same list.
     */
    List<AccountUnsettledBillsItemModel> listModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_details_activity);
        initTitle("账单详情");
        getIntentData();
        iv_noData = (ImageView) findViewById(R.id.no_data);
        adapter = new AccountUnsettledBillsAdapter(this, listModel);
        totalTv = (TextView) findViewById(R.id.bda_total);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // BOTH enables pull-down refresh and pull-up loading on the list.
        lv.setMode(Mode.BOTH);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(refreshListener);
        getData(1);
    }

    private void getIntentData() {
        id = getIntent().getStringExtra(BILL_DETAIL_ID);
        // A missing or empty id shows a toast and finishes the activity.
        if (TextUtils.isEmpty(id)) {
            TipsUtils.showToast("id为空");
            finish();
        }
    }

    OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The list and page counter are reset before the request so that page 1's rows
            // replace, rather than follow, the old ones.
            listModel.clear();
            curPage = 1;
            getData(curPage);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getData(curPage);

        }
    };

    /**
     * 账单详情CallBack
     */
    NetCallBack callBack = new NetCallBack() {
        @Override
        public void onFailure(String error) {
            TipsUtils.netError(mch, error);
        }

        @Override
        public void onSuccess(String str) {
            try {
                JSONObject json = new JSONObject(str);
                if (json.getInt("status") == 1) {
                    // Parsed only on status 1, so model holds the latest successful page when
                    // message 0 is handled.
                    model = json2Class(json.toString(), AccountUnsettledBillsModel.class);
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
    };

    MCHandler mch = new MCHandler() {

        public void handleMessage(android.os.Message msg) {
            // Ends the pull animation for every message, including failures.
            lv.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    // The total is replaced with page_sum from the latest reply on every load.
                    setTextViewText(totalTv, "合计：" + formatMoney(model.getPage_sum()));
                    if (model.getBill_list() != null) {
                        listModel.addAll(model.getBill_list());
                    }
                    // The empty-state image depends on all loaded rows, not just this page's.
                    if (listModel.size() == 0) {
                        iv_noData.setVisibility(View.VISIBLE);
                    } else {
                        iv_noData.setVisibility(View.GONE);
                    }

                    // Example: page 1 with 10 rows moves curPage to 2; an empty page 2 leaves it
                    // at 2.
                    if (model.getBill_list() != null
                            && model.getBill_list().size() > 0) {
                        adapter.update(listModel);
                        curPage++;
                    }
                    break;
                case 1:
                    TipsUtils.showToast((String) msg.obj);
                    break;

            }
        }

        ;
    };

    final void getData(int page) {
        Map<String, String> entity = new HashMap<String, String>();
        entity.put("sess_id", MCApplication.getInstance().getUser(this).getSess_id());
        entity.put("ctl", "biz_balance");
        entity.put("act", "publish_bill_detail_index_20160331");
        entity.put("r_type", "1");
        // The page number is appended to an empty string because every parameter in the map is a
        // String.
        entity.put("page", page + "");
        entity.put("id", id);
        NetUtils.requestPost(entity, callBack);
    }
}
