/*
 * Sends a form as a URL-encoded POST on a new thread for each call. It reports onFailure for a
 * non-200 status or an exception, and otherwise calls onSuccess with the reply body read as UTF-8
 * text.
 */
package com.taldera.o2o.merchant_rsdygg.common;

import com.taldera.o2o.merchant_rsdygg.constant.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POSTs to Constant.SERVER_ADDRESS on a worker thread. The callback runs on that thread, so
 * it hands its result to a handler.
 */
public class NetUtils {

	public static void requestPost(final Map<String, String> params, final NetCallBack callBack) {
		new Thread() {
			@Override
			public void run() {
				String result;
				try {
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						// Pairs are joined with &, as in act=x&page=1; a HashMap gives no fixed
						// order, and a null value is sent as an empty field.
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(Constant.SERVER_ADDRESS).openConnection();
					conn.setConnectTimeout(Constant.HTTP_TIMEOUT);
					conn.setReadTimeout(Constant.HTTP_TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// For example, a 500 reply gives onFailure("HTTP 500") and no body is read.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						callBack.onFailure("HTTP " + conn.getResponseCode());
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						bytes.write(buf, 0, n);
					}
					in.close();
					result = bytes.toString("UTF-8");
				} catch (Exception e) {
					// String.valueOf turns a null exception message into the text "null".
					callBack.onFailure(String.valueOf(e.getMessage()));
					return;
				}
				// Sits outside the try, so an exception thrown inside onSuccess is not reported as
				// onFailure.
				callBack.onSuccess(result);
			}
		}.start();
	}
}
