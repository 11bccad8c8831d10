// One request to the backend stand-in: query, path variables, JSON or multipart body, and the user
// its AccessToken names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {
    /** A multipart part that carried a file. */
    static final class Part {
        final String name, fileName, type; final byte[] bytes;
        Part(String name, String fileName, String type, byte[] bytes) { this.name = name; this.fileName = fileName; this.type = type; this.bytes = bytes; }
    }

    final String method, path;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> vars;
    final Map<String, String> headers = new HashMap<>();
    final byte[] body;
    Store.User user;
    String token;
    private JsonElement json;

    Req(HttpExchange ex, String path, Map<String, String> vars, byte[] body) {
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = path;
        this.vars = new HashMap<>(vars);
        this.body = body;
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
            if (!e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { return s; }
    }

    String header(String lowerName) { return headers.get(lowerName); }

    /** A path variable or query value; "null" (as Retrofit writes a null String) counts as absent. */
    String q(String name) {
        String v = vars.containsKey(name) ? vars.get(name) : query.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String need(String name) {
        String v = q(name);
        if (v == null) throw BackendServer.biz(400, "缺少参数 " + name);
        return v;
    }

    int qi(String name, int def) {
        String v = q(name);
        try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw BackendServer.biz(400, "参数 " + name + " 不是数字"); }
    }

    long ql(String name, long def) {
        String v = q(name);
        try { return v == null ? def : Long.parseLong(v.trim()); } catch (NumberFormatException e) { throw BackendServer.biz(400, "参数 " + name + " 不是数字"); }
    }

    JsonElement json() {
        if (json == null) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try { json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s); }
            catch (RuntimeException e) { throw BackendServer.biz(400, "请求体不是 JSON"); }
        }
        return json;
    }

    JsonObject obj() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray arr() {
        JsonElement e = json();
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- JSON body field readers ----
    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    static int i(JsonObject o, String name, int def) {
        JsonElement e = o.get(name);
        try { return e == null || e.isJsonNull() ? def : e.getAsInt(); } catch (RuntimeException x) { return def; }
    }

    static long l(JsonObject o, String name, long def) {
        JsonElement e = o.get(name);
        try { return e == null || e.isJsonNull() ? def : e.getAsLong(); } catch (RuntimeException x) { return def; }
    }

    static Integer in(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try { return e == null || e.isJsonNull() ? null : e.getAsInt(); } catch (RuntimeException x) { return null; }
    }

    static boolean b(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try { return e != null && !e.isJsonNull() && e.getAsBoolean(); } catch (RuntimeException x) { return false; }
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    /** The file parts of a multipart/form-data body. */
    List<Part> files() {
        List<Part> out = new ArrayList<>();
        String ct = header("content-type");
        if (ct == null || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) return out;
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return out;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // Only quoted name="..." and filename="..." parameters are read. A part whose
            // parameters are unquoted tokens, which the multipart format also allows, gets null
            // for them. A part with no filename is dropped.
            String name = attr(head, "name"), fileName = attr(head, "filename"), type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
            int end = next - 2; // CRLF before the delimiter
            byte[] bytes = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
            if (fileName != null) out.add(new Part(name, fileName, type, bytes));
            pos = next;
        }
        return out;
    }

    private static String attr(String head, String key) {
        String k = key + "=\"";
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            int i = line.indexOf("; " + k);
            if (i < 0) i = line.indexOf(";" + k);
            if (i < 0) continue;
            int s = line.indexOf(k, i) + k.length(), e = line.indexOf('"', s);
            return e < 0 ? null : line.substring(s, e);
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
