package com.ralvilio;

import com.fullstory.FS;
import com.velvetec.client.Error;
import com.velvetec.client.VelveTecClientListener;

/**
 * Translates VelveTec client callbacks into module calls. It reaches the module only through
 * VelveTecModuleCallbacks.
 */
class RalviLioEventListener implements VelveTecClientListener {
  private final String LOG_TAG = "RalviLioModule";
  private final VelveTecModuleCallbacks callbacks;

  public RalviLioEventListener(VelveTecModuleCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  /**
   * Called when geolocation data is available; forwards it to React Native.
   *
   * @param data The geolocation data string.
   */
  @Override
  public void onGeolocationAvailable(String data) {
    // The full geolocation payload is written to the log before it is forwarded.
    FS.log_d(LOG_TAG, "Received data from onGeolocationAvailable: " + data);
    callbacks.geolocationSuccess(data);
  }

  /**
   * Called when geolocation failed. Reports the failure to React Native as an error event,
   * except while the location is still updating.
   *
   * @param error The VelveTec error.
   * @param message The human-readable error message.
   */
  @Override
  public void onGeolocationFailed(Error error, String message) {
    // Errors are compared by getCode(), not by identity. Expired license, canceled request and
    // missing permissions map to 606, 611 and 615. An updating location sends nothing. Any other
    // error forwards VelveTec's own code.
    if (error.getCode() == Error.LICENSE_EXPIRED.getCode()) {
      FS.log_e(LOG_TAG, "Geolocation failed, license has expired.: " + message + " - " + error.getMessage());
      this.callbacks.sendErrorEvent(
        606,
        message
      );
    } else if (error.getCode() == Error.REQUEST_CANCELED.getCode()) {
      FS.log_e(LOG_TAG, "Geolocation failed, request canceled. Please enable location services.: " + message + " - " + error.getMessage());
      this.callbacks.sendErrorEvent(
        611,
        message
      );
    } else if (error.getCode() == Error.PERMISSIONS_NOT_GRANTED.getCode()) {
      FS.log_e(LOG_TAG, "Geolocation failed, permissions not granted. Please grant permissions.: " + message + " - " + error.getMessage());
      this.callbacks.sendErrorEvent(
        615,
        message
      );
    } else if (error.getCode() == Error.IS_UPDATING_LOCATION.getCode()) {
      FS.log_e(LOG_TAG, "Geolocation is updating: " + message + " - " + error.getMessage());
    } else {
      FS.log_e(LOG_TAG, message + " - " + error.getMessage());
      this.callbacks.sendErrorEvent(
        error.getCode(),
        message
      );
    }
  }
}
