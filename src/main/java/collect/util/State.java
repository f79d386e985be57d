/*
 * Each state is a bare marker, with no fields or methods.
 */
package collect.util;

/**
 * The states AbstractIterator moves through.
 */
enum State {
  NotReady,
  Ready,
  Done,
  Failed
}
