/*
 * Supplies DeviceInfo objects for dependency injection: get() takes a Context from the held
 * provider and builds a new DeviceInfo with it, while newInstance builds one from a Context given
 * directly.
 */
package device;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceInfoFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public DeviceInfoFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DeviceInfoFactory create(Provider contextProvider) {
    return new DeviceInfoFactory(contextProvider);
  }

  public static DeviceInfo newInstance(Context context) {
    return new DeviceInfo(context);
  }

  @Override
  public DeviceInfo get() {
    return newInstance((Context) contextProvider.get());
  }
}
