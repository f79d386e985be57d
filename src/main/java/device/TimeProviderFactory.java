/*
 * Supplies TimeProvider objects; create() always returns one shared factory, and every get() or
 * newInstance() call builds a new TimeProvider.
 */
package device;

public final class TimeProviderFactory implements dagger.internal.Factory {
  @Override
  public TimeProvider get() {
    return newInstance();
  }

  public static TimeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeProvider newInstance() {
    return new TimeProvider();
  }

  /**
   * Holder class: INSTANCE is built when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final TimeProviderFactory INSTANCE = new TimeProviderFactory();
  }
}
