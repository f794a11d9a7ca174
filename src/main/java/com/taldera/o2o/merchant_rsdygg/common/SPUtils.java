/*
 * Reads and writes the "config" preferences. Booleans are kept as booleans and any other value as
 * its String.valueOf text, so put("n", 5) reads back through get("n", "0") as "5".
 */
package com.taldera.o2o.merchant_rsdygg.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldera.o2o.merchant_rsdygg.application.MCApplication;

/**
 * Settings in SharedPreferences; get returns the stored value of the default's type.
 */
public class SPUtils {

	private static SharedPreferences sp() {
		return MCApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static void put(String key, Object value) {
		SharedPreferences.Editor editor = sp().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static Object get(String key, Object defaultValue) {
		if (defaultValue instanceof Boolean) {
			return sp().getBoolean(key, (Boolean) defaultValue);
		}
		// A default that is neither Boolean nor String nor null fails the cast.
		return sp().getString(key, (String) defaultValue);
	}
}
