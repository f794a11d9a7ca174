package com.taldera.o2o.merchant_rsdygg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
