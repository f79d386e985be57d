/*
 * Lets Java build, merge and convert maps through Kotlin's map helpers as static calls.
 */
package collect.util;

import java.util.Map;

import kotlin.Pair;

/**
 * Hands each call on to kotlin.collections.MapsKt. putAll adds the pairs to destination and
 * returns it; getOrImplicit throws NoSuchElementException for a missing key.
 */
abstract class MapsBuilder {
  static Map mapOf(Pair... pairs) {
    // Later pairs win on duplicate keys, and the result keeps first-insertion order.
    return kotlin.collections.MapsKt.mapOf(pairs);
  }

  static Map hashMapOf(Pair... pairs) {
    return kotlin.collections.MapsKt.hashMapOf(pairs);
  }

  static Map plus(Map map, Map other) {
    // Returns a new map. On a shared key, other's value wins, and neither input changes.
    return kotlin.collections.MapsKt.plus(map, other);
  }

  static Map plus(Map map, Pair pair) {
    return kotlin.collections.MapsKt.plus(map, pair);
  }

  static Map toMap(Iterable iterable) {
    return kotlin.collections.MapsKt.toMap(iterable);
  }

  static Map putAll(Iterable iterable, Map destination) {
    return kotlin.collections.MapsKt.toMap(iterable, destination);
  }

  static Map emptyMapDefault() {
    return kotlin.collections.MapsKt.emptyMap();
  }

  static Object getOrImplicit(Map map, Object key) {
    return kotlin.collections.MapsKt.getValue(map, key);
  }

  static Map toMap(Map map) {
    return kotlin.collections.MapsKt.toMap(map);
  }

  static Map toSortedMap(Map map) {
    // Keys must be Comparable to each other, or sorting throws ClassCastException.
    return kotlin.collections.MapsKt.toSortedMap(map);
  }
}
