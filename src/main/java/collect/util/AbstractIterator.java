/*
 * Lazy, read-only iterator: subclasses produce elements in computeNext, reporting each one through
 * setNext or ending the sequence with done. hasNext computes at most one element ahead and holds
 * it in nextValue. next returns that value and resets the state, so the following hasNext computes
 * again.
 */
package collect.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
  private State state = State.NotReady;
  private Object nextValue;

  @Override
  public boolean hasNext() {
    // Reached after a computeNext call that neither set a value nor called done, or that threw;
    // every later hasNext call then throws.
    if (state == State.Failed) {
      throw new IllegalArgumentException("Failed requirement.");
    } else {
      boolean result;
      switch (state) {
        case Done:
          result = false;
          break;
        case Ready:
          result = true;
          break;
        default:
          result = tryToComputeNext();
      }

      return result;
    }
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    } else {
      state = State.NotReady;
      return nextValue;
    }
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  // Stays Failed unless computeNext() calls setNext() or done().
  private boolean tryToComputeNext() {
    state = State.Failed;
    computeNext();
    return state == State.Ready;
  }

  protected abstract void computeNext();

  protected final void setNext(Object value) {
    nextValue = value;
    state = State.Ready;
  }

  protected final void done() {
    state = State.Done;
  }
}
