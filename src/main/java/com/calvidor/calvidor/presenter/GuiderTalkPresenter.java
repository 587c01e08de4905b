/*
 * Contract for sending an offline message from one user id to another.
 */
package com.calvidor.calvidor.presenter;

public interface GuiderTalkPresenter {

    // 发送离线消息
    void sendMessage(String greebytoken, int app, int toUID,int fromUID ,String cotent);

}
