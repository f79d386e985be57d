/*
 * Each constant carries a fixed id string, such as push_open, which getId returns.
 */
package placement;

/**
 * Where an interstitial is shown. The id is the last part of the interstitial URL.
 */
public enum Placement {
  PLACEMENT_PUSH_OPEN("push_open");

  private final String id;

  Placement(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
