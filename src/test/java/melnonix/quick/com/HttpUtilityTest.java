/*
 * Tests HttpUtility's get and post against a JDK HttpServer on a loopback port, started fresh
 * before each test and stopped after it. The result helper turns the asynchronous callback into a
 * blocking string, so each assertion checks both which callback fired and its message. A 200
 * reaches onSuccess with the reply body, while a 404 or a URL with an unknown scheme reaches
 * onError with a fixed text.
 */
package melnonix.quick.com;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** HttpUtility against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilityTest {

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; it holds
     * the last body received on /ok.
     */
    private volatile String postedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            postedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("ok " + exchange.getRequestMethod()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // Length -1 sends no body, so the client sees a bare 404.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs a request and gives "success: ..." or "error: ..." from its callback thread. */
    private static String result(Consumer<HttpUtility.OnRequestCallBack> request) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        request.accept(new HttpUtility.OnRequestCallBack() {
            @Override
            public void onSuccess(String msg) {
                result.complete("success: " + msg);
            }

            @Override
            public void onError(String msg) {
                result.complete("error: " + msg);
            }
        });
        // Waits up to 20 seconds for either callback. If neither fires, get throws
        // TimeoutException and the test fails.
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void okRepliesReachOnSuccess() throws Exception {
        assertEquals("success: ok GET", result(cb -> HttpUtility.get(base + "/ok", cb)));
        // The non-ASCII body checks that post sends the text as UTF-8 bytes, since the handler
        // decodes it as UTF-8 before the equality check.
        assertEquals("success: ok POST", result(cb -> HttpUtility.post(base + "/ok", "名字=玩家", cb)));
        assertEquals("名字=玩家", postedBody);
    }

    @Test
    public void otherCodesAndBadUrlsReachOnError() throws Exception {
        assertEquals("error: get request err code :404", result(cb -> HttpUtility.get(base + "/missing", cb)));
        assertEquals("error: post request err code :404",
                result(cb -> HttpUtility.post(base + "/missing", "a=1", cb)));
        assertEquals("error: unknown protocol: htp", result(cb -> HttpUtility.get("htp://x", cb)));
        assertEquals("error: unknown protocol: htp", result(cb -> HttpUtility.post("htp://x", "a=1", cb)));
    }
}
