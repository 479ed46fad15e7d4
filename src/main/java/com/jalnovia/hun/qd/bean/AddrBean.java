/*
 * Serializable list item holding a city code, a numeric id and a city name in public fields.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

import java.io.Serializable;

public class AddrBean extends BaseListDataItem implements Serializable{

	private static final long serialVersionUID = -7060210544600464481L;

	/**地市编码*/
	public  String EPARCHYCODE;
	
	/***地市id*/
	public int ORGID;
	
	/***地市名称*/
	public String ORGNAME;
}
