/*
 * Wraps a push action: a JPushAction holding an int act code and an info string, reached through
 * getAction.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class JPushModel {

	
	/**
	 * A non-static inner class, so building one needs an enclosing JPushModel instance.
	 */
	public class JPushAction{
		private int act;
		private String info;
		public int getAct() {
			return act;
		}
		public String getInfo() {
			return info;
		}
		public void setAct(int act) {
			this.act = act;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		
		
	}


	private JPushAction action;


	public JPushAction getAction() {
		return action;
	}


	public void setAction(JPushAction action) {
		this.action = action;
	}

	

	
	
	
}
