/*
 * Collects small network helpers: blocking GET and POST over HttpURLConnection that return the
 * reply body as a String or null, Base64 text of a Bitmap, maps of text RequestBody parts, and a
 * non-consuming read of an OkHttp ResponseBody. The map-based get and the credential post build
 * their input and then delegate to the String get and the Map post, and get reads its stream
 * through StreamTool. OnHttpResultListener is the callback that LoginBaseModel.buildObserve
 * reports to. The blocking helpers must run off the Android main thread.
 */
package com.example.ylxt.tools.http;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpUtils {


    /**
     * 将图片转为Base64字符串
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 100 is the least lossy setting but is still lossy, and JPEG drops any
        // alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so the string of a large image
        // contains newlines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 发送get请求
     */
    public static String get(String path, Map<String, Object> params) throws Exception {
        // The "?" is added even when params is empty, giving a URL ending in "?"; names and values
        // are appended as their toString text, not URL-encoded.
        StringBuilder url = new StringBuilder(path + "?");
        int posi = 0;

        for (String name : params.keySet()) {
            Object value = params.get(name);
            url.append(name).append("=").append(value);
            // posi counts the entries written so far, so '&' goes between entries but not after
            // the last: {a=1, b=2} becomes a=1&b=2, in the map's iteration order.
            if (posi < params.size() - 1) {
                url.append("&");
            }
            posi++;
        }

        return get(url.toString());
    }

    /**
     * 发送get请求
     */
    public static String get(String path) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(5000);// 设置读取超时为5秒
            conn.setRequestMethod("GET");// 设置请求方法为get
            conn.setDoInput(true);// 设置从服务器读取数据
            // Any status other than 200, and any exception, ends at the null return below; errors
            // are only printed.
            if (conn.getResponseCode() == 200) {// 返回值为200表示服务器正常响应
                // 取得conn中输入流，得到的数据是json格式的字符串
                InputStream in = conn.getInputStream();
                // 通过StreamTool工具转成字节数组，再转成字符串
                return new String(StreamTool.readInputStream(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送post请求
     */
    public static String post(String path, String username, String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        return post(path, map);
    }

    /**
     * 发送post请求
     */
    public static String post(String path, Map<String, Object> params) throws Exception {
        StringBuilder data = new StringBuilder();
        int posi = 0;
        for (String name : params.keySet()) {
            Object value = params.get(name);
            // Both the name and the value are URL-encoded as UTF-8, and a null value becomes the
            // text "null": name "q" with value "a b" gives q=a+b.
            data.append(URLEncoder.encode(name, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            if (posi < params.size() - 1) {
                data.append("&");
            }
            posi++;
        }

        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);// 允许输出数据
        conn.setDoInput(true);
        conn.setUseCaches(false);// 不使用缓存
        conn.setRequestMethod("POST");//发送POST请求
        conn.setRequestProperty("Charset", "UTF-8");//编码
        conn.connect();

        DataOutputStream os = new DataOutputStream(conn.getOutputStream());
        // writeBytes keeps only the low eight bits of each char; the URL-encoded body is ASCII.
        os.writeBytes(data.toString());//输出要发送的数据
        os.flush();
        os.close();
        // getResponseCode waits for the reply; exceptions here and above propagate to the caller,
        // unlike in get.
        int responseCode = conn.getResponseCode();
        StringBuffer sb = new StringBuffer();
        String readLine = new String();
        // On 200 each line is re-joined with "\n", so the returned text ends in a newline; any
        // other code returns null.
        if (HttpURLConnection.HTTP_OK == responseCode) {
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine).append("\n");
            }
            responseReader.close();
            Log.d("服务器返回的json数据", sb.toString());
            return sb.toString();
        }
        return null;

    }



    /**
     * Retrofit请求的回调
     */
    public interface OnHttpResultListener {
        /**
         * buildObserve calls these on the main thread: onResult for each emitted item, onError
         * with the throwable wrapped in an Exception, and onCompleted at the end.
         */
        void onResult(Object o);

        void onError(Throwable e);

        void onCompleted();
    }

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> fields) {
        Map<String, RequestBody> params = new HashMap<>();
        for (String key : fields.keySet()) {
            // Each value becomes a text part with media type multipart/form-data; a null value is
            // sent as an empty string.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                    fields.get(key)== null ? "" :fields.get(key));
            params.put(key, body);
        }
        return params;
    }

    /**
     * Same body as generateRequestBody.
     */
    public static Map<String, RequestBody> generateRequestBodyLong(Map<String, String> fields) {
        Map<String, RequestBody> params = new HashMap<>();
        for (String key : fields.keySet()) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                    fields.get(key)== null ? "" : fields.get(key));
            params.put(key, body);
        }
        return params;
    }

    /**
     * 读取ResponseBody的内容
     * @param body 服务器返回的ResponseBody
     * @return 字符串
     */
    public static String getResponseBody(ResponseBody body){
        Charset UTF8 = Charset.forName("UTF-8");
        BufferedSource source = body.source();
        try {
            // Buffers the whole body; if reading fails, the trace is printed and whatever was
            // buffered is decoded.
            source.request(Long.MAX_VALUE); //设置到整个文档流
        }catch (IOException e){
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        MediaType contentType = body.contentType();
        Charset charset = UTF8;
        if (contentType != null) {
            try {
                // Takes the charset from the Content-Type parameter, falling back to UTF-8 when
                // absent; if the named charset is unsupported, the exception is printed and UTF-8
                // stays.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading from a clone leaves the source buffer full, so the body can still be consumed
        // afterwards.
        return buffer.clone().readString(charset);
    }

}
