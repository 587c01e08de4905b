// Stand-in for ShareSDK's Wechat platform (a vendor service that can't be had here): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
