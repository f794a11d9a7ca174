package com.taldera.o2o.merchant_rsdygg.entities;

public class VerifyCodeBean {

	/*
	 * status=0的情况：
	 *
	 *用户不存在  
	 *短信发送失败，请再重新获取 
	 *限制发送，手机号当天发送超过3次
	 *30秒内不允许重复发送短信 
	 */
	public int status;
	/**
	 * Branch on status, not on the wording of info.
	 */
	public String info;
}
