/*
 * Supplies the NotificationProcessor binding by handing both candidate providers, wrapped as Lazy,
 * to ServiceProviders.provideProcessor, which picks one by API level.
 */
package di;

import javax.inject.Provider;

import notification.NotificationProcessor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProcessorFactory implements dagger.internal.Factory {
  private final Provider legacyProvider;

  private final Provider jobProvider;

  public ProcessorFactory(Provider legacyProvider, Provider jobProvider) {
    this.legacyProvider = legacyProvider;
    this.jobProvider = jobProvider;
  }

  public static ProcessorFactory create(Provider legacyProvider, Provider jobProvider) {
    return new ProcessorFactory(legacyProvider, jobProvider);
  }

  @Override
  public NotificationProcessor get() {
    // New Lazy wrappers on each get(), so nothing is cached here and only the chosen provider
    // runs: legacy on API 27 and below.
    return proxyProvideProcessor(dagger.internal.DoubleCheck.lazy(legacyProvider), dagger.internal.DoubleCheck.lazy(jobProvider));
  }

  public static NotificationProcessor proxyProvideProcessor(
      dagger.Lazy legacyProvider, dagger.Lazy jobProvider) {
    // A null from the chosen provider throws a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideProcessor(legacyProvider, jobProvider));
  }
}
