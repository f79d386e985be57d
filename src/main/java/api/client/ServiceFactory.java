package api.client;

import javax.inject.Provider;

import device.AppDetails;
import data.DataStore;
import settings.SdkSettings;

/**
 * Creates a new ApiService on each get() from the three providers. The casts in get() throw
 * ClassCastException if a provider yields another type.
 */
public final class ServiceFactory implements dagger.internal.Factory {
  private final Provider repoProvider;

  private final Provider dataProvider;

  private final Provider configProvider;

  public ServiceFactory(Provider repoProvider, Provider dataProvider,
      Provider configProvider) {
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(Provider repoProvider,
      Provider dataProvider, Provider configProvider) {
    return new ServiceFactory(repoProvider, dataProvider, configProvider);
  }

  public static ApiService newInstance(
      SdkSettings repository, DataStore data, AppDetails configuration) {
    return new ApiService(repository, data, configuration);
  }

  @Override
  public ApiService get() {
    return newInstance((SdkSettings) repoProvider.get(),
        (DataStore) dataProvider.get(),
        (AppDetails) configProvider.get());
  }
}
