package com.taldera.o2o.merchant_rsdygg.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	/**
	 * Two decimals, e.g. "12.5" gives "12.50". Text that is no number comes back unchanged.
	 */
	public static String formatMoney(String money) {
		try {
			return String.format(Locale.US, "%.2f", Double.parseDouble(money));
		} catch (Exception e) {
			return money;
		}
	}

	/**
	 * Unix seconds to "yyyy-MM-dd HH:mm".
	 */
	public static String formatTime(String seconds) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
		} catch (Exception e) {
			return seconds;
		}
	}
}
