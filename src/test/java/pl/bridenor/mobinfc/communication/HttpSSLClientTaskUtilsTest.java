/*
 * Checks that processHttpGetRequest returns true for a 200 answer and false for any other, against
 * a local HttpServer.
 */
package pl.bridenor.mobinfc.communication;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpSSLClientTaskUtilsTest {

    @Test
    public void getCheckIsTrueOnlyOn200() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ok", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            IHttpClientTaskUtils utils = new HttpSSLClientTaskUtils();
            assertTrue(utils.processHttpGetRequest(RuntimeEnvironment.getApplication(), new HttpGet(base + "/ok")));
            // No context matches /missing, so HttpServer answers 404.
            assertFalse(utils.processHttpGetRequest(RuntimeEnvironment.getApplication(), new HttpGet(base + "/missing")));
        } finally {
            server.stop(0);
        }
    }
}
