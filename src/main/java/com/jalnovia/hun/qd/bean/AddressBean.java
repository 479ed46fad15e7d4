/*
 * Holds a list of city entries. The nested AddrBean keeps the same three values as the top-level
 * AddrBean, but in private fields with getters and setters, and with the id as a String.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

import java.util.List;

public class AddressBean {

	/**
	 * Here AddrBean means the nested class below, not the top-level AddrBean of this package.
	 */
	private List<AddrBean> addr;

	public List<AddrBean> getAddr() {
		return addr;
	}

	public void setAddr(List<AddrBean> addr) {
		this.addr = addr;
	}


	public static class AddrBean extends BaseListDataItem{

		/**地市编码*/
		private  String EPARCHYCODE;
		
		/***地市id*/
		private String ORGID;
		
		/***地市名称*/
		private String ORGNAME;

		public String getEPARCHYCODE() {
			return EPARCHYCODE;
		}

		public String getORGID() {
			return ORGID;
		}

		public String getORGNAME() {
			return ORGNAME;
		}

		public void setEPARCHYCODE(String EPARCHYCODE) {
			this.EPARCHYCODE = EPARCHYCODE;
		}

		public void setORGID(String ORGID) {
			this.ORGID = ORGID;
		}

		public void setORGNAME(String ORGNAME) {
			this.ORGNAME = ORGNAME;
		}
	}

}
