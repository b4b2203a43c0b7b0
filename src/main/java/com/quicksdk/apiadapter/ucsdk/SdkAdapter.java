/*
 * Bridges the UC game SDK's initialization and exit calls to the QuickSDK init and exit notifiers.
 * Initialization builds game parameters from app config values and launch-intent data, registers
 * an event receiver, and then starts the SDK. The result arrives either through the receiver's
 * event 1 and 2 callbacks or as a caught exception, and is forwarded to initSuccessed or
 * initFailed. exit forwards to the SDK and handles only thrown exceptions itself. One shared
 * instance is reached through getInstance, and printThrowableInfo is the stack-trace logger that
 * UserAdapter also uses.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Shares ActivityAdapter's log tag, so every adapter log appears under one tag.
     */
    private static String tag = ActivityAdapter.tag;

    /**
     * Assigned only here, so isShowExitDialog always reports true.
     */
    private boolean channelHasExitDialog = true;
    private SDKEventReceiver eventReceiver = null;
    @Override
    public void init(Activity activity) {
        Log.d(tag, "init");
        // Any exception from channelInit, such as a missing or non-numeric channel_game_id failing
        // parseInt, is reported to ExCollector under INIT and then becomes an init failure
        // callback.
        try {
            this.channelInit(activity);
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
    }


    /** 渠道初始化,将游戏客户端相关数据提交到UC SDK */
    private void channelInit(Activity activity) {
        // 初始化结果通过事件回调通知：事件1为初始化成功，事件2为初始化失败
        eventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                // SDK初始化成功

                initSuccessed();
            }

            // The description may be null; initFailed(String) passes it to the notifier as an
            // empty string in that case.
            @Subscribe(event = 2)
            private void onInitFailed(String desc) {
                // SDK初始化失败

                initFailed(desc);
            }
        };

        // The receiver is registered before initSdk, so it is already in place when initSdk runs
        // and the init result events can arrive.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        Intent intent = activity.getIntent();
        // Launch data comes first from the intent's data URI; if that is null or empty, the "data"
        // string extra is used instead, and the result, possibly null, is passed as pullup_info.
        String data = intent.getDataString();
        ParamInfo gpi = new ParamInfo();
        gpi.setGameId(Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_game_id")));
        Log.d(tag, "gpi.getGameId()======" + gpi.getGameId());
        // 开启充值记录
        gpi.setEnablePayHistory(true);
        // 用户切换帐号功能是否开放,true为开放，false为不开放.
        gpi.setEnableUserChange(true);
        boolean isLandscape = false;
        // Only the exact value "landscape" selects landscape; any other value gives portrait.
        if (AppConfig.getInstance().getConfigValue("screenOrientation").equals("landscape")) {
            isLandscape = true;
        }

        gpi.setOrientation(isLandscape ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        // 日志等级设置
        sdkParams.put("logLevel", UCLogLevel.DEBUG);

        sdkParams.put("debugMode", false);
        sdkParams.put("gameParams", gpi);
        if (TextUtils.isEmpty(data)) {
            data = intent.getStringExtra("data");
        }
        sdkParams.put("pullup_info", data);
        // Only AliLackActivityException is caught here; other exceptions from initSdk reach init's
        // catch, which also reports them to ExCollector.
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            Log.e(tag, "初始化异常");
            Log.e(tag, e.toString());
            initFailed(e);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        try {
            // Null passes no extra parameters; a thrown exception is reported under EXIT and then
            // sent to exitFailed.
            UCGameSdk.defaultSdk().exit(activity, null);

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public void checkUpdate(Activity activity) {
        // nothing todo
    }

    @Override
    public String getSdkSubVersion() {
        return "3";
    }

    @Override
    public String getChannelSdkVersion() {
        // 渠道SDK版本号
        return "9.5.8.0_7.6.6.5";
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * ex.getMessage() may be null and is passed unchanged, unlike the String overload, which maps
     * null to an empty string; the second argument is always empty.
     */
    public void initFailed(Throwable ex) {
        Log.e(tag, "init failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(ex.getMessage(), "");
        }
    }

    public void initFailed(String content) {
        Log.e(tag, "init failed:" + content);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(content == null ? "" : content, "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable ex) {
        Log.e(tag, "exit failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(ex.getMessage(), "");
        }
    }

    public void exitFailed(String content) {
        Log.e(tag, "exit failed :" + content);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * The stack trace is written into a StringWriter so that it is logged as a single error entry
     * between begin and end markers; ex must not be null.
     */
    public static void printThrowableInfo(Throwable ex) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Log.e(tag, stringWriter.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    // 静态类,主要是为了快速获取Sdk单例.
    private static class AdapterHolder {
        /**
         * Created when getInstance first touches AdapterHolder; JVM class initialization gives a
         * single instance without explicit locking.
         */
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
