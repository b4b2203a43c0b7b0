/*
 * Checks role data before it goes to the channel and reports problems only through the error log
 * under ActivityAdapter.tag. A null role gives one message and skips the field checks.
 * roleCreateTime is never checked.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 角色数据检测: logs an error for a missing role and for each empty field that is handed to the
 * channel. It changes nothing and throws nothing.
 */
public class CheckGameRoleInfo {

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		if (roleInfo == null) {
			Log.e(ActivityAdapter.tag, "gameRoleInfo is null");
			return;
		}
		checkField("gameRoleID", roleInfo.getGameRoleID());
		checkField("gameRoleName", roleInfo.getGameRoleName());
		checkField("gameRoleLevel", roleInfo.getGameRoleLevel());
		checkField("serverID", roleInfo.getServerID());
		checkField("serverName", roleInfo.getServerName());
	}

	/**
	 * Both null and "" count as empty for TextUtils.isEmpty, but a value made only of spaces does
	 * not, so it passes without a message.
	 */
	private static void checkField(String name, String value) {
		if (TextUtils.isEmpty(value)) {
			Log.e(ActivityAdapter.tag, "gameRoleInfo." + name + " is empty");
		}
	}
}
