package com.taldera.o2o.merchant_rsdygg.fragment;

public class Main_Order_UnconfirmedFragment extends MCBaseFragment {
	public static void setTotalCount() {
	}
}
