package com.taldera.o2o.merchant_rsdygg.fragment;

public class Main_MerchantFragment extends MCBaseFragment {
}
