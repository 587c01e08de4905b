// Stand-in for the RongIM chat SDK (a vendor service that can't be had here): a sent message is
// numbered and reported to both callbacks on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Unlike the RongCloud client, which delivers messages through its server, this stub sends nothing
 * over the network. Only a null or empty target id fails, and ids count up from 1.
 */
public class RongIMClient {

    private int lastMessageId;

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    @SuppressWarnings("unchecked")
    public void sendMessage(Conversation.ConversationType type, String targetId, final MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback,
                            @SuppressWarnings("rawtypes") final ResultCallback resultCallback) {
        final int id = ++lastMessageId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (targetId == null || targetId.isEmpty()) {
                callback.onError(id, ErrorCode.RC_MSG_SEND_FAIL);
                resultCallback.onError(ErrorCode.RC_MSG_SEND_FAIL);
            } else {
                callback.onSuccess(id);
                resultCallback.onSuccess(content);
            }
        });
    }
}
