package com.taldera.o2o.merchant_rsdygg.activity;

public class DistributeMessageActivity extends MCBaseActivity {}
