/*
 * Returns one fixed string, so all SDK log lines share the same tag.
 */
package logtag;

/**
 * The tag every SDK log line is written under.
 */
public abstract class LogTag {
    public static String tag() {
        return "PribeLix";
    }
}
