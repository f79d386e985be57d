/*
 * Builds RequestHeaders for Dagger from providers of the settings, device info and app details.
 * get fetches all three in constructor order on every call and delegates to newInstance, which
 * also serves callers that already hold the three objects.
 */
package api;

import javax.inject.Provider;

import device.AppDetails;
import device.DeviceInfo;
import settings.SdkSettings;

public final class RequestHeadersFactory implements dagger.internal.Factory {
  private final Provider settingsProvider;

  private final Provider deviceInfoProvider;

  private final Provider appDetailsProvider;

  public RequestHeadersFactory(Provider settingsProvider, Provider deviceInfoProvider,
      Provider appDetailsProvider) {
    this.settingsProvider = settingsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appDetailsProvider = appDetailsProvider;
  }

  public static RequestHeadersFactory create(Provider settingsProvider,
      Provider deviceInfoProvider, Provider appDetailsProvider) {
    return new RequestHeadersFactory(settingsProvider, deviceInfoProvider, appDetailsProvider);
  }

  public static RequestHeaders newInstance(SdkSettings settings, DeviceInfo deviceInfo,
      AppDetails appDetails) {
    return new RequestHeaders(settings, deviceInfo, appDetails);
  }

  @Override
  public RequestHeaders get() {
    // The providers are raw, so these casts are not checked at compile time; a wrong binding fails
    // here with ClassCastException.
    return newInstance((SdkSettings) settingsProvider.get(), (DeviceInfo) deviceInfoProvider.get(),
        (AppDetails) appDetailsProvider.get());
  }
}
