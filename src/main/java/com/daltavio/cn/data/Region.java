/*
 * Describes one region as twelve String fields, each with a plain getter and setter and no parsing
 * or validation. The class declares no constructor, so every field is null until its setter runs.
 */
package com.daltavio.cn.data;

public class Region {
	
	private String id; 
	private String leaf;
	/**
	 * Ordering and flag values such as nodeOrder, orderNo, leaf and show stay text. Comparing them
	 * as Strings orders by characters, not numbers: "10" sorts before "9".
	 */
	private String nodeOrder;
	private String orderNo;
	private String pid;
	private String regionCode;
	private String regionId;
	private String regionName;
	private String regionType;
	private String show;
	private String showText;
	private String upRegionId;
	
	public String getId() {
		return id;
	}
	public String getLeaf() {
		return leaf;
	}
	public String getNodeOrder() {
		return nodeOrder;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPid() {
		return pid;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getRegionName() {
		return regionName;
	}
	public String getRegionType() {
		return regionType;
	}
	public String getShow() {
		return show;
	}
	public String getShowText() {
		return showText;
	}
	public String getUpRegionId() {
		return upRegionId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}
	public void setNodeOrder(String nodeOrder) {
		this.nodeOrder = nodeOrder;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}
	public void setShow(String show) {
		this.show = show;
	}
	public void setShowText(String showText) {
		this.showText = showText;
	}
	public void setUpRegionId(String upRegionId) {
		this.upRegionId = upRegionId;
	}
	
}
