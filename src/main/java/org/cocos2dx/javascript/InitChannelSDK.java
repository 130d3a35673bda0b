/*
 * Stores the activity given to initSDK and starts the vivo SDK with it; onBackPressed later reuses
 * that stored activity for the vivo exit dialog, so initSDK must run first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.vivo.Config;

public class InitChannelSDK {

	private static Activity m_act;

	public static void initSDK(Activity act) {

		m_act = act;

		// 初始化sdk
        VivoUnionSDK.initSdk(m_act, Config.APP_ID, false);

	}
	// 在此处调用vivo退出框
	public static void onBackPressed() {
		VivoUnionSDK.exit(m_act, new VivoExitCallback() {
			/**
			 * SDK回调，当游戏点进sdk的退出弹框后未执行任何操作直接关闭时调用
			 */
			@Override
			public void onExitCancel() {

			}

			/**
			 * SDK回调当游戏点进sdk的退出弹框后点击退出游戏时调用
			 */
			@Override
			public void onExitConfirm() {
				// Only a confirmed exit closes the activity; cancelling the dialog leaves the game
				// running.
				m_act.finish();
			}
		});
	}

}
