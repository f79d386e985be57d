/*
 * Wraps WorkManagerHelper so that a null WorkManager throws a NullPointerException at provision
 * time.
 */
package di;

import android.content.Context;

import androidx.work.WorkManager;

public abstract class WorkManagerFactory implements dagger.internal.Factory {
  public static WorkManager proxyProvideWorkManager(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(WorkManagerHelper.getWorkManager(context));
  }
}
