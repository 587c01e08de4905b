// Stand-in for ShareSDK's QQ platform (a vendor service that can't be had here): its name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
