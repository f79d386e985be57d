/*
 * Always answers false, whatever groupId is passed, null included, so group checks never block.
 */
package notification;

/**
 * Up to API 27 a channel group cannot be blocked on its own, so nothing is reported blocked.
 */
public class LegacyProcessor implements NotificationProcessor {
  @Override
  public boolean isGroupBlocked(String groupId) {
    return false;
  }
}
