// Stand-in for WeChat's sign-in server: a small HTTP server on loopback that answers
// /sns/oauth2/access_token, trading a login code for an access token and an openid made from the app id
// and the code, and answering an errcode for an empty code or a wrong grant type.
package wechat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SignInServer {
    private final HttpServer server;

    public SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sns/oauth2/access_token", this::answer);
        server.start();
    }

    /** The address to give WechatLogin in place of WeChat's host. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String code = query.getOrDefault("code", "");
        String body;
        // The secret is never checked and any non-empty code passes, even a reused one, whereas
        // WeChat rejects a wrong secret and accepts each code only once.
        if (code.isEmpty() || !"authorization_code".equals(query.get("grant_type"))) {
            body = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        } else {
            String appId = query.getOrDefault("appid", "");
            String openid = "o" + UUID.nameUUIDFromBytes((appId + "/" + code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            String token = UUID.nameUUIDFromBytes((openid + "/token").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            // Unlike WeChat's reply, no refresh_token is included.
            body = "{\"access_token\":\"" + token + "\",\"expires_in\":7200,\"openid\":\"" + openid
                    + "\",\"scope\":\"snsapi_userinfo\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
