/*
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. It logs the params
 * that each call gets and answers with events, delivered at once to the @Subscribe methods of the
 * registered receivers: initSdk 1, login 4 with a new session id, logout 13 (14 when nobody is
 * logged in), exit 15, pay 8 (it never answers paid).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new ArrayList<>();
	private boolean initialised;
	private String sid;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (receiver != null && !receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		requireActivity("initSdk", activity, params);
		initialised = true;
		post(1, null);
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException {
		requireActivity("login", activity, params);
		sid = UUID.randomUUID().toString();
		post(4, sid);
	}

	public void logout(Activity activity, SDKParams params) {
		Log.d(TAG, "logout " + params);
		boolean loggedIn = sid != null;
		sid = null;
		post(loggedIn ? 13 : 14, null);
	}

	public void exit(Activity activity, SDKParams params) {
		Log.d(TAG, "exit " + params);
		post(15, null);
	}

	public void pay(Activity activity, SDKParams params)
			throws AliLackActivityException, AliNotInitException {
		requireActivity("pay", activity, params);
		if (!initialised) {
			throw new AliNotInitException("pay before initSdk");
		}
		post(8, "unpaid");
	}

	public void submitRoleData(Activity activity, SDKParams params) {
		Log.d(TAG, "submitRoleData " + params);
	}

	private void requireActivity(String call, Activity activity, SDKParams params)
			throws AliLackActivityException {
		Log.d(TAG, call + " " + params);
		if (activity == null) {
			throw new AliLackActivityException(call + " needs an activity");
		}
	}

	/** Calls each method of each receiver whose @Subscribe has this event, with the argument if it takes one. */
	private void post(int event, Object argument) {
		List<SDKEventReceiver> targets;
		synchronized (this) {
			targets = new ArrayList<>(receivers);
		}
		for (SDKEventReceiver receiver : targets) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				try {
					method.setAccessible(true);
					if (method.getParameterCount() == 0) {
						method.invoke(receiver);
					} else {
						method.invoke(receiver, argument);
					}
				} catch (ReflectiveOperationException e) {
					Log.e(TAG, "event " + event + " failed", e);
				}
			}
		}
	}
}
