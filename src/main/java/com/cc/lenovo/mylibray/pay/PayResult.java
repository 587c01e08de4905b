/*
 * Splits the raw pay answer on ';' and keeps the text inside the braces of the resultStatus part;
 * the status stays null if there is none.
 */
package com.cc.lenovo.mylibray.pay;

/**
 * 支付宝支付结果: the answer of PayTask.pay, "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // For resultStatus={9000}, the cut runs from index 14 up to the last '}', giving
                // 9000.
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
