/*
 * Starts a channel SDK payment for a game order and reports the outcome to QuickSDK's pay
 * notifier. pay stores the order, sets atPay, and builds the SDK parameters from the configured
 * game name, the goods name, a two-decimal amount, a callback URL made from the channel type and
 * product code, and the order id. Failures raised while launching clear atPay and go through
 * payFailed. Success is reported later, when ActivityAdapter.onResume finds atPay still set and
 * calls paySuccessed, which reads the orderID and orderInfo stored by pay.
 */
package com.quicksdk.apiadapter.ucsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	/**
	 * Copied from ActivityAdapter.tag at construction, so onApplicationInit must have run first
	 * for it to be non-empty.
	 */
	private String tag = ActivityAdapter.tag;
	private String UCUid = "";
	private String orderID;
	private OrderInfo orderInfo;
	/**
	 * Set by pay just before the SDK call; cleared on a caught launch failure or by
	 * ActivityAdapter.onResume.
	 */
	private boolean atPay;

	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}

	/**
	 * 保留2位小数
	 * @param price 原价格
	 * @return 转化后的价格
	 */
	@SuppressLint("DefaultLocale")
	public String retainTwoDecimal(double price) {
		// Rounds to two places in the default locale: 6.0 gives "6.00" and 9.999 gives "10.00",
		// and some locales use a comma separator.
		return String.format("%.2f", price);
	}

	@Override
	public void pay(final Activity activity, String orderID, String channelOrderID,
                    final OrderInfo orderInfo, final GameRoleInfo roleInfo) {

		Log.d(tag, "pay");
		// payFailed(String) handles a null orderInfo, so this rejection is reported with an empty
		// cp order id.
		if (orderInfo == null) {

			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		// Stored before the SDK call because paySuccessed, the payFailed overloads and getOrderId
		// read them afterwards.
		this.orderID = orderID;
		this.orderInfo = orderInfo;
		try {

			CheckGameRoleInfo.setGameRoleInfo(roleInfo);
			atPay = true;

			String appName = AppConfig.getInstance().getConfigValue("channel_game_name");
			Log.d(tag, "appName========="+appName);
			Log.d(tag, "orderInfo.getGoodsName()========="+orderInfo.getGoodsName());
			Log.d(tag, "retainTwoDecimal(orderInfo.getAmount())========="+retainTwoDecimal(orderInfo.getAmount()));
			Log.d(tag, "getCallbackURL()========="+getCallbackURL());
			Log.d(tag, "getOrderId========="+getOrderId());
			SDKParams sdkParams = new SDKParams(); // 创建SDKParams实例，并设置实例参数
			sdkParams.put("app_name", appName); // 游戏应用名称
			sdkParams.put("product_name",orderInfo.getGoodsName()); // 商品名称
			sdkParams.put("order_amount", retainTwoDecimal(orderInfo.getAmount())); // 商品总金额，单位为元，保留2位小数点
			sdkParams.put("notify_url",getCallbackURL()); // 支付结果通知URL
			sdkParams.put("attach_info",getOrderId());
			sdkParams.put("cp_order_id", getOrderId());
			try {
				UCGameSdk.defaultSdk().pay(activity, sdkParams);
			}catch (IllegalArgumentException e) {
				Log.d(tag, "charge failed - IllegalArgumentException: " + e.getMessage());
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				Log.d(tag, "charge failed - AliLackActivityException: " + e.getMessage());
				e.printStackTrace();
				atPay = false;
				payFailed(e);
			} catch (AliNotInitException e) {
				Log.d(tag, "charge failed - AliNotInitException: " + e.getMessage());
				e.printStackTrace();
				atPay = false;
				payFailed(e);
			}

		} catch (Exception e) {
			atPay = false;
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
			Log.d(tag, "charge failed - Exception: " + e.getMessage() + "\n");
		}

	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
                       GameRoleInfo roleInfo) {
		// 此处不实现即可,功能与pay类似

	}

	@Override
	public String getPayParams() {
		return UCUid;
	}

	public void setUCUid(String ucUid) {
		this.UCUid = ucUid;
	}

	public String getGoodsDes() {
		// The count is prefixed only when it is not 1: a count of 3 and goods "Gem" give "3Gem",
		// while a count of 1 gives "Gem".
		return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
				+ orderInfo.getGoodsName();
	}

	public String getOrderId() {
		// Falls back to the cp order id when the order id given to pay is null or empty;
		// attach_info and cp_order_id both use this value.
		return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
	}

	public String getCallbackURL() {
		// The path is "/callback/" followed by the channel type, "/", and the product code.
		StringBuilder builder = new StringBuilder();
		builder.append("http://callback.sdk.quicksdk.net")
				.append("/callback/").append(AppConfig.getInstance().getChannelType())
				.append("/").append(AppConfig.getInstance().getProductCode());
		return builder.toString();
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onSuccess(orderID, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
	}

	/**
	 * Needs orderInfo from an earlier pay call, since it reads the cp order id without a null
	 * check.
	 */
	public void payFailed(Throwable error) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(error);
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), error.getMessage(), "");
	}

	public void payFailed(String msg) {
		Log.e(tag, "pay failed: " + msg);
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg,
							"");
	}

	/**
	 * Like paySuccessed, this reads orderInfo directly, so pay must have stored an order first.
	 */
	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null)
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
