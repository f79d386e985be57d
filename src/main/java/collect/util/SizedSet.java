/*
 * Set base whose final size() returns computeSize(), which each subclass must implement.
 */
package collect.util;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMutableSet {
  protected SizedSet() {
  }

  public abstract int computeSize();

  @Override
  public final int size() {
    return computeSize();
  }
}
