/*
 * Returns true only when every check passes, in the order shown, and logs one error for the first
 * check that fails.
 */
package settings;

import logging.Logger;

/**
 * An app key is "&lt;org&gt;:&lt;appToken&gt;": a non-blank org of letters, digits, '-' or '_', then a
 * non-blank token without whitespace. The first rule that fails is logged.
 */
public abstract class KeyValidator {
    public static boolean isValid(String key) {
        if (key == null || key.trim().isEmpty()) {
            Logger.error("App key is missing.");
            return false;
        }
        // Only the first colon splits the key. So "acme:a:b" passes with the token "a:b", while
        // ":tok" fails the org check because its org is empty.
        int colon = key.indexOf(':');
        if (colon < 0) {
            Logger.error("App key must have the form <org>:<appToken>.");
            return false;
        }
        String org = key.substring(0, colon);
        String token = key.substring(colon + 1);
        if (!org.matches("[A-Za-z0-9_-]+")) {
            Logger.error("App key org must be non-blank letters, digits, '-' or '_'.");
            return false;
        }
        if (token.isEmpty() || !token.matches("\\S+")) {
            Logger.error("App key token must be non-blank and without whitespace.");
            return false;
        }
        return true;
    }
}
