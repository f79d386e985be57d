// Stand-in for the VelveTec client's IsUpdatingLocationException (a geolocation-compliance SDK; not a public artifact).
// Thrown when the location is being updated.
package com.velvetec.client;

public class IsUpdatingLocationException extends Exception {
    public IsUpdatingLocationException(String message) {
        super(message);
    }
}
