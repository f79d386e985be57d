/*
 * Empty link in the map helper chain between MapsBuilder and MapsBase.
 */
package collect.util;

abstract class AbstractMapBase extends MapsBuilder {
  public AbstractMapBase() {
  }
}
