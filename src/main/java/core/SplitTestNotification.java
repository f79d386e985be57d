/*
 * Immutable pair of notification text and campaign. DataStore fills in the campaign from the
 * request when the response omits it.
 */
package core;

/**
 * The notification variant the vendor chose for this device in a split test.
 */
public class SplitTestNotification {
  private final String text;
  private final String campaign;

  public SplitTestNotification(String text, String campaign) {
    this.text = text;
    this.campaign = campaign;
  }

  public String getText() {
    return text;
  }

  public String getCampaign() {
    return campaign;
  }
}
