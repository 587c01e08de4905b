// Stand-in for the shop's web API, which can't be had.
package shopserver;

final class GuidePaths {
    private GuidePaths() {}
    static void register(ShopServer s) {}
}
