// Stand-in for the VelveTec client's DependenciesNotFoundException (a geolocation-compliance SDK; not a public artifact).
// Thrown when a dependency (Google Play Services location) is missing.
package com.velvetec.client;

public class DependenciesNotFoundException extends Exception {
    public DependenciesNotFoundException(String message) {
        super(message);
    }
}
