// Stand-in for the sign-in server, which is not part of this project. It takes the keys that
// LoginActivity POSTs and refuses every one with HTTP 403, so no key logs anybody in.
// Run: java stubs/SignInServer.java PORT (LoginActivity.signInUrl points at localhost:8080).

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class SignInServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
    }
}
