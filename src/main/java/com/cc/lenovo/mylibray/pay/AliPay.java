/*
 * Pays an order through the Alipay SDK off the main thread and reports the outcome through
 * AliPayCallBack. The constructor and setters fill the order fields. pay() starts a worker thread
 * whose run() builds the order string, signs it with the configured RSA key and calls the blocking
 * PayTask.pay. The result is then posted to a Handler bound to the constructing thread, where
 * handleMessage maps its status to one callback.
 */
package com.cc.lenovo.mylibray.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 支付宝充值
 */
public class AliPay implements Handler.Callback,Runnable {
	/**
	 * Message tag shared by run() and handleMessage(); messages with any other what value are
	 * ignored.
	 */
	private final int WHAT = 35;
	private String money;
	private String body;
	private String subject;
	private String out_trade_no;
	/**
	 * Counted in minutes: getOrderInfo appends "m", so "30" becomes it_b_pay="30m".
	 */
	private String outTime = "30";
	private String extern_token;
	private String return_url = "m.alipay.com";
	private AliPayCallBack payCallBack;
	/**
	 * Bound to the constructing thread's Looper, so results are delivered there; constructing on a
	 * thread without a Looper throws.
	 */
	private Handler handler = new Handler(this);
	/**
	 * A Thread can start only once, so a second pay() on the same instance throws
	 * IllegalThreadStateException.
	 */
	private Thread thread = new Thread(this);
	private boolean expressGateway;
	
	/**
	 * 调用支付宝支付
	 * @param subject	商品的标题或交易标题
	 * @param body		商品详细描述
	 * @param money		支付金额
	 * @param out_trade_no	唯一订单号
	 * @param payCallBack	支付成功这后接口回调
	 */
	public AliPay(String subject, String body, String money, String out_trade_no, AliPayCallBack payCallBack){
		this.money = money;
		this.subject = subject;
		this.body = body;
		this.out_trade_no = out_trade_no;
		this.payCallBack = payCallBack;
	}
	
	/**
	 * 设置支付超时时间
	 * 默认30分钟，从支付宝创建交易起，若在此时间内未付款，则交易自动关闭。取值范围1m～15d
	 * m-分钟，h-小时，d-天，1c-当天（1c-当天的情况下，无论交易何时创建，都在0点关闭），
	 * 该参数数值不接受小数点，如1.5h，可转换为90m
	 */
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	/**
	 * 一些情况（如分账需求），需要使用商户号支付中获取的token，在商户收银台支付完成后需要加入此参数。
	 * 注意：如果没有分账需求请不要加入此参数。
	 */
	public void setExtern_token(String extern_token) {
		this.extern_token = extern_token;
	}
	
	/**
	 * 支付宝页面单一设计接入
	 * 是否支持回跳
	 */
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

	/**
	 * 只用网银支付
	 */
	public void setIsUserExpressGateway(boolean expressGateway) {
		this.expressGateway = expressGateway;
	}
	
	/**
	 * create the order info. 创建订单信息
	 */
	private String getOrderInfo() {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + Toolkit.getConfigProperties("DEFAULT_PARTNER") + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + Toolkit.getConfigProperties("DEFAULT_SELLER") + "\"";
		// 订单ID（由商家自行制定）
		orderInfo += "&out_trade_no=" + "\"" + (TextUtils.isEmpty(out_trade_no) ? getOutTradeNo() : out_trade_no) + "\"";
		// 商品标题
		orderInfo += "&subject=" + "\"" + (TextUtils.isEmpty(subject) ? "充值金额" : subject) + "\"";
		// 商品描述
		orderInfo += "&body=" + "\"" + (TextUtils.isEmpty(body) ? "充值" : body) + "\"";
		// 商品价格
		orderInfo += "&total_fee=" + "\"" + money + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + Toolkit.getConfigProperties("NOTIFY_URL") + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间 
		orderInfo += "&it_b_pay=\"" + outTime + "m\"";
		// extern_token is sent only when non-empty; a null or empty value leaves the field out.
		if(!TextUtils.isEmpty(extern_token)){
			// 商户支付收银台获取的标识
			orderInfo += "&extern_token=" + "\"" + extern_token + "\"";
		}
		// 支付完成后页面单一设计接入是否支持回跳
		orderInfo += "&return_url=" + "\"" + return_url + "\"";
		// 若只使用网银支付
		if(expressGateway){
			// Added only after setIsUserExpressGateway(true); the default false omits it.
			orderInfo += "&paymethod=\"expressGateway\"";
		}
		return orderInfo;
	}
	
	/**
	 * get the out_trade_no for an order. 获取订单号
	 */
	private String getOutTradeNo() {
		// Example: stamp "0612153045" plus nextInt() -123456789 gives "0612153045-123456789", cut
		// to 15 characters "0612153045-1234", then stripped of non-digits to "06121530451234", so
		// a negative number yields 14 digits.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, Math.min(15, key.length()));
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		return p.matcher(key).replaceAll("").trim();
	}
	
	/**
	 * sign the order info. 对订单信息进行签名
	 */
	public String sign(String content) {
		// The order string is signed unencoded; only the signature is URL-encoded afterwards in
		// run().
		return SignUtils.sign(content, Toolkit.getConfigProperties("RSA_PRIVATE"));
	}
	
	/**
	 * get the sign type we use. 获取签名方式
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**获取支付宝Sdk版本号**/
	public void getSDKVersion() {
		// Uses the foreground activity from ScreenManagerUtil, and the toast must be shown from
		// the UI thread.
		PayTask payTask = new PayTask(ScreenManagerUtil.getScreenManager().currentActivity());
		String version = payTask.getVersion();
		Toast.makeText(ScreenManagerUtil.getScreenManager().currentActivity(), version, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns at once; the outcome arrives later through payCallBack on the handler's thread.
	 */
	public void pay(){
		thread.start();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case WHAT: {
			PayResult payResult = new PayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				payCallBack.onComplete();
				} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				//8000代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					payCallBack.onProcessing();
				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					payCallBack.onFailure();
				}
			}
			break;
		}
		default:
			break;
		}
		// Returning false lets the Handler fall through to its own handleMessage, which a plain
		// Handler leaves empty.
		return false;
	}
	
	@Override
	public void run() {
		// prepare订单信息
		String orderInfo = getOrderInfo();
		Log.i("tag",orderInfo + "==orderInfo====");
		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		Log.i("tag",sign + "==sign====");
		// If encoding fails, the unencoded signature is still appended.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		// The activity is read when the worker runs, not when pay() was called, and PayTask.pay
		// blocks this worker until the Alipay flow returns.
		PayTask alipay = new PayTask(ScreenManagerUtil.getScreenManager().currentActivity());
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);
		Log.i("Alipay", "result = " + result);

		//通过Handler，在主线程更新UI
		Message msg = new Message();
		// The tag lets handleMessage recognise this result once sendMessage delivers it to the
		// constructing thread.
		msg.what = WHAT;
		msg.obj = result;
		handler.sendMessage(msg);
	}
	
	/**
	 * One is called per result, and payCallBack must be non-null: status 9000 maps to onComplete,
	 * 8000 to onProcessing, and any other value to onFailure.
	 */
	public interface AliPayCallBack {
		void onComplete();
		/**在客户端，因支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）**/
		void onProcessing();
		void onFailure();
	}

}
