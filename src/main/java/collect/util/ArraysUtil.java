/*
 * Lets Java call Kotlin's array copy, fill, concatenation and range-sort helpers as static
 * methods. copyInto, fill and sortWith change the arrays they are given in place, while
 * copyOfRange and plus return new arrays. The $default overloads first swap masked arguments for
 * their defaults and then make the same call as the plain overloads.
 */
package collect.util;

import java.util.Comparator;
import java.util.List;

/**
 * Hands each call on to kotlin.collections.ArraysKt. In copyInto$default, bit 1 of mask makes
 * destinationOffset 0, bit 2 startIndex 0 and bit 3 endIndex array.length; in fill$default, bit 1
 * makes fromIndex 0 and bit 2 toIndex array.length.
 */
abstract class ArraysUtil {
  static List asList(Object[] array) {
    return kotlin.collections.ArraysKt.asList(array);
  }

  static Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
    // Copies array from startIndex up to endIndex into destination, starting at destinationOffset.
    // It returns destination itself, not a copy. A range that does not fit either array throws
    // IndexOutOfBoundsException.
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  static int[] copyInto(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex) {
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  /**
   * Bit 0 is never checked, so destination is always the one passed. Example: with a source of
   * length 5, startIndex 1 and mask 10 (2 + 8), destinationOffset becomes 0 and endIndex becomes
   * 5. source[1..4] then lands in destination[0..3].
   */
  static byte[] copyInto$default(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
    if ((mask & 2) != 0) destinationOffset = 0;
    if ((mask & 4) != 0) startIndex = 0;
    // The end default is the source length, not the destination's.
    if ((mask & 8) != 0) endIndex = array.length;
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  static float[] copyInto$default(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
    if ((mask & 2) != 0) destinationOffset = 0;
    if ((mask & 4) != 0) startIndex = 0;
    if ((mask & 8) != 0) endIndex = array.length;
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  static int[] copyInto$default(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
    if ((mask & 2) != 0) destinationOffset = 0;
    if ((mask & 4) != 0) startIndex = 0;
    if ((mask & 8) != 0) endIndex = array.length;
    return kotlin.collections.ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
  }

  static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
    // toIndex is exclusive. Unlike java.util.Arrays.copyOfRange, a toIndex past the end throws
    // IndexOutOfBoundsException instead of padding with zeros.
    return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
  }

  static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
    return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
  }

  static void fill$default(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
    if ((mask & 2) != 0) fromIndex = 0;
    if ((mask & 4) != 0) toIndex = array.length;
    // Writes element into fromIndex up to toIndex, exclusive; with mask 6 the whole array is
    // filled.
    kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
  }

  static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
    kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
  }

  static void fill(int[] array, int element, int fromIndex, int toIndex) {
    kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
  }

  static Object[] plus(Object[] array, Object element) {
    // Returns a new array one longer than array, with element last; array is not changed.
    return kotlin.collections.ArraysKt.plus(array, element);
  }

  static Object[] plus(Object[] array, Object[] elements) {
    return kotlin.collections.ArraysKt.plus(array, elements);
  }

  static void sortWith(Object[] array, Comparator comparator, int fromIndex, int toIndex) {
    // Sorts only fromIndex up to toIndex in place; elements outside that range keep their
    // positions.
    kotlin.collections.ArraysKt.sortWith(array, comparator, fromIndex, toIndex);
  }
}
