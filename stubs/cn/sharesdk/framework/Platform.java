// Stand-in for ShareSDK's Platform (a vendor service that can't be had here): a share target by name.
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        /**
         * Kept nowhere here; ShareSDK sends the type with the share.
         */
        public void setShareType(int shareType) {
        }
    }
}
