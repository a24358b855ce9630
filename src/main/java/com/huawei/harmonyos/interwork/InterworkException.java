/*
 * Checked exception for interworking failures that callers must catch or declare.
 */
package com.huawei.harmonyos.interwork;

/**
 * Exception raised while interworking.
 */
public class InterworkException extends Exception {
    public InterworkException() {
        // Passes an empty message, so getMessage returns "" rather than null.
        this("");
    }

    public InterworkException(String message) {
        super(message);
    }
}
