// Stand-in for KJFrame's HTTP client and image loader KJHttp, written for this project from its
// callers. Requests run on a worker thread with java.net.HttpURLConnection (which honours the JVM's
// http.proxyHost/http.proxyPort); callbacks arrive on the main looper as HttpCallBack and BitmapCallBack describe.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.kymjs.kjframe.bitmap.BitmapCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class KJHttp {
    /** The URL each view waits for, so a recycled list row only shows its latest image (main looper only). */
    private static final Map<View, String> pending = new WeakHashMap<View, String>();

    /**
     * Both arguments are ignored in this stub, so no cache, timeout or thread settings come from
     * them, unlike KJFrame, whose KJHttp takes its settings from an HttpConfig; the fixed
     * 15-second timeouts set in open apply instead.
     */
    public KJHttp(KJConfig config, HttpConfig httpConfig) {
    }

    // ---- HTTP ----

    public void get(String url, HttpCallBack cb) {
        request(url, null, cb);
    }

    public void post(String url, HttpParams params, HttpCallBack cb) {
        request(url, params, cb);
    }

    /** GET when params is null, otherwise a form POST (multipart when a value is a File). */
    private void request(final String url, final HttpParams params, final HttpCallBack cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        final URL u = parse(url);
        if (u == null) {
            main.post(new Runnable() {
                public void run() {
                    cb.onFailure(-1, "bad url: " + url);
                    cb.onFinish();
                }
            });
            return;
        }
        start(new Runnable() {
            public void run() {
                int code;
                byte[] body;
                String error;
                try {
                    HttpURLConnection conn = open(u, params);
                    code = conn.getResponseCode();
                    body = readBody(conn, code);
                    error = code / 100 == 2 ? null : (body.length > 0 ? new String(body, StandardCharsets.UTF_8) : "HTTP " + code);
                } catch (IOException e) {
                    code = 0;
                    body = null;
                    error = e.toString();
                }
                if (error == null) {
                    cb.onSuccessInAsync(body);
                }
                final int errorNo = code;
                final String text = error == null ? new String(body, StandardCharsets.UTF_8) : error;
                final boolean ok = error == null;
                main.post(new Runnable() {
                    public void run() {
                        if (ok) {
                            cb.onSuccess(text);
                        } else {
                            cb.onFailure(errorNo, text);
                        }
                        cb.onFinish();
                    }
                });
            }
        });
    }

    private static URL parse(String url) {
        try {
            URL u = new URL(url.trim());
            String scheme = u.getProtocol();
            return ("http".equals(scheme) || "https".equals(scheme)) && u.getHost().length() > 0 ? u : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Requests and image loads still running on their workers. */
    private static final AtomicInteger running = new AtomicInteger();

    /** Whether no request or image load is running; their results may still wait on the main looper. */
    public static boolean idle() {
        return running.get() == 0;
    }

    /**
     * Each request and image load gets its own new daemon thread here, with no queue, no limit on
     * how many run at once and no response cache, unlike KJFrame, which passes requests through a
     * request queue served by a fixed set of dispatcher threads and can answer a GET from its
     * cache.
     */
    private static void start(final Runnable job) {
        running.incrementAndGet();
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    job.run();
                } finally {
                    running.decrementAndGet();
                }
            }
        }, "kjframe-http");
        t.setDaemon(true);
        t.start();
    }

    private static HttpURLConnection open(URL u, HttpParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (params == null) {
            return conn;
        }
        boolean multipart = false;
        for (Object v : params.getParams().values()) {
            multipart |= v instanceof File;
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (!multipart) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            return conn;
        }
        String boundary = "----kjframe" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                head.append("; filename=\"").append(file.getName())
                        .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(file);
                try {
                    out.write(readAll(in));
                } finally {
                    in.close();
                }
            } else {
                head.append("\r\n\r\n").append(e.getValue());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.close();
        return conn;
    }

    private static byte[] readBody(HttpURLConnection conn, int code) throws IOException {
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return new byte[0];
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ---- images ----

    public void display(View view, String url) {
        load(view, url, 0, 0, 0, null, null, null);
    }

    public void display(View view, String url, BitmapCallBack cb) {
        load(view, url, 0, 0, 0, null, null, cb);
    }

    public void display(View view, String url, int defRes) {
        load(view, url, defRes, 0, 0, null, null, null);
    }

    public void display(View view, String url, int w, int h, int defRes) {
        load(view, url, defRes, w, h, null, null, null);
    }

    public void display(View view, String url, int defRes, int w, int h, BitmapCallBack cb) {
        load(view, url, defRes, w, h, null, null, cb);
    }

    public void display(View view, String url, Drawable loading, Drawable error, BitmapCallBack cb) {
        load(view, url, 0, 0, 0, loading, error, cb);
    }

    /** Called on the main looper: shows the default, downloads on a worker, shows the result. */
    private void load(final View view, final String url, final int defRes, final int w, final int h,
                      Drawable loading, final Drawable error, final BitmapCallBack cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        pending.put(view, String.valueOf(url));
        if (defRes != 0) {
            show(view, view.getResources().getDrawable(defRes, null));
        } else if (loading != null) {
            show(view, loading);
        }
        if (cb != null) {
            cb.onPreLoad();
        }
        final URL u = parse(url);
        start(new Runnable() {
            public void run() {
                Bitmap bmp = null;
                Exception failure = null;
                try {
                    if (u == null) {
                        throw new IOException("bad url: " + url);
                    }
                    HttpURLConnection conn = open(u, null);
                    int code = conn.getResponseCode();
                    byte[] data = readBody(conn, code);
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bmp == null) {
                        throw new IOException("not an image: " + url);
                    }
                    if (w > 0 && h > 0) {
                        bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                    }
                } catch (Exception e) {
                    failure = e;
                }
                final Bitmap result = bmp;
                final Exception err = failure;
                main.post(new Runnable() {
                    public void run() {
                        boolean current = String.valueOf(url).equals(pending.get(view));
                        if (current) {
                            pending.remove(view);
                        }
                        if (result != null) {
                            if (current) {
                                show(view, new BitmapDrawable(view.getResources(), result));
                            }
                            if (cb != null) {
                                cb.onSuccess(result);
                            }
                        } else {
                            if (current && error != null) {
                                show(view, error);
                            }
                            if (cb != null) {
                                cb.onFailure(err);
                            }
                        }
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
            }
        });
    }

    private static void show(View view, Drawable d) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(d);
        } else {
            view.setBackground(d);
        }
    }
}
