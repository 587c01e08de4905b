// Stand-in for the RongIM chat SDK (a vendor service that can't be had here): what a message carries.
package io.rong.imlib.model;

public abstract class MessageContent {
}
