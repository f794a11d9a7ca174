package com.taldera.o2o.merchant_rsdygg.activity;

public class CouponActivity extends MCBaseFragmentActivity {}
