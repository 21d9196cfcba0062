/*
 * Supplies the SSLSocketFactory and X509TrustManager for TLS connections, starting from the
 * platform default factory and a CombinedTrustManager. setCustomKeyStore rebuilds both from a TLS
 * context that trusts the given key store, then writes that store and its type to two files under
 * the app's files directory. A later construction reads the files back through
 * loadPersistedKeyStore, so the custom trust survives a restart. getSharedInstance keeps one
 * lazily created instance.
 */
package com.valsafen.android.internal.util.network;

import android.content.Context;

import com.valsafen.android.internal.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslContextProvider {
    private static String TAG = "SSLContext";

    /**
     * Created by the first getSharedInstance call that passes a non-null context; the context of
     * any later call is ignored.
     */
    private static SslContextProvider singleton;

    private final File persistentKeyStoreFile;
    private final File persistentKeyStoreTypeFile;

    private final Context appContext;
    /**
     * Starts as the platform default and is replaced by each successful initSslContext.
     */
    private SSLSocketFactory socketFactory;
    /**
     * Stays null if the default CombinedTrustManager cannot be built and no key store is loaded.
     */
    private X509TrustManager x509TrustManager;

    public SslContextProvider(Context context) {
        appContext = context;
        socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        persistentKeyStoreFile = getKeyStoreFile();
        persistentKeyStoreTypeFile = getKeyStoreTypeFile();
        try {
            x509TrustManager = new CombinedTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException ignored) {}
        // Must run after both file fields are set, because it reads them, and after the default
        // trust manager, which a persisted key store replaces.
        loadPersistedKeyStore();
    }

    private File getKeyStoreFile() {
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStore.ks");
        // Creates the parent folder so the FileOutputStream in setCustomKeyStore can create the
        // file.
        file.getParentFile().mkdirs();
        return file;
    }

    private File getKeyStoreTypeFile() {
        // This second file holds only the key store type string written with writeUTF.
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStoreType.ks");
        file.getParentFile().mkdirs();
        return file;
    }

    private void loadPersistedKeyStore() {
        // Skips loading only when neither file exists; if just one is present, opening the other
        // throws an IOException and the defaults stay in place.
        if (!persistentKeyStoreTypeFile.exists() && !persistentKeyStoreFile.exists()) {
            return;
        }

        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            objectInputStream = new ObjectInputStream(
                    new FileInputStream(persistentKeyStoreTypeFile));
            // The type must be known before KeyStore.getInstance can create a store to load the
            // bytes into.
            String keyStoreType = objectInputStream.readUTF();
            KeyStore storedKeyStore = KeyStore.getInstance(keyStoreType);
            fileInputStream = new FileInputStream(persistentKeyStoreFile);
            // Loads with a null password, matching the null password used when the store is
            // written.
            storedKeyStore.load(fileInputStream, null);

            initSslContext(storedKeyStore);

        } catch (IOException e) {
            // Unreadable persisted key store: keep the default socket factory
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(objectInputStream);
            StreamUtil.closeQuietly(fileInputStream);
        }
    }

    public static synchronized SslContextProvider getSharedInstance(Context context) {
        if (singleton == null) {
            // A null context yields null while no instance exists yet.
            if (context == null) {
                return null;
            } else {
                singleton = new SslContextProvider(context);
            }
        }
        return singleton;
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }

    public void setCustomKeyStore(KeyStore customKeyStore)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Runs first, so an unusable key store throws to the caller before anything reaches disk;
        // write failures below are only printed and leave the new in-memory context active.
        initSslContext(customKeyStore);

        FileOutputStream keyStoreFileOutputStream = null;
        ObjectOutputStream objectKeyStoreOutputStream = null;

        try {
            // The key store file is written before the type file, so a failure in between leaves
            // the new store next to an older or missing type file.
            keyStoreFileOutputStream = new FileOutputStream(persistentKeyStoreFile);
            customKeyStore.store(keyStoreFileOutputStream, null);
            objectKeyStoreOutputStream = new ObjectOutputStream(
                    new FileOutputStream(persistentKeyStoreTypeFile));
            String keyStoreType = customKeyStore.getType();
            objectKeyStoreOutputStream.writeUTF(keyStoreType);
            objectKeyStoreOutputStream.close();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(keyStoreFileOutputStream);
            StreamUtil.closeQuietly(objectKeyStoreOutputStream);
        }
    }

    private void initSslContext(KeyStore customKeyStore)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        x509TrustManager = new CombinedTrustManager(customKeyStore);
        TrustManager[] trustManagers = {
                x509TrustManager
        };
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only trust managers are supplied; passing null leaves key managers and randomness to the
        // platform defaults.
        sslContext.init(null, trustManagers, null);
        socketFactory = sslContext.getSocketFactory();
    }
}
