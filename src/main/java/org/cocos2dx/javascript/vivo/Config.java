/*
 * Holds the vivo credentials: APP_ID starts the SDK and goes into payments, APP_KEY signs orders.
 */
package org.cocos2dx.javascript.vivo;

public class Config {

	// 平台分配的AppId
	public static final String APP_ID = "YOUR_VIVO_APP_ID";
	// 平台分配的CpId
	public static final String CP_ID = "YOUR_VIVO_CP_ID";
	// 值是平台的AppKey
	public static final String APP_KEY = "YOUR_VIVO_APP_KEY";
}
