/*
 * Checks the collect.util facades ArraysKt and MapsKt against the results the Kotlin standard
 * library gives. It also covers the `$default` variants, which take a bit mask naming the
 * arguments to replace with their defaults, and the states AbstractIterator passes through as
 * computeNext drives it.
 */
package collect.util

import org.junit.Assert.*
import org.junit.Test

class CollectUtilTest {
    @Test fun facadesHandOnToStdlib() {
        val a = arrayOf<Any>(3, 1, 2)
        // sortedDescending hands back a list rather than an array, so the result for 3, 1, 2 is
        // compared with listOf(3, 2, 1).
        assertEquals(listOf(3, 2, 1), ArraysKt.sortedDescending(a))
        assertEquals(2, ArraysKt.lastIndex(a))
        assertArrayEquals(arrayOf<Any>(3, 1, 2, 4), ArraysKt.plus(a, 4))
        val m = MapsKt.plus(MapsKt.mapOf("b" to 1), "a" to 2)
        assertEquals(listOf("a", "b"), MapsKt.toSortedMap(m).keys.toList())
        val dest = HashMap<Any, Any>()
        // putAll must return the very destination map it filled, hence assertSame.
        assertSame(dest, MapsKt.putAll(listOf("x" to 1), dest))
        assertEquals(mapOf("x" to 1), dest)
        // getOrImplicit throws NoSuchElementException for "z", a key missing from {a, b}.
        assertThrows(NoSuchElementException::class.java) { MapsKt.getOrImplicit(m, "z") }
    }

    /**
     * The mask 1 or 8 or 16 is 25. Separator "X" becomes ", ", limit 0 becomes -1 (without this,
     * nothing would be shown) and "?" becomes "...", so the result is <3, 1, 2>.
     */
    @Test fun defaultMasksReplaceOnlyMarkedArguments() {
        // bit 0 separator, bit 3 limit, bit 4 truncated; prefix and postfix kept
        assertEquals("<3, 1, 2>", ArraysKt.`joinToString$default`(arrayOf<Any>(3, 1, 2), "X", "<", ">", 0, "?", null, 1 or 8 or 16, null))
        // bits 2 and 3: startIndex 0, endIndex size; destinationOffset kept
        assertArrayEquals(intArrayOf(0, 1, 2, 3), ArraysKt.`copyInto$default`(intArrayOf(1, 2, 3), IntArray(4), 1, 9, 9, 4 or 8, null))
        // In the copyInto call above, 1, 2, 3 is copied into a zeroed array of size 4 at offset 1,
        // giving 0, 1, 2, 3.
        val f = arrayOf<Any?>(1, 2, 3)
        // Mask 2 (bit 1) resets fromIndex 9 to 0 and keeps toIndex 2, so indices 0 and 1 become 0
        // and the array becomes 0, 0, 3.
        ArraysKt.`fill$default`(f, 0, 9, 2, 2, null)
        assertArrayEquals(arrayOf<Any?>(0, 0, 3), f)
    }

    @Test fun abstractIteratorStates() {
        var calls = 0
        val it = object : AbstractIterator() {
            override fun computeNext() = if (++calls < 3) setNext(calls) else done()
        }
        // A second hasNext does not compute again: the value is held until next takes it, so calls
        // is still 1.
        assertTrue(it.hasNext() && it.hasNext())
        assertEquals(1, calls)
        assertEquals(listOf(1, 2), it.asSequence().toList())
        assertFalse(it.hasNext())
        // calls ends at 3: two values, plus the call that reported done.
        assertEquals(3, calls)
        assertThrows(NoSuchElementException::class.java) { it.next() }
        // computeNext that neither sets a value nor finishes leaves the iterator Failed
        val failed = object : AbstractIterator() { override fun computeNext() {} }
        assertFalse(failed.hasNext())
        // Once Failed, a further hasNext throws IllegalArgumentException instead of answering
        // false again.
        assertThrows(IllegalArgumentException::class.java) { failed.hasNext() }
    }
}
