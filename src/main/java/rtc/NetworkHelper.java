/*
 * Performs a blocking HTTP request and returns the body text or "" on failure. init stores the
 * platform default hostname verifier and TLS context in the two static fields. request applies
 * them to every HTTPS connection when they are set. Any exception, timeout or non-2xx status gives
 * "", so callers cannot tell failure from an empty body.
 */
package rtc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * HTTP helper of the conference session: fetches the room token from the token server. PUBLISH_OPTIONS and
 * SUBSCRIBE_OPTIONS are the hostname verifier and TLS context that both these requests and the conference
 * client use; init() sets them to the platform defaults.
 */
public final class NetworkHelper {
    public static HostnameVerifier PUBLISH_OPTIONS;
    public static SSLContext SUBSCRIBE_OPTIONS;

    /**
     * Applied separately to connecting and to reading, so one request can take up to about 20 s.
     */
    private static final int TIMEOUT_MS = 10000;

    private NetworkHelper() {
    }

    /**
     * If SSLContext.getDefault throws, the exception is printed and the remaining fields stay as
     * they were. request then skips whichever field is still null and uses the connection's own
     * defaults.
     */
    public static void init() {
        try {
            PUBLISH_OPTIONS = HttpsURLConnection.getDefaultHostnameVerifier();
            SUBSCRIBE_OPTIONS = SSLContext.getDefault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends body with the given method and returns the response text, or "" when the request fails or the
     * server answers with an error status.
     */
    public static String request(String url, String method, String body, boolean isJson) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Plain http URLs get neither setting.
            if (connection instanceof HttpsURLConnection) {
                if (SUBSCRIBE_OPTIONS != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(SUBSCRIBE_OPTIONS.getSocketFactory());
                }
                if (PUBLISH_OPTIONS != null) {
                    ((HttpsURLConnection) connection).setHostnameVerifier(PUBLISH_OPTIONS);
                }
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (isJson) {
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
            }
            // A body is written only for non-GET methods, and a null body sends nothing.
            if (body != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Example: a 404 or a 500 returns "" without reading the error stream.
            if (status < 200 || status >= 300) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                // The body is read in 4 KB chunks into memory and decoded as UTF-8 only at the
                // end, so multi-byte characters split across chunks still decode correctly.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The connection is disconnected on every path, including the early "" returns and
            // exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
