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
public final class ProcessorFactory implements ck.b_2 {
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
    return proxyProvideProcessor(ck.a_2.a(firstProvider), ck.a_2.a(secondProvider));
  }

  public static NotificationProcessor proxyProvideProcessor(
      bk.a_2 arg0, bk.a_2 arg1) {
    return (NotificationProcessor) ck.d_2.d(ServiceProviders.provideProcessor(arg0, arg1));
  }
}
