/*
 * Extends BaseModel to hold a user record: name and password, supplier and location ids, contact
 * and status fields, a session id, a temporary-password flag and an alias string. All are private
 * and reached through getters and setters that read or store the field as is, with one exception.
 * getSess_id turns a null or empty session id into an empty string, so its callers never get null
 * for that field.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfo extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String user_name;
	private String user_pwd;	
	private String supplier_id;	
	private String id;
	private String mobile;	
	private String status;	
	private String city_name;	
	private String description;	
	
	private String sess_id;
	/**is_tmp 是否使用了临时密码*/
	private String is_tmp;
	/**
	 * Kept beside location_ids; nothing here keeps the single id and the list in step.
	 */
	private String location_id;
	private String info;
	
	/**
	 * The setter stores and the getter returns this same list reference, so changes made through
	 * the returned list change this object's list.
	 */
	private List<String> location_ids;
	private String jpush_alias;
	
	
	public String getCity_name() {
		return city_name;
	}
	public String getDescription() {
		return description;
	}
	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public String getIs_tmp() {
		return is_tmp;
	}
	public String getJpush_alias() {
		return jpush_alias;
	}
	public String getLocation_id() {
		return location_id;
	}
	public List<String> getLocation_ids() {
		return location_ids;
	}
	public String getMobile() {
		return mobile;
	}
	/**
	 * TextUtils.isEmpty is true for null or a length of 0. For example, a null or "" sess_id
	 * yields "", while "abc" is returned unchanged.
	 */
	public String getSess_id() {
		return TextUtils.isEmpty(sess_id)?"":sess_id;
	}
	public String getStatus() {
		return status;
	}
	public String getSupplier_id() {
		return supplier_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_pwd() {
		return user_pwd;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIs_tmp(String is_tmp) {
		this.is_tmp = is_tmp;
	}
	public void setJpush_alias(String jpush_alias) {
		this.jpush_alias = jpush_alias;
	}
	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}
	public void setLocation_ids(List<String> location_ids) {
		this.location_ids = location_ids;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setSess_id(String sess_id) {
		this.sess_id = sess_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}	
	
}
