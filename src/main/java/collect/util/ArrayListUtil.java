/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package collect.util;

import java.util.Arrays;
import java.util.List;

abstract class ArrayListUtil {
  static List asList(Object[] array) {
    return Arrays.asList(array);
  }
}
