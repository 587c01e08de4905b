// Stand-in for Alipay's PayTask (com.alipay.sdk, not served): the payment is not made (6001, the
// payer left) unless a test's own call set paid, which pays the next payment (9000) once.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by a test: the next payment is made. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "stand-in";
    }

    /**
     * Returns at once, where Alipay's pay blocks on the network.
     */
    public String pay(String payInfo) {
        boolean made = paid;
        paid = false;
        return made ? "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
