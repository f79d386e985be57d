package com.ralvilio;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fullstory.FS;
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;

import java.util.HashMap;
import java.util.Map;

public class RalviLioModule extends ReactContextBaseJavaModule implements VelveTecModuleCallbacks {
  private final String LOG_TAG = "RalviLioModule";
  /**
   * Static, so every module instance shares one client for the life of the process.
   */
  private static com.velvetec.client.VelveTecClient velveTecClient;

  private final String EVENT_GEOLOCATION_SUCCESS = "onGeolocationSuccess";
  private final String EVENT_GEOLOCATION_FAILURE = "onGeolocationFailure";

  private final ReactApplicationContext reactContext;

  public RalviLioModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  /**
   * Send events to React Native.
   * 
   * @param eventName The name of event that React Native will listen for.
   * @param params The data payload to be sent in the event.
   */
  private void sendEventWithName(String eventName, WritableMap params) {
    FS.log_d(LOG_TAG, "About to emit event: " + eventName);
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(eventName, params);
  }

  /**
   * Send the geolocation_available data back to React Native.
   * 
   * @param geolocationData - The payload received from VelveTec.
   */
  @Override
  public void geolocationSuccess(String geolocationData) {
    WritableMap params = Arguments.createMap();
    params.putString("GeolocationData", geolocationData);
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(EVENT_GEOLOCATION_SUCCESS, params);
  }

  /**
   * These constants will be available to React Native. That is, React Native will get the
   * string "onGeolocationSuccess" when that value is requested. You can use these constants
   * to then listen for the corresponding event from React Native.
   */
  @Override
  public Map<String, Object> getConstants() {
    // Keys are the Java constant names and values the event names JS subscribes to. For example,
    // EVENT_GEOLOCATION_FAILURE resolves to "onGeolocationFailure".
    final Map<String, Object> constants = new HashMap<>();
    constants.put("EVENT_GEOLOCATION_SUCCESS", EVENT_GEOLOCATION_SUCCESS);
    constants.put("EVENT_GEOLOCATION_FAILURE", EVENT_GEOLOCATION_FAILURE);
    return constants;
  }

  @Override
  public String getName() {
    // JS looks the module up by this name, so changing it breaks existing callers.
    return "RalviLio";
  }

  /**
   * Get the shared instance of VelveTec's VelveTecClient. It is loaded lazily since
   * getInstance may throw a VelveTec exception, which is reported as an error event.
   * 
   * @param context The ReactApplicationContext Java object.
   * @return The VelveTecClient instance, or null if it could not be created.
   */
  public VelveTecClient getVelveTecClient(ReactApplicationContext context) {
    // Creation is retried on every call until it succeeds. After a DependenciesNotFoundException,
    // error 616 is emitted and null is returned.
    if (velveTecClient == null) {
      try {
        velveTecClient = VelveTecClient.getInstance(context);
      } catch (DependenciesNotFoundException e) {
        FS.log_e(LOG_TAG, "VelveTec did not found its dependencies (Google Play Services).");
        sendErrorEvent(616, e.getLocalizedMessage());
        e.printStackTrace();
      }
    }
    return velveTecClient;
  }

  /**
   * Initializes an instance of VelveTecClient and sets a VelveTecClientEventListener that is
   * responsible for receiving the geolocation payload from VelveTec. Call this method when you
   * are initializing the React Native module, and before calling any other geolocation methods.
   * 
   * @param license A license string.
   */
  @ReactMethod
  public void initializeClient(String license) {
    try {
      FS.log_i(LOG_TAG, "RalviLio.initializeClient has been called ...");
      // setLicense already tries to create the client, so once that succeeds the next line returns
      // the cached instance.
      setLicense(license);
      velveTecClient = this.getVelveTecClient(reactContext);
      // The device-config listener must be set; requestGeolocation reports 617 when it is missing.
      // This one logs the config and returns true.
      velveTecClient.setDeviceConfigEventListener(deviceConfig -> {
        FS.log_i(LOG_TAG, "VelveTec location services disabled : " + deviceConfig.toString());
        return true;
      });
      velveTecClient.setEventListener(new RalviLioEventListener(this));
    } catch (Exception e) {
      // Any exception during setup is reported to JS as error 100 instead of propagating.
      FS.log_e(LOG_TAG, "Unexpected error: " + e.getMessage(), e);
      sendErrorEvent(100, "Unexpected error: " + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }

  /**
   * Used to send an error event back to React Native.
   * 
   * @param errorCode The error code.
   * @param errorMessage A description of the error.
   */
  @Override
  public void sendErrorEvent(int errorCode, String errorMessage) {
    // The failure event always carries ErrorCode and ErrorMessage, and JS receives it as
    // onGeolocationFailure.
    WritableMap params = Arguments.createMap();
    params.putInt("ErrorCode", errorCode);
    params.putString("ErrorMessage", errorMessage);
    FS.log_d(LOG_TAG, "About to emit error event: " + errorCode + " - " + errorMessage);
    this.sendEventWithName(EVENT_GEOLOCATION_FAILURE, params);
  }

  @ReactMethod
  public void setAdditionalFields(ReadableMap map) {
    // Fetched through the lazy getter like the other setters. Every value is read with getString,
    // so JS must pass string values.
    velveTecClient = this.getVelveTecClient(reactContext);
    ReadableMapKeySetIterator iterator = map.keySetIterator();
    while (velveTecClient != null && iterator.hasNextKey()) {
      String key = iterator.nextKey();
      velveTecClient.getCustomFields().put(key, map.getString(key));
    }
  }

  @ReactMethod
  public void setGeolocationReason(String geolocationReason) {
    // Fetched through the lazy getter, so this works before initializeClient. When creation fails
    // the getter has reported 616 and the reason is not set.
    velveTecClient = this.getVelveTecClient(reactContext);
    if (velveTecClient != null) {
      velveTecClient.setGeolocationReason(geolocationReason);
    }
  }

  /**
   * Set the user ID on the VelveTec client instance.
   * 
   * @param userId A user identifier.
   */
  @ReactMethod
  public void setUserId(String userId) {
    velveTecClient = this.getVelveTecClient(reactContext);
    if (velveTecClient != null) {
      velveTecClient.setUserId(userId);
    }
  }

  /**
   * Set the user's phone number on the VelveTec client instance.
   * 
   * @param userPhoneNumber A phone number.
   */
  @ReactMethod
  public void setUserPhoneNumber(String userPhoneNumber) {
    velveTecClient = this.getVelveTecClient(reactContext);
    if (velveTecClient != null) {
      velveTecClient.setUserPhoneNumber(userPhoneNumber);
    }
  }  

  /**
   * Initiate geolocation. Once geolocation is available, the onGeolocationAvailable() method in
   * RalviLioEventListener will be called with the geolocation data.
   * 
   * @param mode The geolocation request mode passed to the VelveTecClient.
   */
  @ReactMethod
  public void requestGeolocation(int mode) {
    // Each VelveTec exception maps to its own error code. IsUpdatingLocationException is only
    // logged and sends no event, matching the listener's handling of IS_UPDATING_LOCATION.
    try {
      FS.log_d(LOG_TAG, "Requesting geolocation from VelveTec ...");
      velveTecClient = this.getVelveTecClient(reactContext);
      velveTecClient.requestGeolocation(mode);
    } catch (DependenciesNotFoundException e) {
      FS.log_e(LOG_TAG, "VelveTec did not found its dependencies (Google Play Services).");
      sendErrorEvent(616, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (InvalidLicenseFormatException e) {
      FS.log_e(LOG_TAG, "VelveTec license format is invalid.");
      sendErrorEvent(606, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (NetworkConnectionException e) {
      FS.log_e(LOG_TAG, "VelveTec encountered an issue with network.");
      sendErrorEvent(602, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (PermissionNotGrantedException e) {
      FS.log_e(LOG_TAG, "VelveTec has not been granted location permissions.");
      sendErrorEvent(615, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (ClientDeviceConfigListenerNotFoundException e) {
      FS.log_e(LOG_TAG, "VelveTec device config listener was not set.");
      sendErrorEvent(617, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (IsUpdatingLocationException e) {
      FS.log_e(LOG_TAG, "VelveTec geolocation is updating location.");
      e.printStackTrace();
    } catch (GeolocationInProgressException e) {
      FS.log_e(LOG_TAG, "VelveTec geolocation request is already in progress.");
      sendErrorEvent(614, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (Exception e) {
      // The catch-all must stay last and reports anything else as error 100.
      FS.log_e(LOG_TAG, "Unexpected error: " + e.getMessage(), e);
      sendErrorEvent(100, "Unexpected error: " + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }

  /**
   * Set the license on the VelveTec client instance.
   * 
   * @param geolocationLicense A license string.
   */
  @ReactMethod
  public void setLicense(String geolocationLicense) {
    // An invalid format is reported as 606, the same code the listener sends for an expired
    // license.
    try {
      velveTecClient = this.getVelveTecClient(reactContext);
      velveTecClient.setLicense(geolocationLicense);
    } catch (InvalidLicenseFormatException e) {
      FS.log_e(LOG_TAG, "VelveTec license format is invalid.");
      sendErrorEvent(606, e.getLocalizedMessage());
      e.printStackTrace();
    } catch (Exception e) {
      FS.log_e(LOG_TAG, "Unexpected error: " + e.getMessage(), e);
      sendErrorEvent(100, "Unexpected error: " + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }
}
