/*
 * Exposes the app's push-message permission name as one string constant.
 */
package com.taldera.o2o.merchant_rsdygg;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.taldera.o2o.merchant_rsdygg.permission.JPUSH_MESSAGE";
    }
}
