/*
 * Abstract mutable list whose final size() and remove(int) forward to computeSize and removeAt,
 * which subclasses implement instead.
 */
package collect.util;

import java.util.AbstractList;
import java.util.List;

public abstract class SizedList extends AbstractList implements List, kotlin.jvm.internal.markers.KMutableList {
  protected SizedList() {
  }

  public abstract int computeSize();

  public abstract Object removeAt(int index);

  @Override
  public final Object remove(int index) {
    return removeAt(index);
  }

  @Override
  public final int size() {
    return computeSize();
  }
}
