package com.calvidor.calvidor.presenter;

/**
 * Presenter for sending an offline message to a guide.
 */
public interface GuiderTalkPresenter {

    // 发送离线消息
    void sendMessage(String greebytoken, int fromid, int toMember,int OrderType ,String author);

}
