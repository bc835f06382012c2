/*
 * Stand-in for the hospital's server, which can't be had here: sign-in, membership info, hospital
 * stays and hospital bills, answered as JSON from the request and stubs/hospital-data.json. It runs
 * in-process (tests and the start) on the JDK's HTTP server, at the app's server_url setting.
 */
package com.galberex.center.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class HospitalServerStub {

    private static final long LOGIN_VALIDITY_MS = TimeUnit.DAYS.toMillis(1);

    private static HttpServer server;

    private final JsonArray users;
    private final JsonArray stays;

    private HospitalServerStub(JsonObject data) {
        users = data.getAsJsonArray("users");
        stays = data.getAsJsonArray("stays");
    }

    /** Starts the stub once, listening at the host and port of serverUrl. */
    public static synchronized void start(String serverUrl) throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "hospital-data.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HospitalServerStub stub = new HospitalServerStub(data);
        URI uri = URI.create(serverUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        stub.handle("/login", stub::login);
        stub.handle("/membership", stub::membership);
        stub.handle("/stays", stub::stays);
        stub.handle("/bills", stub::bills);
        server.start();
    }

    private void handle(String path, Function<Map<String, String>, JsonElement> answer) {
        server.createContext(path, exchange -> {
            JsonElement body = answer.apply(query(exchange));
            byte[] bytes = (body == null ? "{\"message\":\"refused\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    /** A known mobile number gets its uid, a new token and an expiry; any other is refused. */
    private JsonElement login(Map<String, String> params) {
        JsonObject user = find(users, "mobile", params.get("mobile"));
        if (user == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", user.get("uid").getAsString());
        answer.addProperty("token", UUID.randomUUID().toString());
        answer.addProperty("expireTime", System.currentTimeMillis() + LOGIN_VALIDITY_MS);
        return answer;
    }

    /** The user's card and membership fields, or an empty card id for a user without a card. */
    private JsonElement membership(Map<String, String> params) {
        JsonObject user = find(users, "uid", params.get("uid"));
        if (user == null) {
            return null;
        }
        JsonElement card = user.get("card");
        if (card.isJsonNull()) {
            JsonObject noCard = new JsonObject();
            noCard.addProperty("cardId", "");
            return noCard;
        }
        return card;
    }

    private JsonElement stays(Map<String, String> params) {
        JsonArray answer = new JsonArray();
        for (JsonObject stay : staysOf(params.get("card_id"))) {
            JsonObject record = new JsonObject();
            record.add("inPatientNo", stay.get("inPatientNo"));
            record.add("inPatientDate", stay.get("inPatientDate"));
            answer.add(record);
        }
        return answer;
    }

    /**
     * The stay by hospital number, else by in-patient date, else the card's latest; the bill date
     * given, else the stay's latest; and that page of the day's items.
     */
    private JsonElement bills(Map<String, String> params) {
        List<JsonObject> cardStays = staysOf(params.get("card_id"));
        JsonObject stay = null;
        if (!isEmpty(params.get("hospital_number"))) {
            stay = find(cardStays, "inPatientNo", params.get("hospital_number"));
        } else if (!isEmpty(params.get("in_patient_date"))) {
            stay = find(cardStays, "inPatientDate", params.get("in_patient_date"));
        } else {
            for (JsonObject candidate : cardStays) {
                if (stay == null || dateOf(candidate).compareTo(dateOf(stay)) > 0) {
                    stay = candidate;
                }
            }
        }
        if (stay == null) {
            return null;
        }
        JsonObject bills = stay.getAsJsonObject("bills");
        List<String> dates = new ArrayList<>(bills.keySet());
        Collections.sort(dates);
        String billDate = isEmpty(params.get("bill_date")) ? dates.get(dates.size() - 1) : params.get("bill_date");
        JsonArray items = bills.has(billDate) ? bills.getAsJsonArray(billDate) : new JsonArray();
        int size = Integer.parseInt(params.get("size"));
        int from = Math.min(Integer.parseInt(params.get("page")) * size, items.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, items.size()); i++) {
            page.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("inPatientDate", stay.get("inPatientDate"));
        answer.addProperty("billDate", billDate);
        answer.add("availableDateArray", new Gson().toJsonTree(dates));
        answer.add("items", page);
        return answer;
    }

    private List<JsonObject> staysOf(String cardId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement stay : stays) {
            if (stay.getAsJsonObject().get("cardId").getAsString().equals(cardId)) {
                found.add(stay.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject find(Iterable<? extends JsonElement> objects, String key, String value) {
        for (JsonElement element : objects) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String dateOf(JsonObject stay) {
        return stay.get("inPatientDate").getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
