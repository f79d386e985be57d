/*
 * Builds AnalyticsHelper instances for Dagger. get pulls a Context and the settings from the two
 * providers and hands them to newInstance, which is the plain constructor call.
 */
package analytics;

import javax.inject.Provider;

import android.content.Context;
import settings.SdkSettings;

public final class AnalyticsHelperFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider sdkSettingsProvider;

  public AnalyticsHelperFactory(Provider contextProvider, Provider sdkSettingsProvider) {
    this.contextProvider = contextProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
  }

  public static AnalyticsHelperFactory create(Provider contextProvider, Provider sdkSettingsProvider) {
    return new AnalyticsHelperFactory(contextProvider, sdkSettingsProvider);
  }

  public static AnalyticsHelper newInstance(Context context, SdkSettings sdkSettings) {
    return new AnalyticsHelper(context, sdkSettings);
  }

  @Override
  public AnalyticsHelper get() {
    // Raw providers make these casts run-time checks, so a provider of the wrong type throws
    // ClassCastException. Each call builds a new helper.
    return newInstance((Context) contextProvider.get(), (SdkSettings) sdkSettingsProvider.get());
  }
}
