// Stand-in for the host framework's callback type, handed to ExtendAdapter.callFunctionWithParamsCallBack.
package com.quicksdk;

public interface BaseCallBack {
}
