/*
 * Counts down on a TextView. While the timer runs the view is unclickable and shows the whole
 * seconds left; at the end it becomes clickable again with a fixed prompt text.
 */
package com.calvidor.calvidor.ui.customview;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyTimerCount extends CountDownTimer {
	private TextView tv;
	/**
	 * 
	 * @param millisInFuture 表示从开始到结束的时间 单位：毫秒
	 * @param countDownInterval 表示间隔 单位：毫秒
	 * @param tv 
	 */
	public MyTimerCount(long millisInFuture, long countDownInterval, TextView tv) {
		super(millisInFuture, countDownInterval);
		this.tv = tv;
	}

	public MyTimerCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		tv.setClickable(true);
		tv.setText("获取验证码");
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		tv.setClickable(false);
		// Integer division truncates, so 59,400 ms left shows 59.
		tv.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}
}
