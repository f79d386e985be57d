// Stand-in for the VelveTec client's GeolocationInProgressException (a geolocation-compliance SDK; not a public artifact).
// Thrown when a geolocation request is already in progress.
package com.velvetec.client;

public class GeolocationInProgressException extends Exception {
    public GeolocationInProgressException(String message) {
        super(message);
    }
}
