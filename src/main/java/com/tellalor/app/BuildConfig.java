package com.tellalor.app;

/**
 * Build settings the code reads. Hand-kept here, as the build does not generate one.
 */
public final class BuildConfig {
    /**
     * Turns on the request and response logging in RequestSender; on for this development build.
     */
    public static final boolean FLAG_ENABLED = true;
}
