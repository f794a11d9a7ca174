/*
 * Shows a merchant's goods as list rows and sends stock, online/offline and delete requests for a
 * single row. getView binds each GoodsBean to a recycled row holder and wires its buttons to
 * dialogs or activities. Confirming a dialog or pressing the online button stores the row index in
 * clickItem and calls countClick, uplineClick or delClick. Each of these posts a form through
 * NetUtils with its own callback, which turns the JSON status into a message code for the shared
 * handler mch. The handler then updates the list entry at clickItem, closes the dialog and
 * refreshes the list, so clickItem must be set before each request; it is reset to -1 after every
 * message.
 */
package com.taldera.o2o.merchant_rsdygg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeGoodsActivity;
import com.taldera.o2o.merchant_rsdygg.activity.GoodsDetail;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.common.MCHandler;
import com.taldera.o2o.merchant_rsdygg.common.NetCallBack;
import com.taldera.o2o.merchant_rsdygg.common.NetUtils;
import com.taldera.o2o.merchant_rsdygg.common.TipsUtils;
import com.taldera.o2o.merchant_rsdygg.common.Utils;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;
import com.taldera.o2o.merchant_rsdygg.entities.GoodsBean;
import com.taldera.o2o.merchant_rsdygg.view.MCDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends MCBaseAdapter<GoodsBean> {
	/**
	 * Stays true with the two-argument constructor. When false, rows hide the stock, edit and
	 * online buttons, get no row click listener, relabel the delete button, and a delete sends
	 * del_type 2 instead of 1.
	 */
	boolean isChecked = true;

	public GoodsAdapter(Context context, List<GoodsBean> list, boolean isChecked) {
		super(context, list);
		this.isChecked = isChecked;
	}

	public GoodsAdapter(Context context, List<GoodsBean> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsHolder holder;
		if (convertView == null) {
			holder = new GoodsHolder();
			convertView = li.inflate(R.layout.goods_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.describe = (TextView) convertView.findViewById(R.id.describe);
			holder.sold = (TextView) convertView.findViewById(R.id.sold);
			holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);

			holder.btn_count = (Button) convertView.findViewById(R.id.btn_count);
			holder.btn_upline = (Button) convertView.findViewById(R.id.btn_upline);
			holder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
			holder.btn_del = (Button) convertView.findViewById(R.id.btn_del);

			// The holder is kept as the view tag, so recycled rows skip the findViewById lookups
			// and only rebind data below.
			convertView.setTag(holder);
		} else
			holder = (GoodsHolder) convertView.getTag();
		
		holder.name.setText(list.get(position).sub_name);
		// The price is the rmb string followed by current_price as formatted by Utils.formatMoney.
		holder.money.setText(r.getString(R.string.rmb) + Utils.formatMoney(list.get(position).current_price));
		holder.describe.setText(list.get(position).name);
		holder.sold.setText(r.getString(R.string.sold) + list.get(position).buy_count);
		// max_bought is parsed as an int: "1500" is above 999 and shows the srok string, while
		// "20" is shown as "20".
		if (Integer.parseInt(list.get(position).max_bought) > 999)
			holder.count_tv.setText(r.getString(R.string.srok));
		else
			holder.count_tv.setText(list.get(position).max_bought);
		
		ImgUtils.showImgByNet(holder.icon, list.get(position).img);

		holder.btn_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each press and kept in delDialog, so the handler can
				// cancel it when the reply arrives with code 20 or 21.
				delDialog = new MCDialog(context);
				delDialog.title.setText(r.getString(R.string.yijian));
				delDialog.leftBtn.setText(r.getString(R.string.cancel));
				delDialog.rightBtn.setText(r.getString(R.string.sure));
				delDialog.msg.setText(r.getString(R.string.delmsg));
				delDialog.leftBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						delDialog.cancel();
					}
				});

				delDialog.rightBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The final position is captured by the listener; storing it in clickItem
						// tells the handler which list entry to remove on success.
						clickItem = position;
						delClick(list.get(position).id);
					}
				});
			}
		});

		if (!isChecked) {// 审核中
			holder.btn_count.setVisibility(View.GONE);
			holder.btn_edit.setVisibility(View.GONE);
			holder.btn_upline.setVisibility(View.GONE);
			holder.btn_del.setText("撤销");
		} else {
			holder.btn_del.setText("删除");
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The detail screen receives only the goods id under the key "id".
					Intent intent = new Intent(context, GoodsDetail.class);
					intent.putExtra("id", list.get(position).id);
					context.startActivity(intent);
				}
			});
			holder.btn_count.setVisibility(View.VISIBLE);
			holder.btn_edit.setVisibility(View.VISIBLE);
			holder.btn_upline.setVisibility(View.VISIBLE);
			// When is_effect is null, neither the upline button's look and listener nor the edit
			// button's state and listener are set in this pass.
			if (list.get(position).is_effect != null) {
				// is_effect "1" enables editing and styles the upline button with the upline text
				// and orange colours; any other value disables edit and shows the grey downline
				// style.
				final boolean effect = list.get(position).is_effect.equals("1");
				if (effect) {
					holder.btn_upline.setText(r.getString(R.string.upline));
					holder.btn_upline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.upline_bg));
					holder.btn_upline.setTextColor(context.getResources().getColor(R.color.main_orange));
					holder.btn_edit.setEnabled(true);
					holder.btn_edit.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, DistributeGoodsActivity.class);
							intent.putExtra("edit_model", list.get(position));
							// This branch runs only when isChecked is true, so control_type is
							// always 1 here.
							if (isChecked)
								intent.putExtra("control_type", 1);
							else
								intent.putExtra("control_type", 2);
							context.startActivity(intent);
						}
					});
				} else {
					holder.btn_edit.setEnabled(false);
					holder.btn_upline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.upline_bg_gray));
					holder.btn_upline.setText(r.getString(R.string.downline));
					holder.btn_upline.setTextColor(context.getResources().getColor(R.color.main_gray_light));
				}

				holder.btn_upline.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						clickItem = position;
						// effect true sends act down_line, false sends up_line; on success the
						// handler flips is_effect between "1" and "0".
						uplineClick(effect, list.get(position).id);
					}
				});
			}
			holder.btn_count.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					countDialog = new MCDialog(context);
					countDialog.title.setText(r.getString(R.string.kucun));
					countDialog.leftBtn.setText(r.getString(R.string.cancel));
					countDialog.rightBtn.setText(r.getString(R.string.sure));
					countDialog.msg.setVisibility(View.GONE);
					countDialog.content.setVisibility(View.VISIBLE);
					// The stock EditText is taken as the second child of the dialog's content
					// view, so that layout order must be kept.
					final EditText edit = (EditText) countDialog.content.getChildAt(1);
					countDialog.leftBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							countDialog.cancel();
						}
					});

					countDialog.rightBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							clickItem = position;
							// The trimmed text is kept in tempCount so that handler case 10 can
							// copy it into max_bought once the server accepts it.
							tempCount = edit.getText().toString().trim();
							countClick(tempCount, list.get(position).id);
						}
					});
				}
			});
		}

		return convertView;
	}

	/**
	 * Kept as fields so the handler, which runs after the network reply, can cancel whichever
	 * dialog was opened.
	 */
	MCDialog countDialog, delDialog;
	/**
	 * Index of the row whose request is in flight; -1 when none.
	 */
	int clickItem = -1;
	/**
	 * Holds the last stock value entered, stored into the row only after a successful reply.
	 */
	String tempCount = "0";

	/**
	 * Stock reply: status 1 sends 10, any other status sends 11. Unparsable JSON sends
	 * MCH_JSON_PARSE_ERROR, and a network failure sends MCH_NET_UNCONNED.
	 */
	NetCallBack countCallBack = new NetCallBack() {

		@Override
		public void onFailure(String error) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}

		@Override
		public void onSuccess(String result) {
			try {

				JSONObject json = new JSONObject(result);
				if (json.getInt("status") == 1) {
					mch.sendEmptyMessage(10);
				} else {
					mch.sendEmptyMessage(11);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}
		}
	};

	/**
	 * Posts ctl biz_deal with act charge_stock and the new count as num; the reply goes to
	 * countCallBack.
	 */
	final void countClick(String count, String id) {
		// Each request opens the loading dialog; the handler closes it on every message it
		// receives.
		TipsUtils.showLoadingDialog(context, "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("r_type", "1");
		params.put("id", id);
		params.put("num", count);
		params.put("ctl", "biz_deal");
		// The session id comes from the user that MCApplication holds for this context.
		params.put("sess_id", MCApplication.getInstance().getUser(context).getSess_id());
		params.put("act", "charge_stock");
		NetUtils.requestPost(params, countCallBack);
	}

	/**
	 * Online toggle reply: status 1 sends 0 and any other status sends 1. Unparsable JSON and
	 * network failure send the same constants as the stock callback.
	 */
	NetCallBack uplineCallBack = new NetCallBack() {

		@Override
		public void onFailure(String error) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}

		@Override
		public void onSuccess(String result) {
			try {

				JSONObject json = new JSONObject(result);
				if (json.getInt("status") == 1) {
					mch.sendEmptyMessage(0);
				} else {
					mch.sendEmptyMessage(1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}
		}
	};

	/**
	 * isEffect is the row's current state, so the action asked for is its opposite: true sends
	 * down_line and false sends up_line.
	 */
	final void uplineClick(boolean isEffect, String id) {
		TipsUtils.showLoadingDialog(context, "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("r_type", "1");
		params.put("id", id);
		params.put("ctl", "biz_deal");
		params.put("sess_id", MCApplication.getInstance().getUser(context).getSess_id());
		if (isEffect)
			params.put("act", "down_line");
		else
			params.put("act", "up_line");

		NetUtils.requestPost(params, uplineCallBack);
	}

	/**
	 * Delete reply: status 1 sends 20 and any other status sends 21, with the same parse and
	 * network failure codes as the other callbacks.
	 */
	NetCallBack delCallBack = new NetCallBack() {

		@Override
		public void onFailure(String error) {
			mch.sendEmptyMessage(Constant.MCH_NET_UNCONNED);
		}

		@Override
		public void onSuccess(String result) {
			try {

				JSONObject json = new JSONObject(result);
				if (json.getInt("status") == 1) {
					mch.sendEmptyMessage(20);
				} else {
					mch.sendEmptyMessage(21);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mch.sendEmptyMessage(Constant.MCH_JSON_PARSE_ERROR);
			}
		}
	};

	/**
	 * Unlike the other two requests, this one uses ctl biz_goodso and act goods_del.
	 */
	final void delClick(String id) {
		TipsUtils.showLoadingDialog(context, "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("r_type", "1");
		params.put("id", id);
		params.put("ctl", "biz_goodso");
		params.put("sess_id", MCApplication.getInstance().getUser(context).getSess_id());
		params.put("act", "goods_del");

		// del_type is 1 for the list built with isChecked true and 2 for the other one.
		if (isChecked)
			params.put("del_type", "1");
		else
			params.put("del_type", "2");

		NetUtils.requestPost(params, delCallBack);
	}

	/**
	 * Every message closes the loading dialog. Code 1 and the request failure codes match no
	 * case and leave the list unchanged.
	 */
	MCHandler mch = new MCHandler() {
		@Override
		public void handleMessage(Message msg) {
			TipsUtils.closeLoadingDialog();
			switch (msg.what) {
			case 0:// upline
				// Flips is_effect to mirror the server: "1" becomes "0", and any other value
				// becomes "1".
				if (list.get(clickItem).is_effect.equals("1"))
					list.get(clickItem).is_effect = "0";
				else
					list.get(clickItem).is_effect = "1";
				notifyDataSetChanged();
				break;

			case 10:// count
				// Row text for stock is rebound from max_bought, so the new count, or the srok
				// text above 999, appears after the refresh.
				list.get(clickItem).max_bought = tempCount;
				if (countDialog != null)
					countDialog.cancel();
				notifyDataSetChanged();
				break;
			case 11:
				if (countDialog != null)
					countDialog.cancel();
				break;

			case 20:// del
				// Removing by index shifts later entries down; notifyDataSetChanged then rebinds
				// rows, so their listeners capture the new positions.
				list.remove(clickItem);
				if (delDialog != null)
					delDialog.cancel();
				notifyDataSetChanged();
				break;
			case 21:
				if (delDialog != null)
					delDialog.cancel();
				break;
			}

			// Reset after every message, including failures, so no later reply acts on a stale
			// row.
			clickItem = -1;
			super.handleMessage(msg);
		}
	};

	/**
	 * Caches a row's views so getView can rebind them without searching the layout again.
	 */
	static class GoodsHolder {
		ImageView icon;
		TextView name, money, describe, sold, count_tv;
		Button btn_count, btn_upline, btn_edit, btn_del;
	}
}
