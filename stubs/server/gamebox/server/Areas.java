// Stand-in for the app's server: the one list of area handler classes.
package gamebox.server;

final class Areas {

    static Routes.Area[] all() {
        return new Routes.Area[]{
                new StartHandlers(),
                new AccountHandlers(),
                new PayHandlers(),
                new GameHandlers(),
                new TradeHandlers(),
                new ShopHandlers(),
                new ChatHandlers(),
                new CloudHandlers(),
                new OldHandlers(),
        };
    }
}
