/*
 * Stand-in for the host framework's login server, which can't be had here: it accepts the user as
 * it is and answers the notifier with onSuccess after the call has returned, posted to the main
 * looper as a server's reply comes.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
	private static final Connect INSTANCE = new Connect();

	public static Connect getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity, final UserInfo userInfo, final LoginNotifier notifier) {
		if (notifier != null) {
			new Handler(Looper.getMainLooper()).post(() -> notifier.onSuccess(userInfo));
		}
	}
}
