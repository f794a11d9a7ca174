/*
 * Account details reply: a string status and info, plus a BizAccount holding money, bank details
 * and mobile, all as strings; it extends BaseModel, so it also carries _id.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class AccountInfo extends BaseModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * status is a String here, whereas the bill and coupon models use an int.
	 */
	private String status;
	private String info;
	public BizAccount biz_account;
	
	
	
	/**
	 * BizAccount is a non-static inner class, so one can only be created from an enclosing
	 * AccountInfo, and serializing it also writes that outer object.
	 */
	public class BizAccount implements Serializable {
		private String money;
		private String bank_info;
		private String mobile;
		private String bank_name;
		private String bank_user;
		
		public String getBank_info() {
			return bank_info;
		}
		public String getBank_name() {
			return bank_name;
		}
		public String getBank_user() {
			return bank_user;
		}
		public String getMobile() {
			return mobile;
		}
		/**
		 * money stays a string, so any arithmetic needs parsing first.
		 */
		public String getMoney() {
			return money;
		}
		public void setBank_info(String bank_info) {
			this.bank_info = bank_info;
		}
		public void setBank_name(String bank_name) {
			this.bank_name = bank_name;
		}
		public void setBank_user(String bank_user) {
			this.bank_user = bank_user;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setMoney(String money) {
			this.money = money;
		}

		
		
		
	}



	public BizAccount getBiz_account() {
		return biz_account;
	}



	public String getInfo() {
		return info;
	}



	public String getStatus() {
		return status;
	}



	public void setBiz_account(BizAccount biz_account) {
		this.biz_account = biz_account;
	}



	public void setInfo(String info) {
		this.info = info;
	}



	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
