/*
 * Each test starts a fresh auth server from an accounts file and a client whose RequestQueue uses
 * URL-connection calls and delivers results through a Handler on the main looper; the server is
 * stopped afterwards. Because Robolectric leaves that looper paused, Outcome.await idles it until
 * a callback lands, so the asynchronous client can be checked step by step.
 */
package com.dalvavel.android.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dalvavel.android.sdk.DalvavelEnvironment;
import com.dalvavel.android.sdk.http.volley.JsonRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import auth.AuthServer;
import unnamed.ExecutorDelivery;
import unnamed.HttpHeader;
import unnamed.NetworkResponse;
import unnamed.RequestQueue;
import unnamed.UrlConnectionCall;

/**
 * Sign-in and refresh through AuthClient, the program's volley-like queue and the auth stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthClientTest {

    private AuthServer server;
    private AuthClient client;

    @Before
    public void start() throws Exception {
        server = AuthServer.start(new File("stubs/auth/accounts.properties"), 0);
        client = new AuthClient(new DalvavelEnvironment(server.authUrl()), new HttpClient(
                new RequestQueue(new UrlConnectionCall(), new ExecutorDelivery(new Handler(Looper.getMainLooper())))));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInGivesTokenAndRefreshGivesNewOne() throws Exception {
        Outcome signIn = new Outcome();
        client.authenticate("listener", "radio-2024", signIn);
        BearerToken first = signIn.await().token;
        assertNull(signIn.error);
        assertNotNull(first.getAccessToken());

        Outcome refresh = new Outcome();
        // A refresh takes the whole first token and must return a pair in which both the access
        // token and the refresh token differ.
        client.refresh(first, refresh);
        BearerToken second = refresh.await().token;
        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        assertNotEquals(first.getRefreshToken(), second.getRefreshToken());
    }

    @Test
    public void refusalAndNoServerReachTheFailureHandler() throws Exception {
        Outcome wrong = new Outcome();
        client.authenticate("listener", "guess", wrong);
        ErrorResponse refused = wrong.await().error;
        assertNull(wrong.token);
        // A wrong password reaches onFailure only, with HTTP 400 and the server's invalid_grant
        // body passed through as text.
        assertEquals(400, refused.getStatusCode());
        assertTrue(refused.getBody(), refused.getBody().contains("\"error\":\"invalid_grant\""));

        // With the server gone there is no HTTP answer at all, and the failure carries status code
        // 0.
        server.stop();
        Outcome unreachable = new Outcome();
        client.authenticate("listener", "radio-2024", unreachable);
        assertEquals(0, unreachable.await().error.getStatusCode());
    }

    @Test
    public void bodyIsReadInTheCharsetTheServerNames() {
        JsonRequest request = new JsonRequest(1, server.authUrl(), "{}", null, null);
        // The header names ISO-8859-1, so the Latin-1 bytes must be decoded with it to get the é
        // back intact.
        byte[] latin1 = "{\"error\":\"refusé\"}".getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("{\"error\":\"refusé\"}", request.parseNetworkResponse(new NetworkResponse(200, latin1, false, 0,
                Collections.singletonList(new HttpHeader("content-type", "application/json; charset=ISO-8859-1")))).result);
        // With no content-type header the body is read as UTF-8, so the same word encoded in UTF-8
        // comes back unchanged.
        byte[] utf8 = "refusé".getBytes(StandardCharsets.UTF_8);
        assertEquals("refusé", request.parseNetworkResponse(new NetworkResponse(200, utf8, false, 0, Collections.emptyList())).result);
    }

    /** Records what reaches the handler; await runs the main looper until something has. */
    static final class Outcome implements AuthenticateResponseHandler {
        BearerToken token;
        ErrorResponse error;

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            error = errorResponse;
        }

        @Override
        public void onSuccess(BearerToken bearerToken) {
            token = bearerToken;
        }

        Outcome await() throws InterruptedException {
            // At most 500 rounds of 10 ms, about five seconds: the sleep gives the network thread
            // time, idle runs the deliveries it posted, and the loop ends early once either field
            // is set. A timeout just returns, leaving both fields null for the assertions to
            // catch.
            for (int i = 0; i < 500 && token == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }
}
