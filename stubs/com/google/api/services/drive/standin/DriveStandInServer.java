/*
 * Serves a loopback HTTP imitation of the Drive v3 files endpoints. handle routes each request by
 * path and method. startUpload opens a resumable upload and receive finishes it, calling store to
 * write the content and a properties file into the folder for the request's bearer token. Unlike
 * Drive, it keeps files flat in that folder with one parent each, and answers only the requests
 * that handle routes.
 */
package com.google.api.services.drive.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google Drive v3 REST service, which this machine cannot reach. A small HTTP
 * server on the loopback address that answers the requests the app's Drive client
 * (google-api-services-drive) sends: files.list by name, files.create and files.update as
 * resumable uploads, files.get (alt=media on the download path), and files.delete. Each bearer token (one per
 * signed-in account) gets its own folder under the given directory; a file is kept there as
 * {@code <id>} (content) beside {@code <id>.properties} (name, mimeType, parent, times).
 * DriveHelper sends requests here when the system property {@code drive.root.url} holds
 * {@link #rootUrl}.
 */
public final class DriveStandInServer {
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final String DOWNLOAD = "/download/drive/v3/files";
    private static final Pattern NAME_QUERY = Pattern.compile("\\s*name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*");

    private final File dir;
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Open resumable uploads by upload_id: the file's metadata, its id (null for a new file) and the bytes so far. */
    private final Map<String, Upload> uploads = new HashMap<>();

    private static final class Upload {
        final File accountDir;
        final String fileId;
        final JsonObject metadata;
        final String mimeType;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();

        Upload(File accountDir, String fileId, JsonObject metadata, String mimeType) {
            this.accountDir = accountDir;
            this.fileId = fileId;
            this.metadata = metadata;
            this.mimeType = mimeType;
        }
    }

    private DriveStandInServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server keeping its files under dir, on the given port (0: any free one). */
    public static DriveStandInServer start(File dir, int port) throws IOException {
        DriveStandInServer standIn = new DriveStandInServer(dir, port);
        standIn.server.start();
        return standIn;
    }

    /** The root URL to hand to the Drive client, e.g. for the drive.root.url property. */
    public String rootUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the stand-in on its own: args are the folder and the port; prints the root URL. */
    public static void main(String[] args) throws IOException {
        DriveStandInServer standIn = start(new File(args.length > 0 ? args[0] : "drive-standin"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(standIn.rootUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) {
                method = exchange.getRequestMethod();
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            // The client gzips request bodies unless told not to.
            byte[] body = readAll("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted and serves only to pick the folder, whereas
            // Drive verifies the token and answers 401 for one it does not recognise.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                sendError(exchange, 401, "Request is missing a valid access token.");
                return;
            }
            File accountDir = new File(dir, URLEncoder.encode(auth.substring(7), "UTF-8"));
            accountDir.mkdirs();
            synchronized (this) {
                if (path.equals(FILES) && method.equals("GET")) {
                    list(exchange, accountDir, query);
                } else if (path.startsWith(FILES + "/") && method.equals("GET")) {
                    get(exchange, accountDir, path.substring(FILES.length() + 1), query);
                } else if (path.startsWith(DOWNLOAD + "/") && method.equals("GET")) {
                    get(exchange, accountDir, path.substring(DOWNLOAD.length() + 1), query);
                } else if (path.startsWith(FILES + "/") && method.equals("DELETE")) {
                    delete(exchange, accountDir, path.substring(FILES.length() + 1));
                } else if (path.startsWith(UPLOAD) && query.containsKey("upload_id")) {
                    receive(exchange, query.get("upload_id"), body);
                } else if (path.equals(UPLOAD) && method.equals("POST")) {
                    startUpload(exchange, accountDir, null, body);
                } else if (path.startsWith(UPLOAD + "/") && method.equals("PATCH")) {
                    startUpload(exchange, accountDir, path.substring(UPLOAD.length() + 1), body);
                } else {
                    sendError(exchange, 404, "Not Found");
                }
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** files.list: the files of the asked space (appDataFolder or the rest), filtered by q "name = '...'". */
    private void list(HttpExchange exchange, File accountDir, Map<String, String> query) throws IOException {
        String name = null;
        String q = query.get("q");
        if (q != null) {
            Matcher matcher = NAME_QUERY.matcher(q);
            // Only a single name equality is understood in q; Drive's other query terms (and,
            // mimeType, parents, trashed) are rejected here with 400, where Drive would evaluate
            // them.
            if (!matcher.matches()) {
                sendError(exchange, 400, "Invalid Value");
                return;
            }
            name = matcher.group(1).replaceAll("\\\\(.)", "$1");
        }
        // With spaces "drive,appDataFolder" only appDataFolder files are listed here, whereas
        // Drive lists both spaces.
        boolean appData = query.getOrDefault("spaces", "drive").contains("appDataFolder");
        List<Properties> found = new ArrayList<>();
        File[] entries = accountDir.listFiles((d, n) -> n.endsWith(".properties"));
        for (File entry : entries == null ? new File[0] : entries) {
            Properties meta = load(entry);
            if ((name == null || name.equals(meta.getProperty("name")))
                    && appData == "appDataFolder".equals(meta.getProperty("parent"))) {
                found.add(meta);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(a.getProperty("createdTime")),
                Long.parseLong(b.getProperty("createdTime"))));
        // Every match goes out in one page in creation order, with no nextPageToken; pageSize,
        // pageToken and fields are ignored, so the same fields always come back, where Drive
        // returns only the requested ones.
        JsonArray files = new JsonArray();
        for (Properties meta : found) {
            files.add(toJson(meta));
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", files);
        sendJson(exchange, 200, result);
    }

    /** files.get: the content with alt=media, else the metadata. */
    private void get(HttpExchange exchange, File accountDir, String id, Map<String, String> query) throws IOException {
        Properties meta = find(accountDir, id);
        if (meta == null) {
            sendError(exchange, 404, "File not found: " + id + ".");
            return;
        }
        if (!"media".equals(query.get("alt"))) {
            sendJson(exchange, 200, toJson(meta));
            return;
        }
        byte[] content = Files.readAllBytes(new File(accountDir, id).toPath());
        exchange.getResponseHeaders().set("Content-Type", meta.getProperty("mimeType"));
        exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        exchange.getResponseBody().write(content);
    }

    private void delete(HttpExchange exchange, File accountDir, String id) throws IOException {
        if (find(accountDir, id) == null) {
            sendError(exchange, 404, "File not found: " + id + ".");
            return;
        }
        new File(accountDir, id).delete();
        new File(accountDir, id + ".properties").delete();
        exchange.sendResponseHeaders(204, -1);
    }

    /** First request of a resumable files.create (fileId null) or files.update: answers the session URL. */
    private void startUpload(HttpExchange exchange, File accountDir, String fileId, byte[] body) throws IOException {
        if (fileId != null && find(accountDir, fileId) == null) {
            sendError(exchange, 404, "File not found: " + fileId + ".");
            return;
        }
        JsonObject metadata = body.length == 0 ? new JsonObject()
                : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        uploads.put(uploadId, new Upload(accountDir, fileId, metadata,
                exchange.getRequestHeaders().getFirst("X-Upload-Content-Type")));
        String host = exchange.getRequestHeaders().getFirst("Host");
        exchange.getResponseHeaders().set("Location", "http://" + host + exchange.getRequestURI().getRawPath()
                + "?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
    }

    /** A chunk of a resumable upload; Content-Range names the total size after its slash. */
    private void receive(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            sendError(exchange, 404, "No such upload: " + uploadId);
            return;
        }
        upload.content.write(body);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? null : range.substring(range.indexOf('/') + 1);
        if (total != null && !total.equals("*") && Long.parseLong(total) > upload.content.size()) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        sendJson(exchange, 200, toJson(store(upload)));
    }

    private Properties store(Upload upload) throws IOException {
        long now = System.currentTimeMillis();
        Properties meta;
        if (upload.fileId == null) {
            meta = new Properties();
            meta.setProperty("id", UUID.randomUUID().toString().replace("-", ""));
            meta.setProperty("createdTime", String.valueOf(now));
            meta.setProperty("name", upload.metadata.has("name") ? upload.metadata.get("name").getAsString() : "Untitled");
            meta.setProperty("parent", upload.metadata.has("parents")
                    ? upload.metadata.getAsJsonArray("parents").get(0).getAsString() : "root");
        } else {
            meta = find(upload.accountDir, upload.fileId);
            // An update changes only the name and mimeType; other metadata and the addParents and
            // removeParents parameters, which Drive applies, are ignored here.
            if (upload.metadata.has("name")) {
                meta.setProperty("name", upload.metadata.get("name").getAsString());
            }
        }
        String mimeType = upload.metadata.has("mimeType") ? upload.metadata.get("mimeType").getAsString() : upload.mimeType;
        meta.setProperty("mimeType", mimeType == null ? "application/octet-stream" : mimeType);
        meta.setProperty("modifiedTime", String.valueOf(now));
        String id = meta.getProperty("id");
        try (OutputStream out = new FileOutputStream(new File(upload.accountDir, id))) {
            upload.content.writeTo(out);
        }
        try (OutputStream out = new FileOutputStream(new File(upload.accountDir, id + ".properties"))) {
            meta.store(out, null);
        }
        return meta;
    }

    private Properties find(File accountDir, String id) throws IOException {
        File entry = new File(accountDir, id + ".properties");
        return id.contains("/") || !entry.isFile() ? null : load(entry);
    }

    private static Properties load(File entry) throws IOException {
        Properties meta = new Properties();
        try (InputStream in = new FileInputStream(entry)) {
            meta.load(in);
        }
        return meta;
    }

    private static JsonObject toJson(Properties meta) {
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", meta.getProperty("id"));
        file.addProperty("name", meta.getProperty("name"));
        file.addProperty("mimeType", meta.getProperty("mimeType"));
        JsonArray parents = new JsonArray();
        parents.add(meta.getProperty("parent"));
        file.add("parents", parents);
        file.addProperty("createdTime", Instant.ofEpochMilli(Long.parseLong(meta.getProperty("createdTime"))).toString());
        file.addProperty("modifiedTime", Instant.ofEpochMilli(Long.parseLong(meta.getProperty("modifiedTime"))).toString());
        return file;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** An error in the Drive API's JSON error shape, which the client turns into GoogleJsonResponseException. */
    private void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        // Drive's error body also carries an errors array and a status; only code and message are
        // sent here.
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        sendJson(exchange, code, json);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
