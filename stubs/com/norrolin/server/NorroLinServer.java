/*
 * Stand-in for the VOA and translation server the app calls (not reachable from here): a small
 * HTTP server on loopback. It serves the articles of stubs/voa.json, newest first, all of them or
 * those of one topic, a short silent WAV as each article's audio, and translates text word by word
 * with dictionary 1's word list (src/main/data/wordlists/et.txt), leaving unknown words as they are.
 */
package com.norrolin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NorroLinServer {
    private final HttpServer server;
    private final JsonArray articles;
    private final Map<String, String> englishToThai = new HashMap<>();
    private final Map<String, String> thaiToEnglish = new HashMap<>();

    public NorroLinServer() throws IOException {
        articles = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/voa.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        for (String line : Files.readAllLines(Paths.get("src/main/data/wordlists/et.txt"))) {
            String[] entry = line.split("\t");
            if (entry.length == 2) {
                String meaning = entry[1].substring(entry[1].lastIndexOf('>') + 1).split(";")[0].trim();
                boolean thai = entry[0].charAt(0) > 0x7f;
                (thai ? thaiToEnglish : englishToThai).put(entry[0], meaning);
                (thai ? englishToThai : thaiToEnglish).putIfAbsent(meaning, entry[0]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's server setting takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Voa/index.php/voaParseData/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        if (path.endsWith(".wav")) {
            send(exchange, "audio/wav", silence());
            return;
        }
        JsonObject result = new JsonObject();
        if (path.endsWith("/translate")) {
            Map<String, String> words = "th-en".equals(query.get("lang")) ? thaiToEnglish : englishToThai;
            StringBuilder text = new StringBuilder();
            for (String word : query.getOrDefault("text", "").trim().split("\\s+")) {
                text.append(text.length() > 0 ? " " : "").append(words.getOrDefault(word.toLowerCase(), word));
            }
            result.addProperty("text", text.toString());
        } else {
            JsonArray data = new JsonArray();
            for (JsonElement article : articles) {
                JsonObject copy = article.getAsJsonObject().deepCopy();
                if (!query.containsKey("topic") || query.get("topic").equals(copy.get("topic").getAsString())) {
                    JsonArray audio = new JsonArray();
                    audio.add("http://127.0.0.1:" + server.getAddress().getPort() + "/audio/" + copy.get("id").getAsString() + ".wav");
                    copy.add("audioUrl", audio);
                    data.add(copy);
                }
            }
            result.add("data", data);
        }
        send(exchange, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One second of 8 kHz, 8-bit mono silence as a WAV file. */
    private static byte[] silence() {
        byte[] samples = new byte[8000];
        Arrays.fill(samples, (byte) 0x80);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples.length).put(samples);
        return wav.array();
    }
}
