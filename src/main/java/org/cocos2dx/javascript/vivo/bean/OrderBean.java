package org.cocos2dx.javascript.vivo.bean;

/**
 * The order a vivo payment is made for.
 */
public class OrderBean {

	private final String cpOrderNumber;
	private final String extInfo;
	private final String notifyUrl;
	/**
	 * The amount is kept as the given text; nothing here parses or checks it.
	 */
	private final String orderAmount;
	private final String productDesc;
	private final String productName;
	private final RoleInfoBean roleInfoBean;

	/**
	 * Fields are final and set only here. Any argument may be null, since none is checked.
	 */
	public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
			String productDesc, String productName, RoleInfoBean roleInfoBean) {
		this.cpOrderNumber = cpOrderNumber;
		this.extInfo = extInfo;
		this.notifyUrl = notifyUrl;
		this.orderAmount = orderAmount;
		this.productDesc = productDesc;
		this.productName = productName;
		this.roleInfoBean = roleInfoBean;
	}

	public String getCpOrderNumber() {
		return cpOrderNumber;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductName() {
		return productName;
	}

	public RoleInfoBean getRoleInfoBean() {
		return roleInfoBean;
	}
}
