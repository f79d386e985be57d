/*
 * Only two states exist, so anything not FOREGROUND is BACKGROUND.
 */
package appstate

/**
 * Holds AppState, the foreground/background state that monitoring.AppStateWatcher reports.
 */
object AppStateScope {
    enum class AppState {
        FOREGROUND,
        BACKGROUND
    }
}
