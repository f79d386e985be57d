/*
 * Runnable that reports one vitals reading to the observer while the app is in the foreground,
 * then schedules itself again after periodMillis, so each run queues the next.
 */
package vitals

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import appstate.AppStateScope.AppState
import core.SdkCore
import monitoring.AppStateWatcher
import scheduling.schedule

internal class VitalsReporter(
  private val sdkCore: SdkCore,
  private val reader: VitalsReader,
  private val observer: VitalsObserver,
  private val executor: ScheduledExecutorService,
  private val periodMillis: Long
) : Runnable {
  override fun run() {
    val rum = sdkCore.feature("rum")
    val appState = AppStateWatcher.getInstance(rum).appState
    if (appState == AppState.FOREGROUND) {
      // Null readings are skipped, and background runs read nothing but still reschedule below.
      reader.read()?.also(observer::report)
    }
    schedule(executor, "Vitals monitoring", periodMillis, TimeUnit.MILLISECONDS, sdkCore.sdkExecutor, this)
  }
}
