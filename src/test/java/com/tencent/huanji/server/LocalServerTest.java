package com.tencent.huanji.server;

import static org.junit.Assert.assertEquals;

import com.tencent.huanji.protocol.jce.MultiCmdRequest;
import com.tencent.huanji.protocol.jce.MultiCmdResponse;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgReqHead;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.ReqHead;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.SingleCmdRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class LocalServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unknownCommandGetsErrorCode() throws Exception {
        LocalServer server = new LocalServer(tmp.newFile());
        int port = server.start(0);
        try {
            SingleCmdRequest cmd = new SingleCmdRequest();
            cmd.cmdId = 777;
            cmd.data = new byte[0];
            MultiCmdRequest multi = new MultiCmdRequest();
            multi.requests = new ArrayList<SingleCmdRequest>();
            multi.requests.add(cmd);
            Request request = new Request();
            request.head = new ReqHead();
            request.head.requestId = 5;
            request.body = LocalServer.encode(multi);
            PkgReq pkgReq = new PkgReq();
            pkgReq.pkgReqHead = new PkgReqHead();
            pkgReq.body = LocalServer.encode(request);

            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write("YYB\0\0\0\2".getBytes("ISO-8859-1"));
            out.write(LocalServer.encode(pkgReq));
            out.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }

            Response response = LocalServer.decode(LocalServer.decode(body.toByteArray(), new PkgRsp()).body, new Response());
            assertEquals(0, response.head.resultCode);
            assertEquals(5, response.head.requestId);
            MultiCmdResponse result = LocalServer.decode(response.body, new MultiCmdResponse());
            assertEquals(777, result.responses.get(0).cmdId);
            assertEquals(LocalServer.ERROR_UNKNOWN_COMMAND, result.responses.get(0).cnt);
        } finally {
            server.stop();
        }
    }
}
