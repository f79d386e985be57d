/*
 * Lets Java code call Kotlin's array helpers for joining, sorting, single-element lookup and list
 * conversion as plain static methods. Each method passes its arguments straight through and
 * returns Kotlin's result, so behaviour on an empty array or a bad index is Kotlin's. The three
 * joinToString$default methods repeat the same default-filling steps, so a changed default has to
 * be changed in all three.
 */
package collect.util;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import okio.ByteString;

/**
 * Hands each call on to kotlin.collections.ArraysKt. The $default methods first put the default
 * into every parameter whose bit is set in mask: bit 0 separator ", ", bit 1 prefix "", bit 2
 * postfix "", bit 3 limit -1, bit 4 truncated "...", bit 5 transform null.
 */
abstract class ArraysKtBase {
  /**
   * marker is never read; only mask decides which defaults apply. Example: mask 9 sets bits 0 and
   * 3, so separator becomes ", " and limit becomes -1 (no limit), while the caller's prefix,
   * postfix, truncated and transform are kept. A null transform makes Kotlin use each element's
   * string form.
   */
  static String joinToString$default(byte[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
    if ((mask & 1) != 0) separator = ", ";
    if ((mask & 2) != 0) prefix = "";
    if ((mask & 4) != 0) postfix = "";
    if ((mask & 8) != 0) limit = -1;
    if ((mask & 16) != 0) truncated = "...";
    if ((mask & 32) != 0) transform = null;
    return kotlin.collections.ArraysKt.joinToString(array, separator, prefix, postfix, limit, truncated, transform);
  }

  static String joinToString$default(int[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
    if ((mask & 1) != 0) separator = ", ";
    if ((mask & 2) != 0) prefix = "";
    if ((mask & 4) != 0) postfix = "";
    if ((mask & 8) != 0) limit = -1;
    if ((mask & 16) != 0) truncated = "...";
    if ((mask & 32) != 0) transform = null;
    return kotlin.collections.ArraysKt.joinToString(array, separator, prefix, postfix, limit, truncated, transform);
  }

  static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
    if ((mask & 1) != 0) separator = ", ";
    if ((mask & 2) != 0) prefix = "";
    if ((mask & 4) != 0) postfix = "";
    if ((mask & 8) != 0) limit = -1;
    if ((mask & 16) != 0) truncated = "...";
    if ((mask & 32) != 0) transform = null;
    return kotlin.collections.ArraysKt.joinToString(array, separator, prefix, postfix, limit, truncated, transform);
  }

  static int lastIndex(Object[] array) {
    // Kotlin gives the size minus one, so an empty array yields -1.
    return kotlin.collections.ArraysKt.getLastIndex(array);
  }

  // Kotlin's elementAt on an array is inline-only and compiles to this plain index.
  static Object elementAt(Object[] array, int index) {
    return array[index];
  }

  static char single(char[] array) {
    // Throws NoSuchElementException for an empty array and IllegalArgumentException for more than
    // one element. singleOrNull returns null in both cases instead.
    return kotlin.collections.ArraysKt.single(array);
  }

  static Object singleOrNull(Object[] array) {
    return kotlin.collections.ArraysKt.singleOrNull(array);
  }

  static List sorted(Comparable[] array) {
    // Returns a new sorted list; the array itself keeps its order.
    return kotlin.collections.ArraysKt.sorted(array);
  }

  static List toMutableList(Object[] array) {
    return kotlin.collections.ArraysKt.toMutableList(array);
  }

  // As in Kotlin, sortedDescending is sortedWith(reverseOrder()), so any array of comparable
  // elements will do.
  static List sortedDescending(Object[] array) {
    // The raw cast hides the element type, so a non-comparable element fails with
    // ClassCastException only when it is first compared.
    return kotlin.collections.ArraysKt.sortedWith(array, (Comparator) kotlin.comparisons.ComparisonsKt.reverseOrder());
  }

  static boolean contains(Object[] array, Object element) {
    // Matches by equals, and a null element finds a null entry.
    return kotlin.collections.ArraysKt.contains(array, element);
  }

  static List toList(Object[] array) {
    return kotlin.collections.ArraysKt.toList(array);
  }

  static ByteString toByteString(byte[] array) {
    return ByteString.of(array);
  }
}
