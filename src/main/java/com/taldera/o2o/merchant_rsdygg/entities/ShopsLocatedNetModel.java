/*
 * Extends BaseModel with act, ctl, status and info, plus a list of shop categories and a list of
 * cities. Each city nests its own list of areas. ShopsLocatedModel uses these same nested types.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class ShopsLocatedNetModel extends BaseModel  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String act;
	public String ctl;
	public int status;
	
	public String info;
	
	public List<ShopsLocatedCateModel> cate_list;
	public List<ShopsLocatedCityModel> city_area_list;

	public class ShopsLocatedCateModel implements Serializable {
		
		public String id;
		public String name;
	}

	public class ShopsLocatedCityModel implements Serializable {
		
		public String id;
		public String name;
		public String uname;
		
		/**
		 * 地标
		 */
		public List<ShopsLocatedAreaModel> area_list;
	}

	/**
	 * Each area names its city twice: by sitting in that city's area_list and by its city_id
	 * field.
	 */
	public class ShopsLocatedAreaModel implements Serializable {

		public String id;
		public String city_id;
		public String name;
	}
	
}
