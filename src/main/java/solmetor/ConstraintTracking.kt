package solmetor

import android.os.Build
import androidx.work.Data
import androidx.work.impl.workers.ConstraintTrackingWorker
import c5.u_2

/**
 * Runs the original worker through ConstraintTrackingWorker when either constraint check holds,
 * keeping its class name in the input data.
 */
internal fun wrapForConstraintTracking(workSpec: u_2): u_2 {
    var workSpecResult = workSpec
    val c = workSpec.j
    val workerClassName: String? = workSpec.c

    // Skipping specs already using ConstraintTrackingWorker prevents wrapping them twice.
    if (workerClassName != ConstraintTrackingWorker::class.java.name &&
        (c.f() || c.i())
    ) {
        // Original input is kept, with the real worker class name added under the tracker's
        // argument key.
        val data: Data =
            Data.Builder()
                .putAll(workSpec.e)
                .putString(
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                    workerClassName
                ).build()

        // Copy that only replaces the worker class name and the input data.
        workSpecResult =
            u_2.e(
                workSpec,
                null,
                null,
                ConstraintTrackingWorker::class.java.name,
                null,
                data,
                null,
                0L,
                0L,
                0L,
                null,
                0,
                null,
                0L,
                0L,
                0L,
                0L,
                false,
                null,
                0,
                0,
                1048555,
                null
            )
    }
    return workSpecResult
}

@Suppress("UNUSED_PARAMETER")
internal fun selectWorkSpec(
    schedulers: List<*>,
    workSpec: u_2
): u_2 {
    // Wrapping applies only below API 26; newer versions return the spec unchanged.
    return if (Build.VERSION.SDK_INT < 26) {
        wrapForConstraintTracking(workSpec)
    } else {
        workSpec
    }
}
