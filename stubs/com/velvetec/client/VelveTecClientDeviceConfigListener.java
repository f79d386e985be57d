// Stand-in for the VelveTec client's VelveTecClientDeviceConfigListener (a geolocation-compliance SDK;
// not a public artifact). Told about the device's configuration (e.g. location services off).
package com.velvetec.client;

public interface VelveTecClientDeviceConfigListener {
    boolean onDeviceConfigEvent(DeviceConfig config);
}
