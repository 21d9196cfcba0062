package com.dalvavel.android.sdk;

/**
 * The auth server a client signs in at. Its URL is a setting: production's comes from the
 * system property "dalvavel.auth_url"; a run points a client at its own server with
 * {@code new DalvavelEnvironment(url)}.
 */
public class DalvavelEnvironment {
    public static final DalvavelEnvironment production =
            new DalvavelEnvironment(System.getProperty("dalvavel.auth_url", "http://localhost:8081/token"));

    public final String authUrl;

    public DalvavelEnvironment(String authUrl) {
        this.authUrl = authUrl;
    }
}
