/*
 * Runs the adapters once from the command line and exits with 0 when the single test passes, 1
 * when it fails and 2 on a wrong argument count. The four arguments cannot reach the test
 * directly, so main turns them into system properties named "example.<argument>" that run() reads
 * back. run() sets a printing list on every notifier, then calls the adapters in a fixed order:
 * application and activity setup, init, login, role data, pay, resume, logout, exit and destroy.
 * It finally counts the successes that arrived.
 */
package com.quicksdk.apiadapter.ucsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, run under Robolectric with the stand-ins of stubs/ answering: it starts the
 * adapters in the host's order and prints the log and each outcome that reaches the notifiers.
 * Arguments: role level, role creation time, goods name, amount.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	/**
	 * Position i of the command line becomes the property "example." plus ARGUMENTS[i], so this
	 * order must match the order of the command-line values.
	 */
	private static final String[] ARGUMENTS = {"roleLevel", "roleCreateTime", "goodsName", "amount"};

	public static void main(String[] args) {
		// A wrong count stops before any test runs, with the code 2, so a usage error can be told
		// apart from a failed test (code 1).
		if (args.length != ARGUMENTS.length) {
			System.err.println("arguments: " + String.join(" ", ARGUMENTS));
			System.exit(2);
		}
		// Robolectric loads this class again in its sandbox: the arguments go over as properties.
		for (int i = 0; i < args.length; i++) {
			System.setProperty("example." + ARGUMENTS[i], args[i]);
		}
		// Set before runClasses, so the Robolectric runner already sees it when it starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(StartExample.class);
		// Only failures are printed, each with its full stack trace; a passing run prints just the
		// logs and outcomes.
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		// Log calls made by the adapters and by UCGameSdk are printed as they happen, between the
		// outcome lines.
		ShadowLog.stream = System.out;
		// add is overridden so each outcome prints the moment a notifier hears it, while the list
		// still keeps every outcome for the count at the end.
		List<String> outcomes = new ArrayList<String>() {
			@Override
			public boolean add(String outcome) {
				System.out.println("outcome: " + outcome);
				return super.add(outcome);
			}
		};
		ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		ActivityAdapter.getInstance().onCreate(activity);
		Recorder.setOnQuickSDK(outcomes);

		SdkAdapter.getInstance().init(activity);
		UserAdapter.getInstance().login(activity);
		// Login's answer arrives through the main looper. Until idle runs it, no login outcome
		// exists, so getUserInfo is read only afterwards.
		shadowOf(Looper.getMainLooper()).idle(); // the login server's answer
		UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
		// If login produced no user, this prints "user: null" rather than throwing.
		System.out.println("user: " + (user == null ? null : user.getUID() + " " + user.getChannelToken()));

		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("1001");
		role.setGameRoleName("Farmer");
		// A level that is not a number makes setGameRoleInfo submit nothing; an empty level is
		// also logged as an error by CheckGameRoleInfo.
		role.setGameRoleLevel(System.getProperty("example.roleLevel"));
		role.setRoleCreateTime(System.getProperty("example.roleCreateTime"));
		role.setServerID("1");
		role.setServerName("Valley");
		UserAdapter.getInstance().setGameRoleInfo(activity, role, false);

		OrderInfo order = new OrderInfo();
		// The current time in milliseconds makes the game's order id differ on every run.
		order.setCpOrderID("cp-" + System.currentTimeMillis());
		order.setGoodsName(System.getProperty("example.goodsName"));
		// A non-numeric amount throws NumberFormatException here, which fails the test, so the
		// process exits with 1.
		order.setAmount(Double.parseDouble(System.getProperty("example.amount")));
		order.setExtrasParams("example");
		// The order id and channel order id are null, so the pay success reported on resume reads
		// "pay.onSuccess null cp-… example".
		PayAdapter.getInstance().pay(activity, null, null, order, role);
		ActivityAdapter.getInstance().onResume(activity); // back from the pay screen

		UserAdapter.getInstance().logout(activity);
		SdkAdapter.getInstance().exit(activity);
		ActivityAdapter.getInstance().onDestroy(activity);

		// Five successes are expected: init, login, pay (reported on onResume), logout (a user is
		// logged in) and exit. The check is a substring match on ".onSuccess", so failures and
		// cancels are not counted.
		assertEquals(5, outcomes.stream().filter(outcome -> outcome.contains(".onSuccess")).count());
	}
}
