// STAND-IN, not the real service: a small local replacement for the OpenOpus API
// (https://api.openopus.org/), serving only the two endpoints the app's OpenOpusRepository calls,
// searched for real over the composers and works in openopus-data.txt.
// Start by hand from the project folder: java stubs/openopus/OpenOpusStub.java [port] [data file]
// then point AppSettings.openOpusBaseUrl at http://localhost:<port>/ ; tests call start(0).
package openopus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OpenOpusStub {
    record Work(String id, String title, String subtitle) {}
    record Composer(String id, String name, String completeName, String epoch, List<Work> works) {}

    /** Reads "id|name|complete name|epoch" lines, each followed by its indented "title|subtitle" works. */
    static List<Composer> load(Path file) throws IOException {
        List<Composer> composers = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.trim().split("\\|", -1);
            if (Character.isWhitespace(line.charAt(0))) {
                Composer c = composers.get(composers.size() - 1);
                c.works().add(new Work(c.id() + String.format("%02d", c.works().size() + 1), f[0], f.length > 1 ? f[1] : ""));
            } else {
                composers.add(new Composer(f[0], f[1], f[2], f[3], new ArrayList<>()));
            }
        }
        return composers;
    }

    /** Starts the server on [port] (0: a free one) over the default data file. */
    public static HttpServer start(int port) throws IOException {
        return start(port, Path.of("stubs/openopus/openopus-data.txt"));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        List<Composer> composers = load(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // GET /omnisearch/{query}/{offset}.json: composers whose name holds the query (work null),
        // then works whose title holds it, ten a page.
        server.createContext("/omnisearch/", ex -> {
            String[] p = ex.getRequestURI().getPath().split("/");
            String q = p.length > 3 ? p[2].toLowerCase(Locale.ROOT) : "";
            int offset = p.length > 3 ? Integer.parseInt(p[3].replace(".json", "")) : 0;
            List<String> hits = new ArrayList<>();
            for (Composer c : composers)
                if (!q.isBlank() && (c.name() + " " + c.completeName()).toLowerCase(Locale.ROOT).contains(q))
                    hits.add("{\"composer\":" + json(c) + ",\"work\":null}");
            for (Composer c : composers)
                for (Work w : c.works())
                    if (!q.isBlank() && w.title().toLowerCase(Locale.ROOT).contains(q))
                        hits.add("{\"composer\":" + json(c) + ",\"work\":" + json(w) + "}");
            if (offset >= hits.size()) { send(ex, "{\"status\":{\"success\":\"false\",\"error\":\"Nothing found\"}}"); return; }
            int end = Math.min(offset + 10, hits.size());
            send(ex, "{\"status\":{\"success\":\"true\",\"source\":\"stub\"},\"results\":["
                    + String.join(",", hits.subList(offset, end)) + "],\"next\":" + (end < hits.size() ? end : "false") + "}");
        });
        // GET /work/list/composer/{id}/genre/all.json: all works of one composer.
        server.createContext("/work/list/composer/", ex -> {
            String id = ex.getRequestURI().getPath().split("/")[4];
            Composer c = composers.stream().filter(it -> it.id().equals(id)).findFirst().orElse(null);
            if (c == null) { send(ex, "{\"status\":{\"success\":\"false\",\"error\":\"Composer not found\"}}"); return; }
            List<String> works = new ArrayList<>();
            for (Work w : c.works()) works.add(json(w));
            send(ex, "{\"status\":{\"success\":\"true\",\"rows\":" + works.size() + "},\"composer\":" + json(c)
                    + ",\"works\":[" + String.join(",", works) + "]}");
        });
        server.start();
        return server;
    }

    static String json(Composer c) {
        return "{\"id\":" + str(c.id()) + ",\"name\":" + str(c.name()) + ",\"complete_name\":" + str(c.completeName())
                + ",\"epoch\":" + str(c.epoch()) + "}";
    }

    static String json(Work w) {
        return "{\"id\":" + str(w.id()) + ",\"title\":" + str(w.title()) + ",\"subtitle\":" + str(w.subtitle()) + "}";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (var out = ex.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("OpenOpus stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
