/*
 * Turns a resource name into a value by asking Resources.getIdentifier for it, with the type color
 * or drawable, in the app's own package.
 */
package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Finds the app's own resources by name, in the app's package. Both lookups give 0 when no
 * resource has that name.
 */
public final class ResourceLookup {
  private ResourceLookup() {
  }

  public static int getColor(Context context, String name) {
    int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
    // Id 0 is returned without calling ContextCompat.getColor, which would throw for it.
    return (id == 0) ? 0 : ContextCompat.getColor(context, id);
  }

  public static int getDrawableId(Context context, String name) {
    return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
  }
}
