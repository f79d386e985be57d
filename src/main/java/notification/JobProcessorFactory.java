/*
 * Dagger factory for JobProcessor: each get() takes two NotificationManagerCompat values from its
 * providers and builds a new processor.
 */
package notification;

import javax.inject.Provider;

import androidx.core.app.NotificationManagerCompat;

public final class JobProcessorFactory implements dagger.internal.Factory {
  private final Provider notificationCompatProvider;

  private final Provider channelCompatProvider;

  public JobProcessorFactory(Provider notificationCompatProvider, Provider channelCompatProvider) {
    this.notificationCompatProvider = notificationCompatProvider;
    this.channelCompatProvider = channelCompatProvider;
  }

  public static JobProcessorFactory create(Provider notificationCompatProvider, Provider channelCompatProvider) {
    return new JobProcessorFactory(notificationCompatProvider, channelCompatProvider);
  }

  /**
   * Argument order matters: the second NotificationManagerCompat becomes channelCompat, the
   * instance JobProcessor uses for group lookups.
   */
  public static JobProcessor newInstance(NotificationManagerCompat notificationCompat, NotificationManagerCompat channelCompat) {
    return new JobProcessor(notificationCompat, channelCompat);
  }

  @Override
  public JobProcessor get() {
    // notificationCompatProvider is read first and fills the first constructor slot; swapping the
    // providers in create would make group lookups use the other instance.
    return newInstance((NotificationManagerCompat) notificationCompatProvider.get(), (NotificationManagerCompat) channelCompatProvider.get());
  }
}
