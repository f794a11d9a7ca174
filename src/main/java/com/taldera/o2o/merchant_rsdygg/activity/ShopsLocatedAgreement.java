package com.taldera.o2o.merchant_rsdygg.activity;

import com.taldera.o2o.merchant_rsdygg.entities.ShopsLocatedModel;

public class ShopsLocatedAgreement extends MCBaseActivity {
	public static ShopsLocatedModel mShopsAgreementModel;
}
