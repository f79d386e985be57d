/*
 * Returns a sample typed Any?, so callers must handle null and cast the value.
 */
package vitals

/**
 * Reads one vitals sample, or null when there is none to report.
 */
interface VitalsReader {
  fun read(): Any?
}
