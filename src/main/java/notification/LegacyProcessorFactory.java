/*
 * create returns one shared factory, built lazily when InstanceHolder is first loaded; get still
 * builds a new LegacyProcessor on every call.
 */
package notification;

public final class LegacyProcessorFactory implements dagger.internal.Factory {
  @Override
  public LegacyProcessor get() {
    return newInstance();
  }

  public static LegacyProcessorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyProcessor newInstance() {
    return new LegacyProcessor();
  }

  private static final class InstanceHolder {
    private static final LegacyProcessorFactory INSTANCE = new LegacyProcessorFactory();
  }
}
