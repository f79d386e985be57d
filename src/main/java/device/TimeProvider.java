/*
 * Wraps the system wall clock so time can be read through an injectable instance.
 */
package device;

/**
 * The clock the SDK reads, in milliseconds since the epoch.
 */
public class TimeProvider {
    public long now() {
        return System.currentTimeMillis();
    }
}
