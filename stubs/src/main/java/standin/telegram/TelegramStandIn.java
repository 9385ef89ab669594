// Stands in for Telegram's Bot API: answers sendMessage on 127.0.0.1 and records what it received.
package standin.telegram;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class TelegramStandIn {
    private static final Pattern SEND_MESSAGE = Pattern.compile("/bot([^/]+)/sendMessage");

    private final HttpServer server;
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    private TelegramStandIn(HttpServer server) {
        this.server = server;
    }

    public static TelegramStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        TelegramStandIn standIn = new TelegramStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Map<String, String>> received() {
        return List.copyOf(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Matcher matcher = SEND_MESSAGE.matcher(exchange.getRequestURI().getPath());
            if (!matcher.matches()) {
                answer(exchange, 404, "{\"ok\":false,\"error_code\":404,\"description\":\"Not Found\"}");
                return;
            }
            // Only POST is answered here, while the Bot API also accepts GET.
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"ok\":false,\"error_code\":405,\"description\":\"Method Not Allowed\"}");
                return;
            }
            Map<String, String> message = new LinkedHashMap<>();
            message.put("token", matcher.group(1));
            try (InputStream in = exchange.getRequestBody()) {
                // Only URL-encoded form bodies become fields, though the Bot API also accepts
                // JSON, and the token is never checked, where Telegram rejects an unknown one with
                // 401.
                message.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            received.add(Collections.unmodifiableMap(message));
            System.out.println("TELEGRAM chat_id=" + message.get("chat_id") + " text=" + message.get("text"));
            System.out.flush();
            // The result is an empty object, not the sent Message the Bot API returns.
            answer(exchange, 200, "{\"ok\":true,\"result\":{}}");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        TelegramStandIn standIn = start(port);
        System.out.println(standIn.baseUrl());
    }
}
