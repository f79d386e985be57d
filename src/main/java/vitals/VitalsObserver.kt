/*
 * Takes each sample as Any, so an observer must check its type itself.
 */
package vitals

/**
 * Receives each vitals sample that VitalsReporter reads.
 */
interface VitalsObserver {
  fun report(value: Any)
}
