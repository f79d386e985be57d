/*
 * Holds an Android context, the SDK options and the event service, each set once by the
 * constructor and kept in a final field; the class defines no methods.
 */
package preferences;

import android.content.Context;
import events.EventService;
import sdk.core.SdkOptions;

/**
 * User preferences. Nothing in the app calls it yet; DefaultSdk only holds it.
 */
public class PreferenceStore {
  private final Context context;
  private final SdkOptions options;
  private final EventService eventService;

  public PreferenceStore(Context context, SdkOptions options, EventService eventService) {
    this.context = context;
    this.options = options;
    this.eventService = eventService;
  }
}
