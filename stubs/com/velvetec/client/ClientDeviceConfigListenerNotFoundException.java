// Stand-in for the VelveTec client's ClientDeviceConfigListenerNotFoundException (a geolocation-compliance SDK; not a public artifact).
// Thrown when no device-config listener has been set.
package com.velvetec.client;

public class ClientDeviceConfigListenerNotFoundException extends Exception {
    public ClientDeviceConfigListenerNotFoundException(String message) {
        super(message);
    }
}
