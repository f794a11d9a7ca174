/*
 * Shows the account report and a paged list of bills. Both are fetched through request(), which
 * posts to 'biz_balance' with an act and a page number. The shared callback parses the reply and
 * passes the model to the mch handler under a what code: 0 for the report, 2 for bills and 1 for
 * the server's error text. Pull-down reloads both from page 1, and pull-up asks for the bill page
 * held in the page field. bills and rows grow in step, so a list position picks the bill whose id
 * opens BillsDetailActivity.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.AccountInfoChange;
import com.taldera.o2o.merchant_rsdygg.activity.BillsDetailActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.entities.AccountBillsItemModel;
import com.taldera.o2o.merchant_rsdygg.entities.AccountBillsModel;
import com.taldera.o2o.merchant_rsdygg.entities.ReportModel;
import com.taldera.o2o.merchant_rsdygg.entities.StatInfo;
import com.taldera.o2o.merchant_rsdygg.entities.SupplierInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益: the account report and the paged bill list; a bill opens its detail.
 */
public class Main_AccountFragment extends MCBaseFragment {

	PullToRefreshListView lv;
	TextView tvTitle, tvTime, tvStat, tvSupplier, tvTotal;
	/** Next bill page to request; it advances only after a non-empty page. */
	int page = 1;
	/**
	 * Parsed bills; index i here matches row text i in rows.
	 */
	List<AccountBillsItemModel> bills = new ArrayList<AccountBillsItemModel>();
	/**
	 * Display strings backing the ArrayAdapter; they change only in setBills, followed by
	 * notifyDataSetChanged.
	 */
	List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_account, container, false);
		tvTitle = (TextView) v.findViewById(R.id.account_report_title);
		tvTime = (TextView) v.findViewById(R.id.account_report_time);
		tvStat = (TextView) v.findViewById(R.id.account_stat);
		tvSupplier = (TextView) v.findViewById(R.id.account_supplier);
		tvTotal = (TextView) v.findViewById(R.id.account_total);
		v.findViewById(R.id.account_info).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				go2activity(AccountInfoChange.class);
			}
		});
		lv = (PullToRefreshListView) v.findViewById(R.id.account_lv);
		lv.setMode(Mode.BOTH);
		adapter = new ArrayAdapter<String>(activity, R.layout.item_list_distribute, R.id.item_tv, rows);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reloads the report too, and the page-1 reply clears the bill rows before they
				// are filled again.
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Uses the page field, so after a page-1 reply with bills this asks for page 2.
				request("bill_list", page, 2, AccountBillsModel.class);
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, BillsDetailActivity.class);
				// Reads the id from bills because rows holds only formatted text.
				intent.putExtra(BillsDetailActivity.BILL_DETAIL_ID, String.valueOf(bills.get(position).id));
				activity.startActivity(intent);
			}
		});
		getData();
		return v;
	}

	/** The report and the first bill page. */
	final void getData() {
		// The what codes 0 and 2 pick the branch in mch; 1 is left for error text.
		request("report", 1, 0, ReportModel.class);
		request("bill_list", 1, 2, AccountBillsModel.class);
	}

	/**
	 * The page parameter hides the page field; callers pass either 1 or the field.
	 */
	final void request(String act, int page, int what, Class<?> type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sess_id", MCApplication.getInstance().getUser(activity).getSess_id());
		params.put("ctl", "biz_balance");
		params.put("act", act);
		params.put("r_type", "1");
		params.put("page", page + "");
		NetUtils.requestPost(params, callBack(what, type));
	}

	/** On status 1 the parsed model goes to mch as message what, else the info as message 1. */
	NetCallBack callBack(final int what, final Class<?> type) {
		return new NetCallBack() {
			@Override
			public void onSuccess(String data) {
				try {
					// The reply is read twice: as a JSONObject for status and info, and by Gson
					// into the requested model class.
					JSONObject json = new JSONObject(data);
					Message msg = new Message();
					if (json.getInt("status") == 1) {
						msg.what = what;
						msg.obj = json2Class(data, type);
					} else {
						msg.what = 1;
						msg.obj = json.getString("info");
					}
					mch.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse failure, including a Gson mismatch with type, ends up here.
					TipsUtils.jsonParseError(mch);
				}
			}

			@Override
			public void onFailure(String error) {
				TipsUtils.netError(mch, error);
			}
		};
	}

	MCHandler mch = new MCHandler() {
		public void handleMessage(Message msg) {
			// Runs for every message, errors included, so the pull spinner always stops.
			lv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				setReport((ReportModel) msg.obj);
				break;
			case 1:
				TipsUtils.showToast((String) msg.obj);
				break;
			case 2:
				setBills((AccountBillsModel) msg.obj);
				break;
			}
			super.handleMessage(msg);
		};
	};

	final void setReport(ReportModel report) {
		tvTitle.setText(report.getReport_title());
		// Each amount goes through money(), so doubles are shown in the app's money format.
		tvTime.setText(activity.getString(R.string.report_period, report.getBegin_time(), report.getEnd_time()));
		StatInfo s = report.getStat_info();
		tvStat.setText(activity.getString(R.string.report_stat, money(s.getSale_money()),
				money(s.getRefund_money()), money(s.getWd_money()), money(s.getMoney())));
		SupplierInfo su = report.getSupplier_info();
		tvSupplier.setText(activity.getString(R.string.report_supplier, money(su.getSale_money()),
				money(su.getRefund_money()), money(su.getWd_money()), money(su.getLock_money()),
				money(su.getMoney()), money(su.getNo_wd_money())));
	}

	final void setBills(AccountBillsModel model) {
		// Page 1 (first load or pull-down) replaces the rows; later pages append.
		if (model.getPage().page == 1) {
			bills.clear();
			rows.clear();
		}
		for (AccountBillsItemModel bill : model.getBill_list()) {
			bills.add(bill);
			rows.add(activity.getString(R.string.bill_row, bill.bill_name, money(bill.bill_money)));
		}
		// An empty page leaves page as it was; e.g. after page 3 brought nothing, the next pull-up
		// asks for page 3 again.
		if (model.getBill_list().size() > 0) {
			page = model.getPage().page + 1;
		}
		// Shows the page_sum of the latest reply only, not a running total of every loaded page.
		tvTotal.setText(activity.getString(R.string.bill_total, money(model.getPage_sum())));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Turns the double into a string with String.valueOf before handing it to Utils.formatMoney.
	 */
	private String money(double value) {
		return Utils.formatMoney(String.valueOf(value));
	}
}
