/*
 * Records every notifier call as one string in a list owned by the caller, so a test can check the
 * full order of outcomes across all notifiers at once. There is one instance per notifier, told
 * apart by its name prefix. The list is never cleared here.
 */
package com.quicksdk.apiadapter.ucsdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.List;

/** A game's notifier that writes each call it hears, as "name.method args", into one list. */
class Recorder implements InitNotifier, SwitchAccountNotifier, LogoutNotifier, PayNotifier, ExitNotifier {
	private final String name;
	private final List<String> heard;

	Recorder(String name, List<String> heard) {
		this.name = name;
		this.heard = heard;
	}

	/** Sets a recorder on each of the host's notifiers, all writing into the one list. */
	static void setOnQuickSDK(List<String> heard) {
		// Replaces whatever notifiers the singleton QuickSDK held, so from this call on every
		// outcome goes into the given list.
		QuickSDK.getInstance().setInitNotifier(new Recorder("init", heard))
				.setLoginNotifier(new Recorder("login", heard))
				.setLogoutNotifier(new Recorder("logout", heard))
				.setSwitchAccountNotifier(new Recorder("switch", heard))
				.setPayNotifier(new Recorder("pay", heard))
				.setExitNotifier(new Recorder("exit", heard));
	}

	private void hear(String call) {
		heard.add(name + "." + call);
	}

	@Override
	public void onSuccess() {
		hear("onSuccess");
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// userInfo is dereferenced here, so a null user would throw instead of being recorded.
		hear("onSuccess " + userInfo.getUID() + " " + userInfo.getChannelToken());
	}

	@Override
	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
		hear("onSuccess " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
	}

	@Override
	public void onCancel() {
		hear("onCancel");
	}

	@Override
	public void onCancel(String cpOrderID) {
		hear("onCancel " + cpOrderID);
	}

	@Override
	public void onFailed(String message, String trace) {
		// The trace is dropped, so tests compare messages only.
		hear("onFailed " + message);
	}

	@Override
	public void onFailed(String cpOrderID, String message, String trace) {
		// Pay failures carry the game's order id ahead of the message.
		hear("onFailed " + cpOrderID + " " + message);
	}
}
