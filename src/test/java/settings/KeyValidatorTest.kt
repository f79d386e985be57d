/*
 * Feeds KeyValidator.isValid one bad key per rule and expects false together with exactly one log
 * line that names that rule. It then checks that one key passes.
 */
package settings

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class KeyValidatorTest {
    @Test fun eachRuleRefusesAndLogsWhichOneFailed() {
        val rules = mapOf(null to "missing", " " to "missing", "betlyar" to "the form",
            ":tok" to "key org", "bet lyar:tok" to "key org", "bet.lyar:tok" to "key org",
            "betlyar:" to "key token", "betlyar:a b" to "key token")
        for ((key, rule) in rules) {
            ShadowLog.clear()
            assertFalse(key, KeyValidator.isValid(key))
            // single() fails if a key logs more than one line, so each bad key must trip exactly
            // one rule.
            assertTrue(key, ShadowLog.getLogsForTag("PribeLix").single().msg.contains(rule))
        }
        // A valid key may have capitals, digits, an underscore and a hyphen before its first
        // colon, and further colons and a slash after it.
        assertTrue(KeyValidator.isValid("Bet_lyar-2:a:b/c"))
    }
}
