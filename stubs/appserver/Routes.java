// Part of the stand-in for the app's backend (see ApiServer): registers each area's paths.
package appserver;

class Routes {
    static void registerAll(ApiServer server) {
        HomeRoutes.register(server);
        MyRoutes.register(server);
        SignRoutes.register(server);
        CpaRoutes.register(server);
    }
}
