/*
 * Callbacks for sending a message; success passes a TransmissionInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.TransmissionInfo;

public interface GuiderTalkView {
    void sendMessageSucces(TransmissionInfo transmissionInfo);
    void sendLoading();
    void sendFail();
}
