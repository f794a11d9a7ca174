/*
 * Result of a NetUtils request, called on its worker thread.
 */
package com.taldera.o2o.merchant_rsdygg.common;

public interface NetCallBack {
	void onSuccess(String result);

	void onFailure(String error);
}
