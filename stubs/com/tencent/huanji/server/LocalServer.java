/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server (JDK HttpServer)
 * on a loopback port: it strips the 7-byte header the app writes before each request, decodes
 * PkgReq, Request and MultiCmdRequest with the app's own protocol.jce classes, answers each
 * command and replies PkgRsp(Response(RspHead, MultiCmdResponse)) with one SingleCmdResponse per
 * command. Commands: Auth (issues a ticket per device guid and remembers it), StatReport (appends
 * each decoded item to its log), and the ones answered from its data (ServerData): app details,
 * simple app details, recommendation cards, cards by category, classification of an app list, the
 * update check, the recycling offer, and backing up / fetching items per account. Any other command
 * gets ERROR_UNKNOWN_COMMAND. GET /apk/<file> serves the catalogue's APK files (with Range).
 * Run alone: java -cp target/classes com.tencent.huanji.server.LocalServer [port] [log file] [data dir]
 */
package com.tencent.huanji.server;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.huanji.protocol.jce.AuthResponse;
import com.tencent.huanji.protocol.jce.IPData;
import com.tencent.huanji.protocol.jce.JceCmd;
import com.tencent.huanji.protocol.jce.MultiCmdRequest;
import com.tencent.huanji.protocol.jce.MultiCmdResponse;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.PkgRspHead;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.SingleCmdRequest;
import com.tencent.huanji.protocol.jce.SingleCmdResponse;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.protocol.jce.StatReportRequest;
import com.tencent.huanji.protocol.jce.StatReportResponse;
import com.tencent.huanji.protocol.jce.Ticket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class LocalServer implements HttpHandler {
    /** Per-command result of a command the server doesn't know. */
    public static final int ERROR_UNKNOWN_COMMAND = -2;
    /** RspHead tag 11: 0 = the device holds a ticket, -5 = it has none (auth first). */
    static final int CERTIFIED = 0, NO_TICKET = -5;
    /** "YYB" and a 4-byte version, written before every request body. */
    static final int REQUEST_HEADER_LENGTH = 7;

    private final File statLog;
    private final ServerData data;
    private final Map<String, Ticket> tickets = new HashMap<String, Ticket>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private int authRequests;

    public LocalServer(File statLog) {
        this(statLog, new ServerData());
    }

    public LocalServer(File statLog, ServerData data) {
        this.statLog = statLog;
        this.data = data;
    }

    /** Binds to the loopback address; port 0 picks a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        data.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + ApkHandler.PATH);
        server.createContext(ApkHandler.PATH, new ApkHandler(data));
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Ticket ticketFor(String guid) {
        return tickets.get(guid);
    }

    public synchronized int authRequestCount() {
        return authRequests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        try {
            byte[] in = readAll(exchange.getRequestBody());
            reply = encode(answer(decode(Arrays.copyOfRange(in, REQUEST_HEADER_LENGTH, in.length), new PkgReq())));
        } catch (RuntimeException e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
        }
        exchange.close();
    }

    synchronized PkgRsp answer(PkgReq pkgReq) throws IOException {
        String guid = pkgReq.pkgReqHead.guid;
        Request request = decode(pkgReq.body, new Request());
        MultiCmdRequest multi = decode(request.body, new MultiCmdRequest());
        MultiCmdResponse result = new MultiCmdResponse();
        result.responses = new ArrayList<SingleCmdResponse>();
        for (SingleCmdRequest cmd : multi.requests) {
            SingleCmdResponse single = new SingleCmdResponse();
            single.cmdId = cmd.cmdId;
            single.data = new byte[0];
            if (cmd.cmdId == JceCmd.Auth.value()) {
                single.data = encode(auth(guid));
            } else if (cmd.cmdId == JceCmd.StatReport.value()) {
                single.data = encode(statReport(guid, decode(cmd.data, new StatReportRequest())));
            } else {
                JceStruct reply = data.answer(cmd.cmdId, guid, cmd.data);
                if (reply != null) {
                    single.data = encode(reply);
                } else {
                    single.cnt = ERROR_UNKNOWN_COMMAND;
                }
            }
            result.responses.add(single);
        }
        RspHead head = new RspHead();
        head.requestId = request.head.requestId;
        head.resultCode = 0;
        head.ipList = new ArrayList<IPData>();
        head.serverTime = System.currentTimeMillis() / 1000;
        head.ticket = tickets.get(guid);
        head.retryCount = head.ticket != null ? CERTIFIED : NO_TICKET;
        Response response = new Response();
        response.head = head;
        response.body = encode(result);
        PkgRsp pkgRsp = new PkgRsp();
        pkgRsp.pkgRspHead = new PkgRspHead();
        pkgRsp.body = encode(response);
        return pkgRsp;
    }

    private AuthResponse auth(String guid) {
        authRequests++;
        Ticket ticket = tickets.get(guid);
        if (ticket == null) {
            ticket = new Ticket();
            ticket.type = 1;
            ticket.value = new byte[16];
            random.nextBytes(ticket.value);
            tickets.put(guid, ticket);
        }
        AuthResponse response = new AuthResponse();
        response.ticket = ticket;
        response.serverTime = System.currentTimeMillis() / 1000;
        return response;
    }

    /** One line per item: time, device, item type, item id, content in Base64. */
    private StatReportResponse statReport(String guid, StatReportRequest request) throws IOException {
        Writer log = new FileWriter(statLog, true);
        try {
            for (StatReportItem item : request.items) {
                log.write(System.currentTimeMillis() + "\t" + guid + "\t" + item.itemType + "\t" + item.itemId + "\t"
                        + (item.content != null ? Base64.getEncoder().encodeToString(item.content) : "") + "\n");
            }
        } finally {
            log.close();
        }
        return new StatReportResponse();
    }

    static <T extends JceStruct> T decode(byte[] data, T struct) {
        JceInputStream in = new JceInputStream(data);
        in.setServerEncoding("utf-8");
        struct.readFrom(in);
        return struct;
    }

    static byte[] encode(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File log = new File(args.length > 1 ? args[1] : "stat-report.log");
        ServerData data = args.length > 2 ? ServerData.load(new File(args[2])) : new ServerData();
        System.out.println("listening on 127.0.0.1:" + new LocalServer(log, data).start(port) + ", stat log " + log.getAbsolutePath());
    }
}
