/*
 * JobProcessor and LegacyProcessor implement it; the group id passed in may be null.
 */
package notification;

/**
 * Tells whether the group a notification channel belongs to is blocked.
 */
public interface NotificationProcessor {
  boolean isGroupBlocked(String groupId);
}
