// Part of the stand-in for the app's backend (see ApiServer): registers each area's paths.
package appserver;

class Routes {
    static void registerAll(ApiServer server) {
        server.openRoute("api/login", r -> java.util.Map.of("token", server.state.login(), "userId", server.state.userId));
        HomeRoutes.register(server);
        MyRoutes.register(server);
        SignRoutes.register(server);
        CpaRoutes.register(server);
    }
}
