// Stand-in for the RongIM chat SDK (a vendor service that can't be had here): conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
