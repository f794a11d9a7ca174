/*
 * Holds the merchant's store reply: an int status, an info message, and a SupplierInfo with the
 * store's address, open state, hours, auto-delivery setting, preview image, phone, location id and
 * name, all strings reached through getters and setters.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class MainMerchant implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;

	private String info;

	private SupplierInfo supplier_info;
	

	public String getInfo() {
		return info;
	}

	public int getStatus() {
		return status;
	}

	public SupplierInfo getSupplier_info() {
		return supplier_info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSupplier_info(SupplierInfo supplier_info) {
		this.supplier_info = supplier_info;
	}

	/**
	 * SupplierInfo is a non-static inner class, so it keeps a reference to its MainMerchant and
	 * can only be created from an outer instance; serializing it writes that outer object too.
	 */
	public class SupplierInfo implements Serializable {
		private String address;/// 门店地址
		/**
		 * is_effect and is_auto_delivery are strings, so toggles must compare their text rather
		 * than test a boolean.
		 */
		private String is_effect;/// 营业 状态
		private String open_time;/// 营业时间
		private String is_auto_delivery;/// 自动派送
		private String preview;/// 预览图
		private String tel;/// 门店电话
		private String location_id;
		private String name;

		public String getAddress() {
			return address;
		}

		public String getIs_auto_delivery() {
			return is_auto_delivery;
		}

		public String getIs_effect() {
			return is_effect;
		}

		public String getLocation_id() {
			return location_id;
		}

		public String getName() {
			return name;
		}

		public String getOpen_time() {
			return open_time;
		}

		public String getPreview() {
			return preview;
		}

		public String getTel() {
			return tel;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setIs_auto_delivery(String is_auto_delivery) {
			this.is_auto_delivery = is_auto_delivery;
		}

		public void setIs_effect(String is_effect) {
			this.is_effect = is_effect;
		}

		public void setLocation_id(String location_id) {
			this.location_id = location_id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOpen_time(String open_time) {
			this.open_time = open_time;
		}

		public void setPreview(String preview) {
			this.preview = preview;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

	}
}
