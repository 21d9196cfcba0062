// Plain stand-in for the sign-in SDK com.gigya.android.sdk.Gigya (not served by the registry
// here; a sign-in service is not rebuilt). It keeps a signed-in flag: signed out at first, a
// screen set signs in with a fresh account, logout signs out.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.ui.plugin.GigyaPluginCallback;

import java.util.Map;

public class Gigya<T extends GigyaAccount> {
    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    private final Class<T> accountType;
    private boolean loggedIn;

    private Gigya(Class<T> accountType) {
        this.accountType = accountType;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /** The one instance, made on the first call with the app's account type. */
    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountType) {
        if (instance == null) {
            instance = new Gigya<>(accountType);
        }
        return (Gigya<V>) instance;
    }

    public static Gigya<? extends GigyaAccount> getInstance() {
        return getInstance(GigyaAccount.class);
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized void logout() {
        loggedIn = false;
    }

    /** Signs in at once (there is no sign-in service) and hands the new account to the callback. */
    public void showScreenSet(String screenSet, boolean fullScreen, Map<String, Object> params, GigyaPluginCallback<T> callback) {
        T account;
        try {
            account = accountType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Account type needs a public no-argument constructor", e);
        }
        synchronized (this) {
            loggedIn = true;
        }
        callback.onLogin(account);
    }
}
