package com.tellalor.app.utils;

import com.tellalor.app.ServerUrls;

/**
 * The app's key store. The original answered getKey() from a native library, which can't be had;
 * the key is the backend's public RSA key (X.509, Base64) kept beside the hosts in
 * ServerUrls.rsaPublicKey.
 */
public class JniUtil {

    /**
     * Every instance answers with the same ServerUrls.rsaPublicKey value.
     */
    public String getKey() {
        return ServerUrls.rsaPublicKey;
    }
}
