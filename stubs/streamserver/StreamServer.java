// Stand-in for the channels' stream servers: on localhost:8089 it answers GET /<name>.m3u8 with a
// live HLS playlist for that channel, whose media sequence follows the clock, and 404 otherwise.
package streamserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamServer {

    public static final int PORT = 8089;
    private static final int SEGMENT_SECONDS = 6;
    private static final Pattern PLAYLIST = Pattern.compile("/(\\w+)\\.m3u8");

    /** Starts the server unless this JVM already serves the port. */
    public static synchronized void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", exchange -> {
            Matcher m = PLAYLIST.matcher(exchange.getRequestURI().getPath());
            if (m.matches() && "GET".equals(exchange.getRequestMethod())) {
                byte[] body = playlist(m.group(1), System.currentTimeMillis() / 1000 / SEGMENT_SECONDS)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    static String playlist(String channel, long sequence) {
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
        for (long n = sequence; n < sequence + 3; n++) {
            // Only playlists are served: the .ts segments a playlist lists get 404 here, where an
            // HLS server delivers them as media.
            text.append("#EXTINF:" + SEGMENT_SECONDS + ".0,\n" + channel + "_" + n + ".ts\n");
        }
        return text.toString();
    }
}
