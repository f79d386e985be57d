/*
 * The package-private constructor means only classes in collect.util can extend it.
 */
package collect.util;

/**
 * The empty base of DefaultCollections.
 */
abstract class CollectionsBase {
  CollectionsBase() {
  }
}
