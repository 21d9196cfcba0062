package com.valsafen.android.internal.util;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the one outcome of an exchange that an integration answers through callbacks: the first
 * result or exception set is kept, later ones are ignored. get() waits for it.
 */
public class ResultHolder {
    private final CountDownLatch done = new CountDownLatch(1);
    private byte[] result;
    private Throwable exception;

    public synchronized void setResult(byte[] result) {
        if (done.getCount() > 0) {
            this.result = result;
            done.countDown();
        }
    }

    public synchronized void setException(Throwable exception) {
        if (done.getCount() > 0) {
            this.exception = exception;
            done.countDown();
        }
    }

    /**
     * Waits for the outcome; an exception is thrown as IOException.
     */
    public byte[] get() throws IOException {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
        if (exception != null) {
            throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
        }
        return result;
    }
}
