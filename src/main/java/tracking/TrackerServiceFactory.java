/*
 * A Dagger factory for TrackerService that keeps six raw providers in the same order as the
 * service's constructor parameters. The constructor and create() only store them. Each get() asks
 * every provider for one value, casts it and passes the set to newInstance, so every call builds a
 * separate TrackerService. newInstance also lets code that already has the values build a service
 * without providers.
 */
package tracking;

import javax.inject.Provider;

import analytics.AnalyticsClient;
import analytics.AnalyticsHelper;
import android.content.Context;
import config.ConfigService;
import events.EventService;
import settings.SdkSettings;

/**
 * Implements Factory without a type argument, so get() can declare TrackerService as its return
 * type through a covariant override.
 */
public final class TrackerServiceFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider analyticsHelperProvider;

  private final Provider sdkSettingsProvider;

  private final Provider analyticsClientProvider;

  private final Provider configServiceProvider;

  private final Provider eventServiceProvider;

  public TrackerServiceFactory(Provider contextProvider, Provider analyticsHelperProvider, Provider sdkSettingsProvider, Provider analyticsClientProvider, Provider configServiceProvider, Provider eventServiceProvider) {
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.configServiceProvider = configServiceProvider;
    this.eventServiceProvider = eventServiceProvider;
  }

  public static TrackerServiceFactory create(Provider contextProvider, Provider analyticsHelperProvider, Provider sdkSettingsProvider, Provider analyticsClientProvider, Provider configServiceProvider, Provider eventServiceProvider) {
    return new TrackerServiceFactory(contextProvider, analyticsHelperProvider, sdkSettingsProvider, analyticsClientProvider, configServiceProvider, eventServiceProvider);
  }

  public static TrackerService newInstance(Context context, AnalyticsHelper analyticsHelper, SdkSettings sdkSettings, AnalyticsClient analyticsClient, ConfigService configService, EventService eventService) {
    return new TrackerService(context, analyticsHelper, sdkSettings, analyticsClient, configService, eventService);
  }

  @Override
  public TrackerService get() {
    // The casts are matched to the providers by position. A provider that returns another type
    // fails here with a ClassCastException when get() is called, not when the factory is created.
    return newInstance((Context) contextProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (AnalyticsClient) analyticsClientProvider.get(), (ConfigService) configServiceProvider.get(), (EventService) eventServiceProvider.get());
  }
}
