/*
 * Sends form-style HTTP requests and returns the response body as a string, or null when any step
 * throws an Exception. request picks post, get or put from an action's code, then hands a null or
 * empty body to the listener's failed and anything else to success. post uses HttpsURLConnection
 * and carries a session cookie kept in private SharedPreferences: it reads the cookie before each
 * request and saves the first Set-Cookie segment afterwards. get and put use a fresh Apache
 * DefaultHttpClient per call and send no saved cookie. One instance is created lazily and shared,
 * and it holds the first Context it was given.
 */
package com.caltezo.zhaoyou.net.http.client;

import android.content.Context;
import android.text.TextUtils;

import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.listener.HttpResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpClientRequest {
    public static final String TAG = HttpClientRequest.class.getSimpleName();

    private Context context;
    private static HttpClientRequest instance = null;

    private HttpClientRequest(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; after the first call the context argument is ignored and the first one is
     * kept.
     */
    public static HttpClientRequest getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClientRequest(context);
        }
        return instance;
    }

    /**
     * Writes synchronously with commit to the file and key both named cookie, replacing the
     * earlier value; a null or empty cookie is skipped, so the last saved session is kept.
     */
    private void saveCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            context.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", cookie).commit();
        }
    }

    public String getCookie() {
        return context.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", null);
    }

    /**
     * Returns the URL-decoded body, or null if anything throws, including getInputStream failing
     * on a status of 400 or above.
     */
    public String post(Map<String, String> map, String path) {
        Integer responseCode = null;
        StringBuffer response = new StringBuffer();
        String responseStr = null;
        HttpsURLConnection conn = null;
        try {
            // Installs this trust manager and hostname verifier as process-wide defaults for every
            // HttpsURLConnection opened afterwards, not only this one; both defer to the
            // platform's standard checks, and this repeats on each post.
            TrustManager[] tm = {
                    new MyTrustManager(this)
            };
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier(this));

            // Builds key=value pairs joined by &, encoding values as UTF-8 but leaving keys as
            // given, then drops the trailing &; e.g. {q: a b, n: 1} gives q=a+b&n=1 in the map's
            // iteration order. A null value makes encode throw, so the call returns null.
            StringBuilder stringBuilder = new StringBuilder("");
            if (null != map && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    stringBuilder.append(entry.getKey()).append('=');
                    stringBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    stringBuilder.append('&');
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            byte[] requestStringBytes = stringBuilder.toString().getBytes();
            URL url = new URL(path);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(requestStringBytes.length));
            // Replays the cookie saved by an earlier post; a first run sends none.
            String cookie = getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            //联接
            conn.connect();
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(requestStringBytes);

            //请求传输完成
            outputStream.flush();
            outputStream.close();

            //获取反应
            InputStream inputStream = conn.getInputStream();
            BufferedReader input = new BufferedReader(new InputStreamReader(inputStream));
            // When Set-Cookie appears several times only the last value is returned; everything
            // from the first semicolon on is dropped, e.g. SID=abc; Path=/ becomes SID=abc.
            String sessionid = conn.getHeaderField("Set-Cookie");
            if (null != sessionid) { //取第一个分号前的部分
                int end = sessionid.indexOf(";");
                if (end >= 0) {
                    sessionid = sessionid.substring(0, end);
                }
            } else {
                // An empty string is ignored by saveCookie, so a response without Set-Cookie keeps
                // the stored session.
                sessionid = "";
            }
            saveCookie(sessionid);
            String line;
            while ((line = input.readLine()) != null) {
                response.append(line);
            }
            input.close();
            responseCode = conn.getResponseCode();
            if (null != response) {
                // The whole joined body is URL-decoded as UTF-8, so + turns into a space and %xx
                // escapes into characters; a malformed escape throws and gives null.
                responseStr = URLDecoder.decode(response.toString(), "utf-8");
            }
        } catch (Exception e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseStr;
    }

    /**
     * Runs the request on the calling thread. Code 1 is POST, 2 GET and 3 PUT; any other code
     * leaves result null. Null and empty bodies both go to failed with code 0 and a fixed
     * no-response message.
     */
    public void request(HttpAction action, HttpResponse httpResponse){
        String result = null;
        switch (action.getCode()) {
            case 1:
                result = post(action.getParams(), action.getPath());
                break;
            case 2:
                result = get(action.getParams(), action.getPath());
                break;
            case 3:
                result = put(action.getParams(), action.getPath());
                break;
        }
        if(TextUtils.isEmpty(result)){
            httpResponse.failed("0", "服务器无响应");
        }else{
            httpResponse.success(result);
        }

    }

    /**
     * Entries of map are sent as a form-urlencoded body.
     */
    public String put(Map<String, String> map, String path) {
        // Returns the body only for status 200; any other status, or an Exception such as a
        // timeout, gives null.
        String entity = null;
        try {
            HttpPut method = new HttpPut(path);
            BasicHttpParams params = new BasicHttpParams();
            // 15000 ms limit on opening the connection and, separately, on each wait for socket
            // data.
            HttpConnectionParams.setConnectionTimeout(params, 15000);
            HttpConnectionParams.setSoTimeout(params, 15000);
            // With no entries no entity is set and the PUT goes without a body.
            if (map != null && map.size() > 0) {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                Iterator<String> keys = map.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    pairs.add(new BasicNameValuePair(key, map.get(key)));
                }
                method.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            }
            // A new client for each call, so no connection or cookie store is reused between
            // calls.
            HttpClient httpclient = new DefaultHttpClient(params);
            org.apache.http.HttpResponse response = httpclient.execute(method);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                String contentEncoding = "";
                if (response.getFirstHeader("Content-Encoding") != null) {
                    contentEncoding = response.getFirstHeader("Content-Encoding")
                            .getValue();
                }
                // Content-Encoding is matched case-insensitively anywhere in the value, e.g. GZIP
                // or x-gzip; the stream is decompressed and read as UTF-8.
                if (contentEncoding.toLowerCase().indexOf("gzip") > -1) {
                    GZIPInputStream gzipin = new GZIPInputStream(response.getEntity().getContent());
                    entity = IOUtils.toString(gzipin, "utf-8");
                    if (gzipin != null) {
                        gzipin.close();
                    }
                } else {
                    // UTF-8 is used only when the response declares no charset.
                    entity = EntityUtils.toString(response.getEntity(), "utf-8");
                }
            }
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * Same flow as put, with GET: entries of map are sent as the query string.
     */
    public String get(Map<String, String> map, String path) {
        String entity = null;
        try {
            HttpGet method = new HttpGet(path);
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 15000);
            HttpConnectionParams.setSoTimeout(params, 15000);
            if (map != null && map.size() > 0) {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                Iterator<String> keys = map.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    pairs.add(new BasicNameValuePair(key, map.get(key)));
                }
                // Appends the encoded pairs to path as a query, e.g. {id: 5} on intf/item gives
                // intf/item?id=5; with no entries the path is sent as given.
                method.setURI(URI.create(path + "?" + URLEncodedUtils.format(pairs, "UTF-8")));
            }
            HttpClient httpclient = new DefaultHttpClient(params);
            org.apache.http.HttpResponse response = httpclient.execute(method);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                String contentEncoding = "";
                if (response.getFirstHeader("Content-Encoding") != null) {
                    contentEncoding = response.getFirstHeader("Content-Encoding")
                            .getValue();
                }
                if (contentEncoding.toLowerCase().indexOf("gzip") > -1) {
                    GZIPInputStream gzipin = new GZIPInputStream(response.getEntity().getContent());
                    entity = IOUtils.toString(gzipin, "utf-8");
                    if (gzipin != null) {
                        gzipin.close();
                    }
                } else {
                    entity = EntityUtils.toString(response.getEntity(), "utf-8");
                }
            }
        } catch (Exception e) {
        }
        return entity;
    }
}
