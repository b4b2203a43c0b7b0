/*
 * Fulfils the extension interface without doing anything: every function type is reported as
 * unsupported, callFunction returns an empty string, and the parameterized calls only log the type
 * they received.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied once from ActivityAdapter.tag when the singleton is built, so it stays empty if that
	 * happens before onApplicationInit.
	 */
	private String tag = ActivityAdapter.tag;
	private SDKEventReceiver eventReceiver = null;

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	@Override
	public String callFunction(Activity activity, int functionType) {
		Log.d(tag, "callFunction");

		return "";
	}

	@Override
	public boolean isFunctionSupported(int functionType) {
		Log.d(tag, "isSupportedFunc");
		return false;
	}




	@Override
	public void callFunctionWithParams(Activity activity, int functionType, Object... params) {
		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="+functionType);


	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack, Object... params) {

		// The callback and params are not used here.
		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="+functionType);
	}





}
