/*
 * Checks that defaultConstraints equals Constraints() built with no arguments.
 */
package defaults

import androidx.compose.ui.unit.Constraints
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultsTest {
    @Test fun defaultConstraintsAreUnbounded() = assertEquals(Constraints(), defaultConstraints)
}
