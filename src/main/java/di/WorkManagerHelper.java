/*
 * Returns the WorkManager for the given Context through WorkManager.getInstance.
 */
package di;

import android.content.Context;

import androidx.work.WorkManager;

public abstract class WorkManagerHelper {
    static WorkManager getWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
