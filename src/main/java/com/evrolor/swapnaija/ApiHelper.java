package com.evrolor.swapnaija;

import android.content.Context;
import android.util.Patterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ProxySelector;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

/**
 * Talks to the web API and validates the fields sent to it. Requests go through the proxy that
 * the system's settings name.
 */
public class ApiHelper {

    public ApiHelper(Context context) {
    }

    /**
     * Posts the JSON text and returns the reply, each line followed by a newline.
     */
    public String httpPost(String url, String json) throws ClientProtocolException, IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return execute(post);
    }

    /**
     * Gets the URL and returns the reply, each line followed by a newline.
     */
    public String httpGet(String url) throws ClientProtocolException, IOException {
        return execute(new HttpGet(url));
    }

    /**
     * Each call builds its own client and shuts it down in finally, so connections are released
     * even when execute or reading throws. The body is read fully before that. Lines come back
     * ending in "\n", so a reply of "true" is returned as "true\n" and an empty body gives "".
     */
    private String execute(HttpUriRequest request) throws ClientProtocolException, IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        // Without this planner DefaultHttpClient ignores the system proxy; here the default
        // ProxySelector picks one for each route.
        client.setRoutePlanner(new ProxySelectorRoutePlanner(
                client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
        try {
            HttpResponse response = client.execute(request);
            // The body is decoded as UTF-8 whatever charset the reply declares.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line).append("\n");
            }
            return reply.toString();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * email must not be null, since matcher(null) throws.
     */
    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Eleven digits starting with 0, e.g. 08012345678.
     */
    public boolean isValidPhoneNumber(String phone) {
        // matches covers the whole string, so "0803123" and "+2348012345678" both fail; null
        // throws.
        return phone.matches("0[0-9]{10}");
    }
}
