// Stand-in for the app's API server (AppConfig.apiHost), which can't be had here: a small working
// replacement on 127.0.0.1 that the launcher and the tests start. It checks the AES-encrypted
// x-token and x-appkey headers, decrypts the form fields with the same scheme as CryptoUtil
// (AES/ECB/PKCS5, Base64), and answers each action the app calls:
// - aiStreamRequestWithEncryptedData: streams "data:" chunks of a reply built from the user's last
//   message (no language model: the reply restates and counts what was sent), then [DONE];
// - requestSyncronizedAiText2ImageGeneratorCreateTask / ...Image2Image...: makes a PNG whose size
//   follows the aspect ratio and whose colour follows the prompt (and the uploaded images), and
//   answers its URL, which GET /images/<n>.png serves;
// - requestReportContent: keeps the reported JSON (reports()).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer implements Closeable {
    private final String tokenKey;
    private final String appKey;
    private final String apiToken;
    private final String apiAppKey;
    private final HttpServer server;
    private final List<byte[]> images = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> prompts = new CopyOnWriteArrayList<>();

    /** The keys and credentials are the ones the app is given (remote config "apiKeys"). */
    public ApiServer(String tokenKey, String appKey, String apiToken, String apiAppKey) throws IOException {
        this.tokenKey = tokenKey;
        this.appKey = appKey;
        this.apiToken = apiToken;
        this.apiAppKey = apiAppKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, e.g. http://127.0.0.1:41234 (AppConfig.apiHost). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The report bodies received, oldest first. */
    public List<String> reports() {
        return reports;
    }

    /** The decrypted request data of every chat and image request, oldest first. */
    public List<String> prompts() {
        return prompts;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                int n = Integer.parseInt(path.replaceAll("\\D", ""));
                send(exchange, 200, "image/png", images.get(n));
                return;
            }
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String action = query.replaceFirst(".*action=", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (action.equals("requestReportContent")) {
                reports.add(new String(body, StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!authorized(exchange)) {
                send(exchange, 401, "application/json", "{\"error\":{\"message\":\"unauthorized\",\"code\":\"401\"}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (action.equals("aiStreamRequestWithEncryptedData")) {
                String data = decrypt(form(body).get("data"), appKey);
                prompts.add(data);
                stream(exchange, reply(JsonParser.parseString(data).getAsJsonObject()));
            } else if (action.contains("2ImageGenerator")) {
                Map<String, List<byte[]>> parts = multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
                String data = decrypt(new String(parts.get("data").get(0), StandardCharsets.UTF_8), appKey);
                prompts.add(data);
                JsonObject request = JsonParser.parseString(data).getAsJsonObject();
                int colour = request.get("prompt").getAsString().hashCode();
                for (byte[] upload : parts.getOrDefault("image[]", List.of())) colour = colour * 31 + java.util.Arrays.hashCode(upload);
                String[] ratio = request.get("aspectRatio").getAsString().split(":");
                int w = Integer.parseInt(ratio[0].trim()), h = Integer.parseInt(ratio[1].trim());
                images.add(png(256 * w / Math.max(w, h), 256 * h / Math.max(w, h), colour));
                String answer = "{\"status\":\"success\",\"image\":\"" + url() + "/images/" + (images.size() - 1) + ".png\"}";
                send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Both headers hold "<credential>___<seconds>", each under its own key. */
    private boolean authorized(HttpExchange exchange) {
        try {
            String token = decrypt(exchange.getRequestHeaders().getFirst("x-token"), tokenKey);
            String key = decrypt(exchange.getRequestHeaders().getFirst("x-appkey"), appKey);
            return token.startsWith(apiToken + "___") && key.startsWith(apiAppKey + "___");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Restates the last user message and counts what came with the conversation. */
    private static String reply(JsonObject request) {
        JsonArray messages = request.getAsJsonArray("messages");
        StringBuilder text = new StringBuilder();
        int images = 0, files = 0, userMessages = 0;
        for (JsonElement m : messages) {
            JsonObject message = m.getAsJsonObject();
            if (!message.get("role").getAsString().equals("user")) continue;
            userMessages++;
            text.setLength(0);
            for (JsonElement c : message.getAsJsonArray("content")) {
                String type = c.getAsJsonObject().get("type").getAsString();
                if (type.equals("text")) text.append(c.getAsJsonObject().get("text").getAsString());
                else if (type.equals("image_url")) images++;
                else if (type.equals("file")) files++;
            }
        }
        String words = text.toString().trim();
        int count = words.isEmpty() ? 0 : words.split("\\s+").length;
        return "You said: \"" + words + "\" (" + count + " words). This is message " + userMessages
                + " of the chat, with " + images + " images and " + files + " files so far.";
    }

    private static void stream(HttpExchange exchange, String reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        for (String word : reply.split("(?<= )")) {
            JsonObject delta = new JsonObject();
            delta.addProperty("content", word);
            JsonObject choice = new JsonObject();
            choice.add("delta", delta);
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject chunk = new JsonObject();
            chunk.add("choices", choices);
            out.write(("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    /** multipart/form-data parts by field name. */
    private static Map<String, List<byte[]>> multipart(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.replaceFirst(".*boundary=", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, List<byte[]>> parts = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headers.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A PNG of one solid colour. */
    private static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
