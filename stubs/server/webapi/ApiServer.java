/*
 * Replacement of the app's web API (http://www.app.example/api/SNaija/...) for the tests and the
 * start: the JDK's HTTP server on 127.0.0.1, which the app reaches as its HTTP proxy. Paths are
 * matched ignoring case; data lives in memory, seeded from a JSON file with "numbers" and
 * "sellers".
 */
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    private static final String BASE = "/api/snaija/";

    public final List<JSONObject> users = new ArrayList<>();
    public final List<JSONObject> accounts = new ArrayList<>();
    public final List<JSONObject> numbers = new ArrayList<>();
    public final List<JSONObject> swaps = new ArrayList<>();
    public final List<JSONObject> complaints = new ArrayList<>();
    public final List<JSONObject> sellers = new ArrayList<>();
    private HttpServer server;

    public ApiServer(Path seed) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        addAll(numbers, data.getJSONArray("numbers"));
        addAll(sellers, data.getJSONArray("sellers"));
    }

    private static void addAll(List<JSONObject> list, JSONArray arr) throws JSONException {
        for (int i = 0; i < arr.length(); i++) {
            list.add(arr.getJSONObject(i));
        }
    }

    /** Starts listening on a free port and points the JVM's HTTP proxy settings at it. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().toLowerCase(), body);
        } catch (JSONException | RuntimeException e) {
            reply = null;
        }
        byte[] out = String.valueOf(reply == null ? "Bad request" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 400 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object answer(String path, String body) throws JSONException {
        if (!path.startsWith(BASE)) {
            return null;
        }
        String[] parts = path.substring(BASE.length()).split("/");
        switch (parts[0]) {
            case "addusermobile": {
                JSONObject user = new JSONObject(body);
                for (JSONObject known : users) {
                    if (known.getString("Email").equalsIgnoreCase(user.getString("Email"))) {
                        return JSONObject.quote("Email already registered");
                    }
                }
                user.put("Id", users.size() + 1);
                users.add(user);
                return JSONObject.quote("SuccessfulSN-" + user.getInt("Id"));
            }
            case "adduseraccountmobile": {
                JSONObject account = new JSONObject(body);
                String phone = account.getString("Phone").split("/")[0];
                for (JSONObject known : accounts) {
                    if (known.getString("Phone").split("/")[0].equals(phone)) {
                        return false;
                    }
                }
                account.put("Id", accounts.size() + 1);
                accounts.add(account);
                return true;
            }
            case "getallnumbers":
                return new JSONArray(numbers);
            case "getoneuserswapwithdetailsbyid": {
                JSONArray found = new JSONArray();
                for (JSONObject swap : swaps) {
                    if (String.valueOf(swap.getInt("UserId")).equals(parts[1])) {
                        found.put(swap);
                    }
                }
                return found;
            }
            case "addcomplaint":
                complaints.add(new JSONObject(body));
                return true;
            case "getdatasellers":
                return new JSONArray(sellers);
            default:
                return null;
        }
    }
}
