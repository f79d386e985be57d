/*
 * Uses the scheduled executor only as a timer. When the delay ends, its task does nothing but pass
 * runnable to sdkExecutor, so the work runs wherever that executor puts it.
 */
package scheduling

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

private const val TAG = "Scheduling"

/**
 * After delay (in unit) on executor, hands runnable to sdkExecutor to run. If either executor
 * refuses the task (for example after it was shut down), the refusal is logged with operationName
 * and runnable does not run.
 */
fun schedule(
    executor: ScheduledExecutorService,
    operationName: String,
    delay: Long,
    unit: TimeUnit,
    sdkExecutor: Executor,
    runnable: Runnable
) {
    try {
        executor.schedule(Runnable {
            // This inner catch runs on the timer's thread once the delay ends, long after the
            // outer try has returned, so only it can see a later refusal.
            try {
                sdkExecutor.execute(runnable)
            } catch (e: RejectedExecutionException) {
                Log.e(TAG, "Unable to run $operationName", e)
            }
        }, delay, unit)
    } catch (e: RejectedExecutionException) {
        Log.e(TAG, "Unable to schedule $operationName", e)
    }
}
