// Stand-in for the VelveTec client's DeviceConfig (a geolocation-compliance SDK; not a public
// artifact). A plain value: whether the device's location services are on.
package com.velvetec.client;

public final class DeviceConfig {
    private final boolean locationServicesEnabled;

    public DeviceConfig(boolean locationServicesEnabled) {
        this.locationServicesEnabled = locationServicesEnabled;
    }

    public boolean isLocationServicesEnabled() {
        return locationServicesEnabled;
    }

    @Override
    public String toString() {
        return "DeviceConfig{locationServicesEnabled=" + locationServicesEnabled + "}";
    }
}
