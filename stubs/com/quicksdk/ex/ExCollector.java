// Stand-in for the host framework's error collector: it logs the report.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	public static void reportError(Throwable error, ExNode node) {
		Log.e("ExCollector", "error at " + node, error);
	}
}
