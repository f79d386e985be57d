// Stand-in for the VelveTec client's InvalidLicenseFormatException (a geolocation-compliance SDK; not a public artifact).
// Thrown when the licence is missing or malformed.
package com.velvetec.client;

public class InvalidLicenseFormatException extends Exception {
    public InvalidLicenseFormatException(String message) {
        super(message);
    }
}
