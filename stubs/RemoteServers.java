/*
 * 替身（stand-in）：附件上传服务器（POST /RidcRestApi/upload）与 BPM 审批服务器（POST /DBPMApprovalServices/SubmitProcessPS），
 * 单文件 Java 程序，基于 JDK 的 com.sun.net.httpserver，只在本机监听。
 * 运行：java stubs/RemoteServers.java [端口，默认 8091] [存放目录，默认 target/remote-servers]
 * 上传的文件按 "<id>-<文件名>" 存进存放目录；提交审批的请求 JSON 存为 "submit-<instanceId>.json"。
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteServers {

    private static final AtomicInteger FILE_IDS = new AtomicInteger();
    private static final AtomicInteger INSTANCE_IDS = new AtomicInteger(5000);
    private static Path folder;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        folder = Files.createDirectories(Paths.get(args.length > 1 ? args[1] : "target/remote-servers"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/RidcRestApi/upload", RemoteServers::upload);
        server.createContext("/DBPMApprovalServices/SubmitProcessPS", RemoteServers::submitProcess);
        server.start();
        System.out.println("RemoteServers listening on localhost:" + port + ", folder " + folder.toAbsolutePath());
    }

    /** 四个查询参数都必须有；请求体为 multipart/form-data，取其中带 filename 的部分（不论其名称）存盘 */
    private static void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        for (String name : new String[] {"sourceType", "sourceId", "creator", "contentType"}) {
            if (query.get(name) == null || query.get(name).isEmpty()) {
                answer(exchange, "{\"responseCode\":\"ERROR\",\"errorMsg\":" + quote("缺少参数 " + name) + "}");
                return;
            }
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int boundaryAt = contentType.indexOf("boundary=");
        if (boundaryAt < 0) {
            answer(exchange, "{\"responseCode\":\"ERROR\",\"errorMsg\":\"请求体不是 multipart/form-data\"}");
            return;
        }
        String boundary = "--" + contentType.substring(boundaryAt + 9).replace("\"", "");
        // ISO-8859-1 把每个字节对应成一个字符，便于按字符串查找分隔符后原样取回字节
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String fileName = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
            fileName = Paths.get(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getFileName().toString();
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            int id = FILE_IDS.incrementAndGet();
            Files.write(folder.resolve(id + "-" + fileName), content);
            answer(exchange, "{\"responseCode\":\"SUCCESS\",\"errorMsg\":\"\",\"message\":\"上传成功\",\"data\":{\"id\":" + id
                    + ",\"fileName\":" + quote(fileName) + ",\"size\":" + content.length + ",\"sourceType\":" + quote(query.get("sourceType"))
                    + ",\"sourceId\":" + quote(query.get("sourceId")) + ",\"creator\":" + quote(query.get("creator")) + "}}");
            return;
        }
        answer(exchange, "{\"responseCode\":\"ERROR\",\"errorMsg\":\"请求中没有文件\"}");
    }

    /** 保存提交审批的 JSON，返回新的流程实例ID */
    private static void submitProcess(HttpExchange exchange) throws IOException {
        byte[] request = exchange.getRequestBody().readAllBytes();
        String instanceId = String.valueOf(INSTANCE_IDS.incrementAndGet());
        Files.write(folder.resolve("submit-" + instanceId + ".json"), request);
        answer(exchange, "{\"instanceId\":{\"value\":" + quote(instanceId) + "},\"resultFlag\":{\"value\":\"S\"},\"errorMsg\":{\"value\":\"\"}}");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
