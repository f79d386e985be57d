package di;

import android.content.Context;

import androidx.core.app.n0_2;

import javax.inject.Provider;

/**
 * Keeps no instance: every get() reads the context provider again and builds through
 * ServiceProviders.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCompatFactory implements ck.b_2 {
  private final Provider contextProvider;

  public NotificationCompatFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationCompatFactory create(Provider contextProvider) {
    return new NotificationCompatFactory(contextProvider);
  }

  @Override
  public n0_2 get() {
    return proxyProvideNotificationCompat((Context) contextProvider.get());
  }

  public static n0_2 proxyProvideNotificationCompat(Context context) {
    return (n0_2) ck.d_2.d(ServiceProviders.provideNotificationCompat(context));
  }
}
