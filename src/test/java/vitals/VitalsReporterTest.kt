/*
 * Drives one VitalsReporter by hand with fakes: a reader that returns a fixed sample, an observer
 * that collects reports, an executor whose schedule runs its task at once and records the delay,
 * and an SdkCore whose executor only collects runnables. It checks that run reports only while the
 * process lifecycle is at STARTED. It also checks that every run, even one in the background,
 * schedules again with the given 2000 ms and hands the reporter to the SDK executor.
 */
package vitals

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import core.SdkCore
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VitalsReporterTest {
    @Test fun reportsOnlyInForegroundAndAlwaysReschedules() {
        val delays = mutableListOf<Long>()
        val handed = mutableListOf<Runnable>()
        val reported = mutableListOf<Any>()
        // Runs scheduled tasks at once; the SDK executor only collects them.
        val executor = object : ScheduledThreadPoolExecutor(1) {
            override fun schedule(c: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*>? {
                // The task runs on the calling thread at once, so each cycle ends inside
                // reporter.run().
                delays += unit.toMillis(delay); c.run(); return null
            }
        }
        val core = object : SdkCore {
            // Collecting rather than running stops the cycle from repeating without end, since a
            // handed reporter would run and schedule again.
            override val sdkExecutor = Executor { handed += it }
            // The core has no features, so every lookup gets null.
            override fun feature(name: String) = null
        }
        val reporter = VitalsReporter(core, object : VitalsReader { override fun read() = "sample" },
            object : VitalsObserver { override fun report(value: Any) { reported += value } }, executor, 2_000)
        // Set directly: Robolectric keeps this singleton between tests (other tests' activities count).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Saved so that the shared registry can be put back for later tests.
        val before = process.currentState
        process.currentState = State.STARTED
        reporter.run()
        assertEquals(listOf("sample"), reported)
        process.currentState = State.CREATED
        reporter.run()
        assertEquals(listOf("sample"), reported)
        // Both runs were scheduled with the same 2000 ms, so a run that skips reporting still
        // keeps the cycle going.
        assertEquals(listOf(2_000L, 2_000L), delays)
        assertEquals(listOf(reporter, reporter), handed)
        executor.shutdown()
        if (before.isAtLeast(State.CREATED)) process.currentState = before
    }
}
