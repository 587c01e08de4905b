package com.cc.lenovo.mylibray.net;

/******************************************************************
 *网络请求接口
 ******************************************************************/
public interface ApiLisener {
	/**准备联网**/
	void onPrepare();
	/**成功**/
	void onSuccess(String result);
	/**失败**/
	void onFail(String errorCode, String msg);
}
