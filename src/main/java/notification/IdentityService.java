/*
 * JobIdentity and LegacyIdentity implement this with different sets of checks.
 */
package notification;

/**
 * Tells whether the SDK's notifications can be shown right now.
 */
public interface IdentityService {
  boolean canShowNotifications();
}
