/*
 * Carries the reply to an order submission: a message string, one main order id, the amount to pay
 * and a list of individual order ids.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class SubmitOrderInfo {

    /**
     * message : Success
     * mainOrderId : 1466567
     * payMoney : 1
     * orderIds : [1457634,1457635]
     */

    private String message;
    private int mainOrderId;
    /**
     * Held as a double, so amounts such as 0.1 are binary approximations; round or format before
     * showing or comparing.
     */
    private double payMoney;
    private List<Integer> orderIds;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(int mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public List<Integer> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Integer> orderIds) {
        this.orderIds = orderIds;
    }
}
