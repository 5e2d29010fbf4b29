/*
 * Runs blocking HTTP GET and POST requests and reports the outcome through OnRequestCallBack. Each
 * call starts its own thread. getRequest and postRequest open an HttpURLConnection with 50-second
 * timeouts and fixed headers. On status 200 they read the whole body into memory and pass it to
 * onSuccess. Any other status, or an IOException, sends a message to onError instead. Callbacks
 * run on the worker thread, not on the caller's thread.
 */
package melnonix.quick.com;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Http请求工具类
 *
 */
public class HttpUtility {

    private static final String TAG = "HttpUtility";

    private static final int BUFFER_SIZE = 4096;

    /**
     * 请求回调
     */
    public interface OnRequestCallBack {
        /**
         * Receives the full response body as one string.
         */
        void onSuccess(String msg);

        /**
         * Receives either an "err code" text with the HTTP status or an exception message, and an
         * exception message may be null.
         */
        void onError(String msg);
    }

    /**
     * get请求
     */
    public static void get(final String url, final OnRequestCallBack callBack) {
        // Starts one new thread per request with no pooling. Because the callback fires on this
        // thread, UI updates on Android must be posted back to the main thread.
        new Thread() {
            @Override
            public void run() {
                getRequest(url, callBack);
            }
        }.start();
    }

    /**
     * post 请求
     */
    public static void post(final String url, final String params, final OnRequestCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                postRequest(url, params, callBack);
            }
        }.start();
    }

    private static void getRequest(String url, OnRequestCallBack callBack) {

        HttpURLConnection urlConn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;

        // Holds either the body or the error text; isSuccess decides which callback receives it.
        String msg = "";

        boolean isSuccess = false;

        try {

            URL getUrl = new URL(url);

            urlConn = (HttpURLConnection) getUrl.openConnection();
            urlConn.setRequestMethod("GET");
            // 设置连接主机超时（单位：毫秒）
            urlConn.setConnectTimeout(50000);
            // 设置从主机读取数据超时（单位：毫秒）
            urlConn.setReadTimeout(50000);

            urlConn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
            urlConn.setRequestProperty("Accept-Language", "zh-CN");
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            urlConn.setRequestProperty("Charset", "UTF-8");
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.connect();

            urlConn.getContentLength();

            // Only status 200 counts as success. For example, 204 or 301 goes to onError as "get
            // request err code :204" or "get request err code :301".
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                is = urlConn.getInputStream();

                // baos是一个内容容器。因为是边读边写，所以不知道最终容器大小。
                baos = new ByteArrayOutputStream();
                // Each read copies up to 1024 bytes into the growing buffer. A 2500-byte body
                // might arrive as 1024, 1024 and 452 bytes, though reads may return fewer.
                byte[] buffer = new byte[1024];
                int length = -1;

                while ((length = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, length);
                }
                baos.flush();

                byte[] result = baos.toByteArray();

                // Decodes with the platform default charset, which is UTF-8 on Android.
                msg = new String(result);
                isSuccess = true;

            } else {
                msg = "get request err code :" + urlConn.getResponseCode();
            }

            Log.i(TAG, msg);
        } catch (MalformedURLException e) {
            // Malformed URLs end up here before any connection is opened, so the streams are still
            // null when the finally block runs.
            msg = e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            msg = e.getMessage();
            e.printStackTrace();
        } finally {
            try {
                // The null checks cover failures that happen before the streams were created.
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                msg = e.getMessage();
                e.printStackTrace();
            }
        }

        // Exactly one callback fires per request, after the streams are closed.
        if (isSuccess) {
            callBack.onSuccess(msg);
        } else {
            callBack.onError(msg);
        }
    }

    /**
     * Follows the same flow as getRequest, except that the body is written before the status is
     * read.
     */
    private static void postRequest(String url, String param, OnRequestCallBack callBack) {

        HttpURLConnection urlConn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;

        String msg = "";
        boolean isSuccess = false;

        try {

            URL postUrl = new URL(url);

            urlConn = (HttpURLConnection) postUrl.openConnection();
            urlConn.setRequestMethod("POST");
            // 设置连接主机超时（单位：毫秒）
            urlConn.setConnectTimeout(50000);
            // 设置从主机读取数据超时（单位：毫秒）
            urlConn.setReadTimeout(50000);

            urlConn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
            urlConn.setRequestProperty("Accept-Language", "zh-CN");
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            urlConn.setRequestProperty("Charset", "UTF-8");
            urlConn.setDoInput(true);
            // Output must be enabled before getOutputStream can be called to send the request
            // body.
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);

            // getOutputStream already opens the connection, so the connect() call below has no
            // further effect. The parameters are sent as UTF-8 text exactly as given, with no
            // encoding or content type added.
            OutputStreamWriter osw = new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8");
            osw.write(param);
            osw.flush();
            urlConn.connect();

            urlConn.getContentLength();

            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                is = urlConn.getInputStream();

                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = -1;

                while ((length = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, length);
                }
                baos.flush();

                byte[] result = baos.toByteArray();

                msg = new String(result);
                isSuccess = true;

            } else {
                // For example, a server error arrives in onError as "post request err code :500".
                msg = "post request err code :" + urlConn.getResponseCode();
            }

            Log.i(TAG, msg);
        } catch (MalformedURLException e) {
            msg = e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            msg = e.getMessage();
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                msg = e.getMessage();
                e.printStackTrace();
            }
        }

        // As in getRequest, only the 200 path sets isSuccess, so every other outcome ends in
        // onError.
        if (isSuccess) {
            callBack.onSuccess(msg);
        } else {
            callBack.onError(msg);
        }
    }

}
