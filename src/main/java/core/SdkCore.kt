/*
 * Lets a feature look up other features by name, as Any? values that callers must null-check and
 * cast.
 */
package core

import java.util.concurrent.Executor

/**
 * What a feature needs from the SDK: other features looked up by name, and the executor that runs
 * the SDK's own work.
 */
interface SdkCore {
    val sdkExecutor: Executor

    fun feature(name: String): Any?
}
