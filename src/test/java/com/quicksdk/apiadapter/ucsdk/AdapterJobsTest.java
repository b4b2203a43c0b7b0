/*
 * Drives each adapter through the calls the host makes and checks two things: the outcomes the
 * game's notifiers hear, recorded in order in heard, and the params UCGameSdk logs under its tag.
 * The SDK, QuickSDK and the adapters are singletons, so startApp clears the log and any session,
 * sets fresh recorders and creates an activity. stopApp removes both event receivers and the pay
 * and game-id state, so nothing carries into the next test. Answers posted to the main looper
 * appear only after idle().
 */
package com.quicksdk.apiadapter.ucsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.uc.gamesdk.UCGameSdk;

import com.lorsatix.prosperfarm.R;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the adapters do, called as the host calls them, with the stand-ins answering. */
@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
	/**
	 * Filled in call order by the recorders set in startApp. Tests compare it whole, so an extra
	 * or missing outcome fails the test.
	 */
	private final List<String> heard = new ArrayList<>();
	private Activity activity;

	@Before
	public void startApp() {
		ShadowLog.clear();
		// It runs before the recorders are set, so a session left by an earlier test is dropped
		// without adding to heard.
		UCGameSdk.defaultSdk().logout(null, null); // nobody logged in; no receiver hears it yet
		Recorder.setOnQuickSDK(heard);
		ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(Activity.class).create().get();
		ActivityAdapter.getInstance().onCreate(activity);
	}

	@After
	public void stopApp() throws Exception {
		ActivityAdapter.getInstance().onDestroy(activity);
		// onDestroy removes only the receiver that onCreate registered. init registers its own
		// receiver, kept in SdkAdapter's private field, and without this it would stay on the
		// singleton SDK in later tests.
		unregisterInitReceiver();
		// Without this, a pay left open would be reported by the next test's onResume.
		PayAdapter.getInstance().setAtPay(false);
		// Only initPrefersIntentDataAndFailsOnANonNumericGameId sets this property. Clearing it
		// brings back the game id 1234567 that the other tests expect.
		System.clearProperty("channel_game_id");
	}

	private static void unregisterInitReceiver() throws Exception {
		// The name must match SdkAdapter's field exactly; a rename fails every test in stopApp
		// with NoSuchFieldException.
		Field receiver = SdkAdapter.class.getDeclaredField("eventReceiver");
		receiver.setAccessible(true);
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(
				(SDKEventReceiver) receiver.get(SdkAdapter.getInstance()));
	}

	/** The last thing the channel SDK stand-in logged of the given call, or null. */
	private static String sdkCall(String call) {
		String found = null;
		// The loop keeps the last match, so after repeated calls the latest params win. Requiring
		// a space after the call name keeps "pay" from matching a longer call name.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			if (item.msg.startsWith(call + " ")) {
				found = item.msg;
			}
		}
		return found;
	}

	private static boolean logged(String text) {
		// Searches every tag and accepts a substring, so adapter messages and CheckGameRoleInfo
		// errors both count.
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
	}

	/**
	 * Every field except the two arguments is non-empty, so CheckGameRoleInfo logs nothing unless
	 * a test blanks one.
	 */
	private static GameRoleInfo role(String level, String createTime) {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("Farmer");
		role.setGameRoleLevel(level);
		role.setRoleCreateTime(createTime);
		role.setServerID("s1");
		role.setServerName("Valley");
		return role;
	}

	/**
	 * Count 3 and amount 6 are what produce "3Seeds" and "order_amount=6.00" in
	 * payHandsTheOrderToTheChannel.
	 */
	private static OrderInfo order() {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-7");
		order.setGoodsName("Seeds");
		order.setCount(3);
		order.setAmount(6);
		order.setExtrasParams("extra");
		return order;
	}

	/**
	 * Runs what is queued on the main looper, such as the answer from the login server.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void applicationInitSetsTheChannelTag() {
		assertEquals("channel.ucsdk", ActivityAdapter.tag);
	}

	@Test
	public void createRegistersOneReceiverThatRoutesEvents() {
		// This is the second onCreate for the same activity (the first ran in startApp), yet
		// exactly one outcome arrives, which a second receiver would double. Logging out with
		// nobody logged in gives event 14, which arrives as a failure with an empty message.
		ActivityAdapter.getInstance().onCreate(activity);
		UserAdapter.getInstance().logout(activity); // nobody logged in: event 14
		assertEquals(Arrays.asList("logout.onFailed "), heard);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void activityBroughtToFrontIsFinished() {
		// An activity launched with this flag is finished in onCreate, while the normal launch in
		// the previous test is kept.
		Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Activity again = Robolectric.buildActivity(Activity.class, intent).create().get();
		ActivityAdapter.getInstance().onCreate(again);
		assertTrue(again.isFinishing());
	}

	@Test
	public void resumeDuringPayReportsPaidOnce() {
		SdkAdapter.getInstance().init(activity);
		// The channel's own answer to pay is "unpaid" and only logs. The success comes from the
		// first onResume while the pay is open. The second onResume adds nothing, because the
		// first one closed the pay.
		PayAdapter.getInstance().pay(activity, "q-1", "", order(), role("10", ""));
		ActivityAdapter.getInstance().onResume(activity);
		ActivityAdapter.getInstance().onResume(activity);
		// The success carries the order id given to pay (q-1), the game's order id and its extras.
		assertEquals(Arrays.asList("init.onSuccess", "pay.onSuccess q-1 cp-7 extra"), heard);
	}

	@Test
	public void destroyUnregistersTheReceiverAndOtherStepsOnlyLog() {
		ActivityAdapter adapter = ActivityAdapter.getInstance();
		// These steps only log. After onDestroy, logout's event 14 reaches no receiver, so heard
		// stays empty until onCreate registers one again.
		adapter.onStart(activity);
		adapter.onPause(activity);
		adapter.onStop(activity);
		adapter.onRestart(activity);
		adapter.onNewIntent(new Intent());
		adapter.onActivityResult(activity, 1, 2, null);
		adapter.onDestroy(activity);
		UserAdapter.getInstance().logout(activity);
		assertTrue(heard.isEmpty());
		assertTrue(logged("onActivityResult"));
		adapter.onCreate(activity); // created again: the channel's events are heard again
		UserAdapter.getInstance().logout(activity);
		assertEquals(Arrays.asList("logout.onFailed "), heard);
	}

	@Test
	public void initHandsTheGameSettingsToTheChannel() {
		// With no intent data, the "data" extra is passed to initSdk as pullup_info.
		activity.setIntent(new Intent().putExtra("data", "pull-up"));
		SdkAdapter.getInstance().init(activity);
		assertEquals(Arrays.asList("init.onSuccess"), heard);
		String init = sdkCall("initSdk");
		// Without the channel_game_id property the game id is 1234567, and the game runs in
		// landscape.
		assertTrue(init, init.contains("gameId=1234567, enablePayHistory=true, enableUserChange=true,"
				+ " orientation=LANDSCAPE"));
		assertTrue(init, init.contains("pullup_info=pull-up"));
	}

	@Test
	public void initPrefersIntentDataAndFailsOnANonNumericGameId() throws Exception {
		// When the intent carries a URI, its text is used as pullup_info and the "data" extra is
		// ignored.
		activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("farm://open")).putExtra("data", "x"));
		SdkAdapter.getInstance().init(activity);
		assertTrue(sdkCall("initSdk").contains("pullup_info=farm://open"));
		// The first init's receiver is removed and heard is cleared, so only the outcome of the
		// second init is counted.
		unregisterInitReceiver();
		heard.clear();

		// The non-numeric id throws a NumberFormatException whose message, starting "For input
		// string", is reported as init's failure. No success follows it.
		System.setProperty("channel_game_id", "farm");
		SdkAdapter.getInstance().init(activity);
		assertEquals(1, heard.size());
		assertTrue(heard.get(0), heard.get(0).startsWith("init.onFailed For input string"));
	}

	@Test
	public void loginReachesTheLoginServerAndKeepsTheUser() {
		UserAdapter.getInstance().login(activity);
		assertTrue(heard.isEmpty()); // the login server answers after the call has returned
		idle();
		// Exactly one outcome arrives after idle: login's success with UID "1" and the token kept
		// in the user.
		assertEquals(1, heard.size());
		String token = UserAdapter.getInstance().getUserInfo(activity).getChannelToken();
		assertEquals("login.onSuccess 1 " + token, heard.get(0));
		assertEquals("1", UserAdapter.getInstance().getUserInfo(activity).getUID());
		// A plain token with no "@@@" in it leaves the pay params empty.
		assertEquals("", PayAdapter.getInstance().getPayParams());
	}

	@Test
	public void channelTokenWithUidIsSplit() {
		// The token "uc42@@@tok" is split at "@@@": "uc42" is reported as the UID and "tok" as the
		// token, and the pay params then read "1".
		UserAdapter.getInstance().loginSuccessed(activity, "1", "noName", "uc42@@@tok");
		idle();
		assertEquals(Arrays.asList("login.onSuccess uc42 tok"), heard);
		assertEquals("1", PayAdapter.getInstance().getPayParams());
	}

	@Test
	public void logoutClearsTheUser() {
		UserAdapter.getInstance().login(activity);
		idle();
		heard.clear();
		// The user is logged in, so the SDK answers with event 13, which gives a success, and the
		// kept user becomes null.
		UserAdapter.getInstance().logout(activity);
		assertEquals(Arrays.asList("logout.onSuccess"), heard);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
	}

	@Test
	public void roleDataIsSubmittedWithCreationTimeInSeconds() {
		UserAdapter user = UserAdapter.getInstance();
		// A 13-digit time in milliseconds, 1600000000123, is divided down to 1600000000 seconds.
		// The keys appear sorted because the params print as a sorted map.
		user.setGameRoleInfo(activity, role("12", "1600000000123"), true);
		assertEquals("submitRoleData {roleCTime=1600000000, roleId=r1, roleLevel=12, roleName=Farmer,"
				+ " zoneId=s1, zoneName=Valley}", sdkCall("submitRoleData"));

		// A 10-digit time is taken as seconds already and passed on unchanged.
		user.setGameRoleInfo(activity, role("12", "1500000000"), false);
		assertTrue(sdkCall("submitRoleData").contains("roleCTime=1500000000,"));

		// An 8-digit time is neither form, so the current time in seconds is sent instead. It is
		// checked against a 5-second window that opens before the call.
		long before = System.currentTimeMillis() / 1000;
		user.setGameRoleInfo(activity, role("12", "20200101"), false);
		String submitted = sdkCall("submitRoleData");
		// Keeps only the digits that follow "roleCTime=".
		long seconds = Long.parseLong(submitted.replaceAll(".*roleCTime=(\\d+),.*", "$1"));
		assertTrue(submitted, seconds >= before && seconds <= before + 5);
	}

	@Test
	public void badRoleIsLoggedAndANonNumericLevelSubmitsNothing() {
		// A level of "high" is not a number, so submitRoleData is never called. CheckGameRoleInfo
		// still logs the empty server name, and no other field because the rest are filled.
		GameRoleInfo role = role("high", "1600000000");
		role.setServerName("");
		UserAdapter.getInstance().setGameRoleInfo(activity, role, false);
		assertNull(sdkCall("submitRoleData"));
		assertTrue(logged("serverName is empty"));
		assertFalse(logged("gameRoleName is empty"));
	}

	@Test
	public void payHandsTheOrderToTheChannel() {
		SdkAdapter.getInstance().init(activity);
		heard.clear();
		PayAdapter pay = PayAdapter.getInstance();
		// Both attach_info and cp_order_id carry the game's order id, the amount 6 is written with
		// two decimals, and app_name comes from the string resource.
		pay.pay(activity, "", "", order(), role("10", ""));
		assertEquals("pay {app_name=Prosper Farm, attach_info=cp-7, cp_order_id=cp-7,"
				+ " notify_url=http://callback.sdk.quicksdk.net/callback/9/prosperfarm,"
				+ " order_amount=6.00, product_name=Seeds}", sdkCall("pay"));
		assertTrue(heard.isEmpty()); // the channel's unpaid answer only logs
		// The pay stays open until the next onResume, which reports it.
		assertTrue(pay.isAtPay());
		// The description is the count followed by the goods name: 3 and "Seeds" give "3Seeds".
		assertEquals("3Seeds", pay.getGoodsDes());
	}

	@Test
	public void payWithoutOrderActivityOrInitFails() throws Exception {
		// With no order, pay fails at once and never calls the SDK.
		PayAdapter.getInstance().pay(activity, "q-2", "", null, role("10", ""));
		assertEquals(1, heard.size());
		assertTrue(heard.get(0), heard.get(0).matches("pay\\.onFailed .*没有订单信息"));
		assertNull(sdkCall("pay"));

		// A null activity makes the SDK throw. The failure reaches the notifier, with the game's
		// order id and the exception's message, once onResume runs.
		PayAdapter.getInstance().pay(null, "q-2", "", order(), role("10", ""));
		ActivityAdapter.getInstance().onResume(activity);
		assertEquals("pay.onFailed cp-7 pay needs an activity", heard.get(1));

		// The field name must match UCGameSdk's field. Setting it to false makes the SDK's pay
		// throw the not-initialised exception.
		Field initialised = UCGameSdk.class.getDeclaredField("initialised");
		initialised.setAccessible(true);
		initialised.set(UCGameSdk.defaultSdk(), false); // as before any SdkAdapter.init
		PayAdapter.getInstance().pay(activity, "q-2", "", order(), role("10", ""));
		ActivityAdapter.getInstance().onResume(activity);
		assertEquals("pay.onFailed cp-7 pay before initSdk", heard.get(2));
		// Each of the three failures is reported exactly once.
		assertEquals(3, heard.size());
	}

	@Test
	public void exitReachesTheExitNotifier() {
		SdkAdapter sdk = SdkAdapter.getInstance();
		// exit reports a success, but checkUpdate reports nothing, so heard holds only the exit
		// outcome.
		sdk.exit(activity);
		sdk.checkUpdate(activity);
		assertEquals(Arrays.asList("exit.onSuccess"), heard);
		assertTrue(sdk.isShowExitDialog());
		assertEquals("3", sdk.getSdkSubVersion());
		assertEquals("9.5.8.0_7.6.6.5", sdk.getChannelSdkVersion());
	}

	@Test
	public void extendSupportsNoFunction() {
		ExtendAdapter extend = ExtendAdapter.getInstance();
		// No function type is supported: callFunction returns "", and the calls that take params
		// produce no outcome.
		assertEquals("", extend.callFunction(activity, 101));
		assertFalse(extend.isFunctionSupported(101));
		extend.callFunctionWithParams(activity, 101, "a");
		extend.callFunctionWithParamsCallBack(activity, 101, null, "a");
		assertTrue(heard.isEmpty());
	}

	@Test
	public void otherOutcomesReachTheirNotifiers() {
		// pay is called so the order id is known to payCanceled and payFailed, which report it.
		// Whatever pay itself reports is cleared before the checks.
		PayAdapter.getInstance().pay(activity, "q-3", "", order(), role("10", ""));
		heard.clear();
		UserAdapter user = UserAdapter.getInstance();
		SdkAdapter sdk = SdkAdapter.getInstance();
		user.switchAccountSuccessed(activity, "u2", "name", "t2");
		// The switch success is posted to the main looper, so idle runs it before the next calls
		// and keeps the order of the list.
		idle();
		user.switchAccountFailed("no");
		user.switchAccountCanceled();
		user.loginCanceled();
		user.loginFailed("denied");
		user.loginFailed(new RuntimeException("offline"));
		user.logoutFailed(new RuntimeException("busy"));
		PayAdapter.getInstance().payCanceled();
		PayAdapter.getInstance().payFailed(new RuntimeException("declined"));
		sdk.initFailed("bad");
		sdk.exitFailed(new RuntimeException("stuck"));
		// A null reason reaches the notifier as an empty message; otherwise the record would read
		// "exit.onFailed null".
		sdk.exitFailed((String) null);
		// Failures given as exceptions are reported by their message only; the trace is not
		// recorded.
		assertEquals(Arrays.asList("switch.onSuccess u2 t2", "switch.onFailed no", "switch.onCancel",
				"login.onCancel", "login.onFailed denied", "login.onFailed offline", "logout.onFailed busy",
				"pay.onCancel cp-7", "pay.onFailed cp-7 declined", "init.onFailed bad",
				"exit.onFailed stuck", "exit.onFailed "), heard);
	}

	@Test
	public void resourcesAreFoundUnderTheIdsOfR() {
		// getResId finds resources by name and type, giving the same ids as R. A style name
		// written with a dot matches the R field that uses an underscore.
		assertEquals(R.layout.dialog_privacy_show, ActivityAdapter.getResId("dialog_privacy_show", "layout"));
		assertEquals(R.drawable.qk_game_loading, ActivityAdapter.getResId("qk_game_loading", "drawable"));
		assertEquals(R.id.unitySurfaceView, ActivityAdapter.getResId("unitySurfaceView", "id"));
		assertEquals(R.mipmap.app_icon, ActivityAdapter.getResId("app_icon", "mipmap"));
		assertEquals(R.string.app_name, ActivityAdapter.getResId("app_name", "string"));
		assertEquals(R.style.UnityThemeSelector_Translucent,
				ActivityAdapter.getResId("UnityThemeSelector.Translucent", "style"));
		assertEquals(R.xml.network_config, ActivityAdapter.getResId("network_config", "xml"));
	}
}
