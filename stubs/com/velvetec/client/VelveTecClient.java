// Stand-in for the VelveTec client's VelveTecClient (a geolocation-compliance SDK and its licence
// server; not a public artifact). It checks what it can check locally (licence format, device-config
// listener set, location permission, request in progress) and then, as a licence-server stand-in
// must, always refuses: the listener gets onGeolocationFailed(Error.LICENSE_EXPIRED, ...) on the main
// thread. No licence, setting or class makes it report a geolocation (onGeolocationAvailable is never
// called), and it never calls the device-config listener.
package com.velvetec.client;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.HashMap;
import java.util.Map;

public final class VelveTecClient {
    static final String REFUSAL_MESSAGE = "The licence server refused the licence";

    private static Context appContext;
    private static VelveTecClient instance;

    private final Map<String, String> customFields = new HashMap<>();
    private VelveTecClientDeviceConfigListener deviceConfigListener;
    private VelveTecClientListener listener;
    private String license;
    private String geolocationReason;
    private String userId;
    private String userPhoneNumber;
    private boolean inProgress;

    private VelveTecClient() {
    }

    /** Keeps the application context (used for the permission check). */
    public static synchronized void init(Application application) {
        appContext = application;
    }

    /** The shared client; needs Google Play Services location on the class path. */
    public static synchronized VelveTecClient getInstance(ReactApplicationContext context)
            throws DependenciesNotFoundException {
        try {
            Class.forName("com.google.android.gms.location.LocationServices");
        } catch (ClassNotFoundException e) {
            throw new DependenciesNotFoundException("Google Play Services location is not available");
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new VelveTecClient();
        }
        return instance;
    }

    public synchronized void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
        this.deviceConfigListener = listener;
    }

    public synchronized void setEventListener(VelveTecClientListener listener) {
        this.listener = listener;
    }

    /** Extra fields the app attaches to requests; the map is the client's own and may be changed. */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public synchronized void setGeolocationReason(String geolocationReason) {
        this.geolocationReason = geolocationReason;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /**
     * Sets the licence after a local format check (non-empty, no whitespace). A rejected licence
     * leaves no licence set.
     */
    public synchronized void setLicense(String license) throws InvalidLicenseFormatException {
        if (license == null || license.isEmpty() || containsWhitespace(license)) {
            this.license = null;
            throw new InvalidLicenseFormatException("The licence is empty or contains whitespace");
        }
        this.license = license;
    }

    /**
     * Runs the local checks in order (licence, device-config listener, permission, request in
     * progress), then posts the licence server's refusal to the main thread. mode is not used.
     * NetworkConnectionException, IsUpdatingLocationException and DependenciesNotFoundException are
     * declared but never thrown here.
     */
    public synchronized void requestGeolocation(int mode)
            throws DependenciesNotFoundException, InvalidLicenseFormatException, NetworkConnectionException,
            PermissionNotGrantedException, ClientDeviceConfigListenerNotFoundException,
            IsUpdatingLocationException, GeolocationInProgressException {
        if (license == null) {
            throw new InvalidLicenseFormatException("No valid licence has been set");
        }
        if (deviceConfigListener == null) {
            throw new ClientDeviceConfigListenerNotFoundException("No device-config listener has been set");
        }
        if (appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                && appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            throw new PermissionNotGrantedException("Location permission has not been granted");
        }
        if (inProgress) {
            throw new GeolocationInProgressException("A geolocation request is already in progress");
        }
        inProgress = true;
        new Handler(Looper.getMainLooper()).post(this::refuse);
    }

    private void refuse() {
        VelveTecClientListener current;
        synchronized (this) {
            inProgress = false;
            current = listener;
        }
        if (current != null) {
            current.onGeolocationFailed(Error.LICENSE_EXPIRED, REFUSAL_MESSAGE);
        }
    }

    private static boolean containsWhitespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
