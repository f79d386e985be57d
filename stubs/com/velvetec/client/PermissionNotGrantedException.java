// Stand-in for the VelveTec client's PermissionNotGrantedException (a geolocation-compliance SDK; not a public artifact).
// Thrown when location permission has not been granted.
package com.velvetec.client;

public class PermissionNotGrantedException extends Exception {
    public PermissionNotGrantedException(String message) {
        super(message);
    }
}
