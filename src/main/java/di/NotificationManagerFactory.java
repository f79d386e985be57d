/*
 * Supplies the system NotificationManager to the notification sender binding, looking it up afresh
 * from the Context provider on each get().
 */
package di;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationManagerFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public NotificationManagerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerFactory create(Provider contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  @Override
  public NotificationManager get() {
    return proxyProvideNotificationManager((Context) contextProvider.get());
  }

  public static NotificationManager proxyProvideNotificationManager(Context context) {
    // Unlike NotificationCompatFactory, this returns the getSystemService result without a null
    // check.
    return ServiceProviders.provideNotificationManager(context);
  }
}
