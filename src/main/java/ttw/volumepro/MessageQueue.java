package ttw.volumepro;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import velox.api.layer1.common.Log;

/**
 * Sends bot messages one at a time on a single background thread, through the Telegram sendMessage
 * endpoint.
 */
public final class MessageQueue implements Visitor {
    private static final String TAG = "Telegram";
    private static final int TIMEOUT_MS = 15000;

    private final BlockingQueue<BotMessage> queue = new LinkedBlockingQueue<>();
    /**
     * The worker exits once this field no longer refers to it.
     */
    private volatile Thread worker;
    private SSLContext sslContext;

    public final synchronized void start() {
        if (worker != null) return;
        Thread thread = new Thread(this::run, "TTW Telegram sender");
        // A daemon thread, so a pending take() does not keep the JVM alive.
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    public final void send(BotMessage message) {
        // The queue is unbounded, so offer always succeeds. Messages queued before start or after
        // stop wait for the next worker.
        queue.offer(message);
    }

    public final synchronized void stop() {
        Thread thread = worker;
        if (thread == null) return;
        worker = null;
        // Clearing the field before interrupting ends the loop. A message currently being sent
        // still completes first.
        thread.interrupt();
    }

    private void run() {
        Thread self = Thread.currentThread();
        while (worker == self) {
            BotMessage message;
            try {
                message = queue.take();
            } catch (InterruptedException e) {
                // Interrupt during take means stop was requested.
                return;
            }
            accept(message);
        }
    }

    @Override
    public final void accept(BotMessage message) {
        // A null token becomes empty so the URL builds and the log masking below can be skipped.
        String token = message.getBotToken() == null ? "" : message.getBotToken();
        HttpURLConnection connection = null;
        try {
            // The ttw.telegram.url system property can override the API base URL.
            URL url = new URL(System.getProperty("ttw.telegram.url", "https://api.telegram.org")
                    + "/bot" + token + "/sendMessage");
            byte[] body = ("chat_id=" + encode(message.getChatId())
                    + "&text=" + encode(message.getText())
                    + "&parse_mode=Markdown").getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(getSslContext().getSocketFactory());
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body length is known in advance, so it is sent without chunking.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // The body is read fully on both success and error. Some connections return no error
            // stream, hence the null check.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) in.readAllBytes();
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // Only the status code is logged, never the token or the message text.
                Log.info(TAG, "sendMessage: HTTP " + code);
            } else {
                Log.warn(TAG, "sendMessage: HTTP " + code);
            }
        } catch (Exception e) {
            String reason = String.valueOf(e);
            // The token is part of the URL and can appear in exception text, so it is masked
            // before logging.
            Log.warn(TAG, "sendMessage failed: " + (token.isEmpty() ? reason : reason.replace(token, "***")));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Built lazily once and reused for all later sends.
     */
    private synchronized SSLContext getSslContext() throws Exception {
        if (sslContext == null) {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new DefaultTrustManager(this) }, null);
            sslContext = context;
        }
        return sslContext;
    }

    private static String encode(String value) {
        // A null value is sent as an empty parameter.
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
