// Stand-in for the VelveTec client's Error (a geolocation-compliance SDK; not a public artifact).
// The reasons a geolocation request can fail; the codes are this stand-in's own.
package com.velvetec.client;

public enum Error {
    LICENSE_EXPIRED(1, "License expired"),
    REQUEST_CANCELED(2, "Request canceled"),
    PERMISSIONS_NOT_GRANTED(3, "Permissions not granted"),
    IS_UPDATING_LOCATION(4, "Location is updating");

    private final int code;
    private final String message;

    Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
