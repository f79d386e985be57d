/*
 * Enumerates negative integer error codes, each paired with a message equal to its constant name,
 * plus a zero-code entry used as the fallback. messageForCode turns a numeric code into its
 * message text, and toString renders an entry as a small JSON object.
 */
package com.velvetec.internal;

public enum EncryptRequestException {
    API_NOT_AVAILABLE(-1, "API_NOT_AVAILABLE"),
    APP_NOT_INSTALLED(-5, "APP_NOT_INSTALLED"),
    APP_UID_MISMATCH(-7, "APP_UID_MISMATCH"),
    CANNOT_BIND_TO_SERVICE(-9, "CANNOT_BIND_TO_SERVICE"),
    CLIENT_TRANSIENT_ERROR(-17, "CLIENT_TRANSIENT_ERROR"),
    CLOUD_PROJECT_NUMBER_IS_INVALID(-16, "CLOUD_PROJECT_NUMBER_IS_INVALID"),
    GOOGLE_SERVER_UNAVAILABLE(-12, "GOOGLE_SERVER_UNAVAILABLE"),
    INTERNAL_ERROR(-100, "INTERNAL_ERROR"),
    NETWORK_ERROR(-3, "NETWORK_ERROR"),
    NONCE_IS_NOT_BASE64(-13, "NONCE_IS_NOT_BASE64"),
    NONCE_TOO_LONG(-11, "NONCE_TOO_LONG"),
    NONCE_TOO_SHORT(-10, "NONCE_TOO_SHORT"),
    PLAY_SERVICES_NOT_FOUND(-6, "PLAY_SERVICES_NOT_FOUND"),
    PLAY_SERVICES_VERSION_OUTDATED(-15, "PLAY_SERVICES_VERSION_OUTDATED"),
    PLAY_STORE_ACCOUNT_NOT_FOUND(-4, "PLAY_STORE_ACCOUNT_NOT_FOUND"),
    PLAY_STORE_NOT_FOUND(-2, "PLAY_STORE_NOT_FOUND"),
    PLAY_STORE_VERSION_OUTDATED(-14, "PLAY_STORE_VERSION_OUTDATED"),
    TOO_MANY_REQUESTS(-8, "TOO_MANY_REQUESTS"),
    /**
     * Code 0 and any unmatched code both lead messageForCode to this entry's message.
     */
    NO_SUB_ERROR(0, "");
    
    private final int code;
    private String message;

    private EncryptRequestException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // Returns the error message.
    public final String getMessage() {
        return this.message;
    }

    // Returns the message for a code, or the NO_SUB_ERROR message when none matches.
    public static String messageForCode(int n) {
        EncryptRequestException encryptRequestException;
        EncryptRequestException[] all = EncryptRequestException.values();
        int count = all.length;
        for (int i = 0; i < count; ++i) {
            encryptRequestException = all[i];
            if (encryptRequestException.code != n) {
                continue;
            }
            return encryptRequestException.message;
        }
        encryptRequestException = NO_SUB_ERROR;
        return encryptRequestException.message;
    }

    @Override
    public final String toString() {
        // Builds the JSON text by concatenation, e.g. NETWORK_ERROR gives
        // {"code":-3,"message":"NETWORK_ERROR"}.
        return "{\"code\":" + this.code + ",\"message\":\"" + this.message + "\"}";
    }
}
