package com.taldera.o2o.merchant_rsdygg.application;

import android.app.Application;
import android.content.Context;

import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

/**
 * Holds the logged-in user and the push notification state: the flag and the order page (-1 when
 * none) that an opened notification asks for.
 */
public class MCApplication extends Application {

	private static MCApplication instance;
	private UserInfo user;
	private boolean notification;
	private int orderItem = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MCApplication getInstance() {
		return instance;
	}

	/**
	 * The user in memory, else the one saved by the last login.
	 */
	public UserInfo getUser(Context context) {
		if (user == null) {
			user = DbModelDao.getInstance(context).findModel(UserInfo.class);
		}
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public String getLocationId() {
		return getUser(this).getLocation_id();
	}

	public boolean isNotification() {
		return notification;
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public int getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(int orderItem) {
		this.orderItem = orderItem;
	}
}
