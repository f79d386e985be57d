/*
 * Lets Java reach Kotlin's map sizing, empty-map and single-entry-map helpers as static calls.
 */
package collect.util;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;

/**
 * Hands mapCapacity, emptyMap and the single-pair mapOf on to kotlin.collections.MapsKt.
 */
abstract class MapsUtil {
  static int mapCapacity(int expectedSize) {
    // Gives a HashMap capacity that holds expectedSize entries at load factor 0.75. For example,
    // 12 gives 12 / 0.75 + 1 = 17, and sizes below 3 just add one.
    return kotlin.collections.MapsKt.mapCapacity(expectedSize);
  }

  // A read-only view: writes through it throw UnsupportedOperationException.
  static Map unmodifiableMap(Map map) {
    return Collections.unmodifiableMap(map);
  }

  static Map emptyMap() {
    return kotlin.collections.MapsKt.emptyMap();
  }

  static Map mapOf(Pair pair) {
    return kotlin.collections.MapsKt.mapOf(pair);
  }
}
