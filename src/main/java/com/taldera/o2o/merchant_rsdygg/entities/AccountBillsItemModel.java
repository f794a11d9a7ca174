/*
 * One serializable bill row: its name, a double amount, an id and the is_allow_withdraw flag kept
 * as a string.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class AccountBillsItemModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String bill_name;//账单号
	public double bill_money;//账单值
	public int id;
	public String is_allow_withdraw;
	
}
