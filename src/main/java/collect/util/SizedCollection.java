/*
 * Abstract mutable collection whose size() is final and returns computeSize(), so subclasses must
 * implement computeSize instead.
 */
package collect.util;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
  protected SizedCollection() {
  }

  public abstract int computeSize();

  @Override
  public final int size() {
    return computeSize();
  }
}
