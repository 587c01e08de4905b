// Stand-in for the shop's web API, which can't be had.
package shopserver;

final class GoodsPaths {
    private GoodsPaths() {}
    static void register(ShopServer s) {}
    static Object favouriteItem(ShopServer s, ShopServer.Good g) { return ShopServer.obj("PID", g.id, "Product_Name", g.name, "Images", s.img(g.image), "ShopPrice", g.price); }
}
