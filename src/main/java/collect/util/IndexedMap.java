package collect.util;

import java.util.Map;

/**
 * This interface is package-private and adds lookup alongside the get inherited from Map.
 */
interface IndexedMap extends Map, xk.a_2 {
  Object lookup(Object key);
}
