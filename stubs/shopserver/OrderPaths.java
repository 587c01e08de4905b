// Stand-in for the shop's web API, which can't be had.
package shopserver;

final class OrderPaths {
    private OrderPaths() {}
    static void register(ShopServer s) {}
}
