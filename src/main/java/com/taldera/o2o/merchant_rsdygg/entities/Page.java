/*
 * Paging counters as ints, with the item total kept as a string.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class Page {
	public String data_total;
	public int page_size;
	public int page;
	public int page_total;
}
