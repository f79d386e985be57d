/*
 * Concrete, empty link between AbstractMapBase and MapsKt that adds no members.
 */
package collect.util;

class MapsBase extends AbstractMapBase {
  public MapsBase() {
  }
}
