/*
 * Bridges Android lifecycle callbacks to the channel SDK. onApplicationInit stores the application
 * context and builds the shared log tag. onCreate registers one event receiver whose handlers pass
 * login, logout and exit results to UserAdapter and SdkAdapter, and onDestroy unregisters it and
 * drops the context. onResume completes a payment by checking PayAdapter's atPay flag, which pay
 * sets before opening the SDK payment screen. The other adapters copy tag when they are
 * constructed, so onApplicationInit should run first.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Empty until onApplicationInit sets it to "channel." followed by the configured channel name.
	 */
	public static String tag = "";
	private static Context mContext;
	private SDKEventReceiver eventReceiver = null;
	/**
	 * Works only between onApplicationInit, which sets mContext, and onDestroy, which clears it.
	 */
	public static int getResId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type,
				mContext.getPackageName());
	}

	/**
	 * The JVM creates the holder's singleton lazily and thread-safely on the first getInstance
	 * call.
	 */
	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(tag, "onActivityResult");
	}

	

	@Override
	public void onApplicationInit(Context application) {
		mContext = application;
		tag = "channel."
				+ AppConfig.getInstance().getConfigValue(
						"quicksdk_channel_name");

		Log.i(tag, "onApplicationInit");

	}


	@Override
	public void onCreate(Activity activity) {


		Log.i(tag, "onCreate");
		// Exceptions here are swallowed, so a failed registration leaves the activity running
		// without SDK events.
		try{
			// Keeps a repeated onCreate from registering a second receiver.
			if (eventReceiver == null) {
				createEventReceiver(activity);
			}
		}catch (Exception e){

		}

		// Runs after registration, so a finished brought-to-front instance still leaves the
		// receiver registered.
		if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 ){  Log.d(tag, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT"); activity.finish();  return; }

	}

	private void createEventReceiver(final Activity activity) {
		this.eventReceiver = new SDKEventReceiver() {
			@Subscribe(event = 4)
			private void onLoginSucc(String sid) {
				// "1" and "noName" are fixed values sent along with the session id.
				UserAdapter.getInstance().loginSuccessed(activity, "1", "noName", sid);
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String error) {
				UserAdapter.getInstance().loginFailed(error);
			}


			@Subscribe(event = 7)
			private void onPaySucc(Bundle info) {
				Log.d(tag, "onPaySucc");

				String result = info.getString("response");

				Log.d(tag, "response========" + result);
				info.putString("result", "00");
				Log.d(tag, "onPaySucc pay succ" + info);
			}

			@Subscribe(event = 8)
			private void onPayFail(String error) {
				Log.d(tag, "onPayFail");
			}

			@Subscribe(event = 13)
			private void onLogoutSucc() {
				UserAdapter.getInstance().logoutSuccessed();
			}

			@Subscribe(event = 14)
			private void onLogoutFailed() {
				UserAdapter.getInstance().logoutFailed("");
			}

			@Subscribe(event = 15)
			private void onExitSucc() {
				SdkAdapter.getInstance().exitSuccessed();
			}
		};
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(tag, "onDestroy");
		// Cleared before unregistering, so getResId stops working even if the unregister call
		// throws.
		mContext = null;
		try {
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
			eventReceiver = null;

		} catch (Exception e) {
		}

	}



	@Override
	public void onNewIntent(Intent intent) {
		Log.i(tag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(tag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(tag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(tag, "onResume");
		//从支付界面返回时视为支付成功

		if(PayAdapter.getInstance().isAtPay()){
					// Cleared before paySuccessed so a later resume cannot report the same order
					// again.
					PayAdapter.getInstance().setAtPay(false);
					PayAdapter.getInstance().paySuccessed();
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(tag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(tag, "onStop");
	}

}
