/*
 * Holds the SDK settings, the data store and the app details in final fields that the constructor
 * sets once; no method in the class reads them.
 */
package api.client;

import data.DataStore;
import device.AppDetails;
import settings.SdkSettings;

/**
 * Holds the settings, data store and app details that ServiceFactory hands it.
 */
public class ApiService {
  private final SdkSettings settings;
  private final DataStore dataStore;
  private final AppDetails appDetails;

  public ApiService(SdkSettings settings, DataStore dataStore, AppDetails appDetails) {
    super();
    this.settings = settings;
    this.dataStore = dataStore;
    this.appDetails = appDetails;
  }
}
