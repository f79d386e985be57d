/*
 * Dagger factory that creates a fresh ApiService on each get() call. It takes SdkSettings,
 * DataStore and AppDetails from its three raw providers, casting each result. It passes them to
 * the constructor in that order. newInstance builds the service straight from the three values
 * when no providers are involved.
 */
package api.client;

import javax.inject.Provider;

import device.AppDetails;
import data.DataStore;
import settings.SdkSettings;

public final class ServiceFactory implements dagger.internal.Factory {
  private final Provider settingsProvider;

  private final Provider dataStoreProvider;

  private final Provider appDetailsProvider;

  public ServiceFactory(Provider settingsProvider, Provider dataStoreProvider,
      Provider appDetailsProvider) {
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.appDetailsProvider = appDetailsProvider;
  }

  public static ServiceFactory create(Provider settingsProvider,
      Provider dataStoreProvider, Provider appDetailsProvider) {
    return new ServiceFactory(settingsProvider, dataStoreProvider, appDetailsProvider);
  }

  public static ApiService newInstance(
      SdkSettings settings, DataStore dataStore, AppDetails appDetails) {
    return new ApiService(settings, dataStore, appDetails);
  }

  @Override
  public ApiService get() {
    return newInstance((SdkSettings) settingsProvider.get(),
        (DataStore) dataStoreProvider.get(),
        (AppDetails) appDetailsProvider.get());
  }
}
