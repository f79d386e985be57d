/*
 * Rewrites a WorkManager job spec to run through ConstraintTrackingWorker. selectWorkSpec applies
 * this only below API 26 and otherwise returns the spec unchanged.
 */
package solmetor

import android.os.Build
import androidx.work.Data
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.model.WorkSpec

internal fun wrapForConstraintTracking(workSpec: WorkSpec): WorkSpec {
    var workSpecResult = workSpec
    val constraints = workSpec.constraints
    val workerClassName: String? = workSpec.workerClassName

    // A spec that already names ConstraintTrackingWorker, or one with no battery or storage
    // constraint, is returned as is.
    if (workerClassName != ConstraintTrackingWorker::class.java.name &&
        (constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow())
    ) {
        // The original input is kept, and the real class name is added under the argument key. For
        // example, worker A with requiresBatteryNotLow becomes ConstraintTrackingWorker, with that
        // key mapped to A.
        val data: Data =
            Data.Builder()
                .putAll(workSpec.input)
                .putString(
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                    workerClassName
                ).build()

        // Copy that only replaces the worker class name and the input data.
        workSpecResult =
            workSpec.copy(
                workerClassName = ConstraintTrackingWorker::class.java.name,
                input = data
            )
    }
    return workSpecResult
}

@Suppress("UNUSED_PARAMETER")
internal fun selectWorkSpec(
    schedulers: List<*>,
    workSpec: WorkSpec
): WorkSpec {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        wrapForConstraintTracking(workSpec)
    } else {
        workSpec
    }
}
