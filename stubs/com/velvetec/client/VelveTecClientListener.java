// Stand-in for the VelveTec client's VelveTecClientListener (a geolocation-compliance SDK; not a public
// artifact). Receives the result of a geolocation request. The stand-in never reports a geolocation.
package com.velvetec.client;

public interface VelveTecClientListener {
    void onGeolocationAvailable(String data);

    void onGeolocationFailed(Error error, String message);
}
