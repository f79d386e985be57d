/*
 * Reports whether the app is in the foreground by reading the process lifecycle state on every
 * access of appState, so the value is never cached.
 */
package monitoring

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.AppStateScope.AppState

/**
 * Follows the process lifecycle: appState is FOREGROUND while ProcessLifecycleOwner is at least
 * STARTED, and BACKGROUND otherwise (also before the process lifecycle has been initialised).
 */
class AppStateWatcher private constructor() {
    val appState: AppState
        get() = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AppState.FOREGROUND
        } else {
            AppState.BACKGROUND
        }

    companion object {
        private val instance = AppStateWatcher()

        // The process has one lifecycle, so every feature gets the same watcher.
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun getInstance(feature: Any?): AppStateWatcher = instance
    }
}
