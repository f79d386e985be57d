/*
 * Concrete, empty subclass of CollectionsBase that adds no members of its own.
 */
package collect.util;

class DefaultCollections extends CollectionsBase {
  public DefaultCollections() {
  }
}
