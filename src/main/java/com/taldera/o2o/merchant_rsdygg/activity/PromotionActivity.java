package com.taldera.o2o.merchant_rsdygg.activity;

public class PromotionActivity extends MCBaseFragmentActivity {}
