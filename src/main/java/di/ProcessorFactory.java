package di;

import javax.inject.Provider;

import notification.NotificationProcessor;

/**
 * Each get() runs the version check again through ServiceProviders, so the Android version decides
 * which of the two providers supplies the processor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProcessorFactory implements dagger.internal.Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public ProcessorFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProcessorFactory create(Provider firstProvider, Provider secondProvider) {
    return new ProcessorFactory(firstProvider, secondProvider);
  }

  @Override
  public NotificationProcessor get() {
    return proxyProvideProcessor(dagger.internal.DoubleCheck.lazy(firstProvider), dagger.internal.DoubleCheck.lazy(secondProvider));
  }

  public static NotificationProcessor proxyProvideProcessor(
      dagger.Lazy arg0, dagger.Lazy arg1) {
    return (NotificationProcessor) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideProcessor(arg0, arg1));
  }
}
