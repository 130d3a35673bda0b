/*
 * Turns an order and its role data into a vivo payment request. getSignature gathers the order
 * fields into a key-value map and signs it with the app key through VivoSignUtils. createPayInfo
 * then copies the same values into a VivoPayInfo builder, together with that signature and the
 * caller's user ID. The signature covers every builder field except extUid and itself, so a field
 * added to one side needs the matching entry on the other.
 */
package org.cocos2dx.javascript.vivo;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

import org.cocos2dx.javascript.vivo.bean.OrderBean;
import org.cocos2dx.javascript.vivo.util.VivoSignUtils;

public class VivoSign {


	/**
	 *
	 * @param extUid 用户账号唯一性标识,即游戏用户账号ID
	 * @param orderBean 订单所需的相关参数
	 */
	public static VivoPayInfo createPayInfo ( String extUid, OrderBean orderBean )  {

		// Computed from the same orderBean that the builder reads next, so both use identical
		// values.
		String vivoSignature = getSignature(orderBean);

		VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
				.setAppId(Config.APP_ID)//平台分配的appid
                .setCpOrderNo(orderBean.getCpOrderNumber())//cp订单号
				.setExtInfo(orderBean.getExtInfo())//自定义信息
				.setNotifyUrl(orderBean.getNotifyUrl())//异步通知地址
				.setOrderAmount(orderBean.getOrderAmount())//充值金额
				.setProductDesc(orderBean.getProductDesc())//商品描述
				.setProductName(orderBean.getProductName())//商品名称
				.setBalance(orderBean.getRoleInfoBean().getBalance())//账户余额
				.setVipLevel(orderBean.getRoleInfoBean().getVip())//用户vip等级
				.setRoleLevel(orderBean.getRoleInfoBean().getLevel())//用户角色等级
				.setParty(orderBean.getRoleInfoBean().getParty())//所属帮派
				.setRoleId(orderBean.getRoleInfoBean().getRoleId())//角色id
				.setRoleName(orderBean.getRoleInfoBean().getRoleName())//角色名称
				.setServerName(orderBean.getRoleInfoBean().getServerName())//服务器名称
				.setVivoSignature(vivoSignature)//签名参数
				.setExtUid(extUid)//用户账号唯一性标识，即游戏用户账号ID。
				.build();
		return vivoPayInfo;
	}


	/**
	 * 计算签名
	 */
	public static String getSignature (OrderBean orderBean ){
		HashMap<String, String> params = new HashMap<String, String>();
		// Keys name the signed fields; a null getter result is stored as is, since HashMap accepts
		// null values, and any ordering the signature needs is left to VivoSignUtils.
		params.put("appId", Config.APP_ID);
		params.put("cpOrderNumber", orderBean.getCpOrderNumber());
		params.put("extInfo", orderBean.getExtInfo());
		params.put("notifyUrl", orderBean.getNotifyUrl());
		params.put("orderAmount", orderBean.getOrderAmount());
		params.put("productDesc", orderBean.getProductDesc());
		params.put("productName", orderBean.getProductName());
		params.put("balance", orderBean.getRoleInfoBean().getBalance());
		params.put("vip", orderBean.getRoleInfoBean().getVip());
		params.put("level", orderBean.getRoleInfoBean().getLevel());
		params.put("party", orderBean.getRoleInfoBean().getParty());
		params.put("roleId", orderBean.getRoleInfoBean().getRoleId());
		params.put("roleName", orderBean.getRoleInfoBean().getRoleName());
		params.put("serverName", orderBean.getRoleInfoBean().getServerName());
		return VivoSignUtils.getVivoSign(params, Config.APP_KEY);
	}
}
