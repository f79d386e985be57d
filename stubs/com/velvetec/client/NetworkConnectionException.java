// Stand-in for the VelveTec client's NetworkConnectionException (a geolocation-compliance SDK; not a public artifact).
// Thrown when the network connection failed.
package com.velvetec.client;

public class NetworkConnectionException extends Exception {
    public NetworkConnectionException(String message) {
        super(message);
    }
}
