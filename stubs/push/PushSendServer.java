// Stand-in for the push service's send endpoint (not served here): a JDK-only HTTP server that takes
// the POST to /fcm/send, prints its JSON body and answers a message id.
// Start it with: java stubs/push/PushSendServer.java [port]   (port 8089 when none is given)
package push;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class PushSendServer {
    /** Each body taken, in order of arrival. */
    public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AtomicLong messageIds = new AtomicLong();
        server.createContext("/fcm/send", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("push send: " + body);
            received.add(body);
            byte[] answer = ("{\"message_id\":" + messageIds.incrementAndGet() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("push send stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
