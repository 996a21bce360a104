/*
 * Signs a second account into BackendStandIn over plain HTTP with its own OkHttpClient, so tests
 * can publish and moderate posts while the app's session stays with the test's user. The
 * constructor asks for an SMS code, reads it back from the backend and registers with it, keeping
 * the returned token and userId. It then makes the phone a manager. Every request goes through
 * call, which fails the test on any non-zero response code.
 */
package com.selrivel.mwbox.ui.community;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.mwbox.backend.BackendStandIn;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Another user of the backend stand-in, signed in with its own phone and token and talking to it
 * over plain HTTP (the app's own session stays the test's user); a community manager.
 */
public final class OtherUser {

    private final BackendStandIn backend;
    /**
     * One client serves every request this user makes.
     */
    private final OkHttpClient client = new OkHttpClient();
    public final String token;
    public final String userId;

    public OtherUser(BackendStandIn backend, String phone) {
        this.backend = backend;
        // The SMS request must come first so lastSmsCode has a code for this phone.
        call("GET", "app/user/v1/register/sms", "mobile", phone);
        JsonObject user = call("GET", "app/user/v1/register", "mobile", phone, "smsCode", backend.lastSmsCode(phone))
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        userId = user.get("userId").getAsString();
        backend.makeManager(phone); // it also moderates (passes and rejects posts)
    }

    /** Publishes a post with one picture and has it passed (operation 5); returns its id. */
    String publishPassed(String content) {
        call("POST", "app/community/v1/publish/invitation", "token", token, "content", content,
                "imageUrl", backend.url() + "static/p.png");
        // Takes the first entry of a one-item page of list type 2 as the post just published.
        String id = call("GET", "app/community/v1/list", "token", token, "type", "2", "page", "1", "size", "1")
                .getAsJsonObject("data").getAsJsonArray("communityList").get(0).getAsJsonObject()
                .get("communityId").getAsString();
        call("POST", "app/community/v1/list/modify", "token", token, "communityId", id, "type", "5");
        return id;
    }

    public JsonObject call(String method, String path, String... query) {
        HttpUrl.Builder url = HttpUrl.get(backend.url() + path).newBuilder();
        // The arguments are read as name, value pairs. An odd count makes query[i + 1] run past
        // the end and throw.
        for (int i = 0; i < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        Request request = new Request.Builder().url(url.build())
                .method(method, method.equals("GET") ? null : RequestBody.create(null, new byte[0])).build();
        // try-with-resources closes the response, which releases its connection.
        try (Response response = client.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The code is compared as a string, so a numeric 0 and a string "0" both pass.
            if (!"0".equals(body.get("code").getAsString())) {
                throw new AssertionError(path + ": " + body);
            }
            return body;
        } catch (IOException e) {
            // Turns network failures into AssertionError so callers and tests need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }
}
