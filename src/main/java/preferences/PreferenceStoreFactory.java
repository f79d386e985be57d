/*
 * A Dagger factory that builds a new PreferenceStore on every get() call. create() and the
 * constructor only store the three providers. newInstance() builds a store from values the caller
 * already has, and get() pulls one value from each provider and passes them through it.
 */
package preferences;

import javax.inject.Provider;

import android.content.Context;
import events.EventService;
import sdk.core.SdkOptions;

public final class PreferenceStoreFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider optionsProvider;

  private final Provider eventServiceProvider;

  public PreferenceStoreFactory(Provider contextProvider, Provider optionsProvider, Provider eventServiceProvider) {
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.eventServiceProvider = eventServiceProvider;
  }

  public static PreferenceStoreFactory create(Provider contextProvider, Provider optionsProvider, Provider eventServiceProvider) {
    return new PreferenceStoreFactory(contextProvider, optionsProvider, eventServiceProvider);
  }

  public static PreferenceStore newInstance(Context context, SdkOptions options, EventService eventService) {
    return new PreferenceStore(context, options, eventService);
  }

  @Override
  public PreferenceStore get() {
    // The providers are raw, so each value is cast. A provider wired into the wrong position fails
    // here with a ClassCastException.
    return newInstance((Context) contextProvider.get(), (SdkOptions) optionsProvider.get(), (EventService) eventServiceProvider.get());
  }
}
