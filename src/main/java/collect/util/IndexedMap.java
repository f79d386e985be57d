/*
 * Map type that adds a lookup method taking a key and returning an Object.
 */
package collect.util;

import java.util.Map;

interface IndexedMap extends Map, kotlin.jvm.internal.markers.KMappedMarker {
  Object lookup(Object key);
}
