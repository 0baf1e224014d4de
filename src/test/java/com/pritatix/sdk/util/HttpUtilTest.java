/*
 * Runs HttpUtil against a JDK HttpServer on a loopback port, which is created before and stopped
 * after each test. One route echoes the request body and its content type inside a BaseBean-shaped
 * JSON answer, one serves fixed bytes as a file and one answers 404. A port with nothing listening
 * checks that failed connections come back as null rather than as exceptions.
 */
package com.pritatix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatix.sdk.bean.BaseBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back at the end of start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes the request body back inside a BaseBean answer
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Only the media type before any ";" is echoed, so a charset parameter does not change
            // the assertions, and the body is written as a JSON string so quotes in it stay valid.
            byte[] answer = ("{\"status\":\"success\",\"type\":\"" + contentType.split(";")[0]
                    + "\",\"message\":" + JsonUtil.getInstance().toJson(body) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/file", exchange -> {
            byte[] answer = "patch-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void postsAndParsesTheAnswer() {
        // 5000 is the timeout handed to HttpUtil.
        BaseBean json = HttpUtil.httpPostJson(BaseBean.class, base + "/echo", "{\"a\":1}", 5000);
        assertEquals("success", json.getStatus());
        // A JSON body goes as application/json while the key=value body below goes as a form, so
        // the content type follows the shape of the body.
        assertEquals("application/json", json.getType());
        assertEquals("{\"a\":1}", json.getMessage());

        BaseBean form = HttpUtil.httpPostJson(BaseBean.class, base + "/echo", "a=1&b=2", 5000);
        assertEquals("application/x-www-form-urlencoded", form.getType());
        assertEquals("a=1&b=2", form.getMessage());
        // A 404 answer gives null.
        assertNull(HttpUtil.httpPost(base + "/missing", "a=1", 5000));
    }

    @Test
    public void downloadsAFileAndGivesNullWhenRefused() throws Exception {
        File file = HttpUtil.httpGetFile(new File(folder.getRoot(), "patch.zip").getPath(), base + "/file", 5000);
        assertEquals("patch-bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNull(HttpUtil.httpGetFile(new File(folder.getRoot(), "missing").getPath(), base + "/missing", 5000));

        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String closed = "http://127.0.0.1:" + closedPort + "/echo";
        assertNull(HttpUtil.httpPost(closed, "a=1", 2000));
        assertNull(HttpUtil.httpGetJson(BaseBean.class, closed, 2000));
        // POST, GET and file download all give null for the refused connection.
        assertNull(HttpUtil.httpGetFile(new File(folder.getRoot(), "closed").getPath(), closed, 2000));
    }
}
