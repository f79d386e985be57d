/*
 * Supplies NotificationManagerCompat to the identity and processor bindings: each get() reads the
 * Context provider and wraps it through ServiceProviders, with no caching in this class.
 */
package di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCompatFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public NotificationCompatFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationCompatFactory create(Provider contextProvider) {
    return new NotificationCompatFactory(contextProvider);
  }

  @Override
  public NotificationManagerCompat get() {
    return proxyProvideNotificationCompat((Context) contextProvider.get());
  }

  public static NotificationManagerCompat proxyProvideNotificationCompat(Context context) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideNotificationCompat(context));
  }
}
