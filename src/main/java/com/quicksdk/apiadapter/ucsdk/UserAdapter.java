/*
 * Bridges UC game SDK account actions (login, logout and role-data submission) to QuickSDK's
 * login, switch-account and logout notifiers. login and logout call the SDK and handle only thrown
 * exceptions here. Outcomes come in through the public success, failure and cancel methods, which
 * update the cached UserInfo and forward to the matching notifier. A successful login or account
 * switch hands the new UserInfo to Connect for the server-side login, and login also shares the
 * channel uid with PayAdapter.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {
	/**
	 * Null until loginSuccessed or switchAccountSuccessed runs, and reset to null by
	 * logoutSuccessed; getUserInfo returns it as it is.
	 */
	private UserInfo userInfo = null;
	private String tag = ActivityAdapter.tag;

	@Override
	public void login(Activity activity) {
		Log.d(tag, "login");
		try {
            SDKParams sdkParams = new SDKParams();
            // Every login request sets offline_login to true; a thrown exception is reported under
            // LOGIN and sent to loginFailed(Throwable).
            sdkParams.put("offline_login", true);
            UCGameSdk.defaultSdk().login(activity, sdkParams);
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGIN);
			loginFailed(ex);
		}
		
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			UCGameSdk.defaultSdk().logout(activity, null);
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGOUT);
			logoutFailed(ex);
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isCreateRole) {
		Log.d(tag, "setGameRoleInfo");

        // 角色数据检测
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
		// Exceptions in this block, such as a non-numeric role level failing Long.parseLong, are
		// only logged; the role data is then not submitted and no notifier is called.
		try {
            // 角色创建时间（秒）
            String gameRoleCTime = getRoleCTime(gameRoleInfo);

            if ("".equals(gameRoleCTime)) {
                Log.d(tag, "create role time is null");
                // 创建时间缺失时使用当前时间
                gameRoleCTime = System.currentTimeMillis() / 1000 + "";
            }

			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			SDKParams params = new SDKParams();
			params.put("roleId", gameRoleInfo.getGameRoleID());
			params.put("roleName", gameRoleInfo.getGameRoleName());
			params.put("roleLevel",
					Long.parseLong(gameRoleInfo.getGameRoleLevel()));
			params.put("roleCTime", Long.parseLong(gameRoleCTime));
			params.put("zoneId", gameRoleInfo.getServerID());
			params.put("zoneName", gameRoleInfo.getServerName());
			Log.d(tag, "createRole===========" + isCreateRole);
			Log.d(tag, "roleInfo.getGameRoleID()===========" + gameRoleInfo.getGameRoleID());
            Log.d(tag, "roleInfo.getGameRoleName()===========" + gameRoleInfo.getGameRoleName());
            Log.d(tag, "roleInfo.getGameRoleLevel()===========" + gameRoleInfo.getGameRoleLevel());
            Log.d(tag, "roleInfo.getRoleCreateTime()===========" + gameRoleInfo.getRoleCreateTime());
            Log.d(tag, "gameRoleCTime===========" + gameRoleCTime);
            Log.d(tag, "roleInfo.getServerID()===========" + gameRoleInfo.getServerID());
            Log.d(tag, "roleInfo.getServerName()===========" + gameRoleInfo.getServerName());
            UCGameSdk.defaultSdk().submitRoleData(activity, params);
		} catch (Exception e) {
			Log.e(tag, "setGameRoleInfo Exception======" + e.getMessage());
		}
	}

    /**
     * Normalizes the creation time to ten-digit epoch seconds. A 13-digit millisecond value is cut
     * to its first ten digits, so "1234567890123" gives "1234567890". A ten-digit value is kept.
     * Null, empty or any other length gives an empty string. Digits are not checked, so
     * non-numeric text of those lengths fails later in Long.parseLong.
     */
    private String getRoleCTime(GameRoleInfo roleInfo) {
        String tempRoleCTime = roleInfo.getRoleCreateTime();
        String gameRoleCTime = "";

        if (tempRoleCTime != null && !"".equals(tempRoleCTime)) {
            if (tempRoleCTime.length() == 13) {
                gameRoleCTime = tempRoleCTime.substring(0, 10);
            } else if (tempRoleCTime.length() == 10) {
                gameRoleCTime = tempRoleCTime;
            }
        }
        return gameRoleCTime;
    }

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	
	/**
	 * Replaces the cached UserInfo with one built from the SDK's uid, name and token, then starts
	 * the server-side login with the login notifier.
	 */
	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// 调用登录接口登录SDK服务端
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());

        // channelToken 为 "uid@@@token" 形式时拆分，并记录原UID供支付使用
        String[] splitTokenValue = userInfo.getChannelToken().split("@@@");
        // A channel token such as "a@@@b" splits into exactly two parts: the uid received here is
        // stored in PayAdapter, then UID becomes "a" and the channel token becomes "b". A token
        // with no separator, or with two separators like "a@@@b@@@c", does not give two parts, so
        // PayAdapter's uid is reset to empty and userInfo keeps its values.
        if (null != splitTokenValue && splitTokenValue.length == 2) {
            PayAdapter.getInstance().setUCUid(userInfo.getUID());
            userInfo.setUID(splitTokenValue[0]);
            userInfo.setChannelToken(splitTokenValue[1]);
        } else {
            PayAdapter.getInstance().setUCUid("");
        }

	}

	/**
	 * getMessage() may be null and is passed unchanged; the String overload below maps null to an
	 * empty string.
	 */
	public void loginFailed(Throwable ex) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(ex.getMessage(), "");
		}
	}

	public void loginFailed(String content) {
		Log.e(tag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * Only forwards to onCancel; the cached UserInfo is not touched.
	 */
	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

    /**
     * Works like loginSuccessed but reports through the switch-account notifier; the channel token
     * is not split and PayAdapter's uid is not updated.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(tag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        // 调用登录接口登录SDK服务端
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getSwitchAccountNotifier());
    }

	public void switchAccountFailed(String content) {
		Log.e(tag, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	/**
	 * Clearing userInfo first means getUserInfo already returns null when the logout notifier
	 * runs.
	 */
	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void logoutFailed(Throwable ex) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(ex.getMessage(), "");
		}
	}

	public void logoutFailed(String content) {
		Log.e(tag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	// 静态类,主要是为了快速获取Sdk单例.
	private static class AdapterHolder {
		/**
		 * Created on the first getInstance call through class initialization, giving one shared
		 * instance.
		 */
		private static UserAdapter adapter = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
