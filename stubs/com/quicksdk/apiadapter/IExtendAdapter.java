// Stand-in for the host framework's extend adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
	String callFunction(Activity activity, int functionType);

	boolean isFunctionSupported(int functionType);

	void callFunctionWithParams(Activity activity, int functionType, Object... params);

	void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack,
			Object... params);
}
