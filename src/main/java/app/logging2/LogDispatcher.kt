/*
 * Receives flag, log, analytics-event and error callbacks, folds each one into the cached session,
 * and then persists a copy through dataStore. Every callback works only on the session field.
 * Until something assigns it, the flag and log callbacks return before writing, onEvent does
 * nothing, and handleError writes nothing. The flag and log callbacks share one mask test:
 * counters move and a write happens only when bit 5 or bit 7 is set. The drop counters are touched
 * only when bit 7 is set.
 */
package app.logging2

import analytics2.AnalyticsEvent
import analytics2.ErrorEvent
import api.CompositeSource
import app.cache.holder.DispatchLambda
import logs.LogMessage

//event的入口
class LogDispatcher(
    private val dataStore: DataStore,
    private val configurationsProvider: CompositeSource,
) : LogListener {
    /**
     * Nothing in this class assigns it. Each callback reads it again at every use, so replacing it
     * redirects all later updates and writes to the new session.
     */
    var session: SessionAnalytics? = null                 // “当前有效 SessionLog”缓存，初始为 null

    override fun onFlags(i: Int) {                     // 回调：录屏相关标志位更新
        // 各回调最终向[dataStore]写入一行数据

        when {
            // Infix and binds tighter than >, so this is (i and 160) > 0. For example, i = 32
            // gives 32 and only increments; i = 128 also passes the whole i to the drop counter; i
            // = 64 gives 0 and nothing is written.
            i and 160 > 0 -> {                            // bit5、7 任一置位
                session?.ScreenshotsCountIncrementer()
                if (i and 128 > 0) {                      // bit7 置位
                    session?.ScreenshotsDropCounter(i)
                }
                // The elvis return exits onFlags when session is null, so the increments above
                // were no-ops and no write happens.
                dataStore.writeLog(
                    session?.copy() ?: return
                )                     // 持久化到磁盘
            }
        }
    }
    override fun logMessage(log: LogMessage, i: Int) {          // 回调：日志到达
        when {
            i and 160 > 0 -> {                            // bit5、7 任一置位
                session?.DispatchLambda(log.toLogSessionItem())
                if (i and 128 > 0) {                      // bit7 置位
                    session?.SessionDropCounter(i)
                }
                // Same early return as in onFlags: a null session means the log item was dropped
                // and nothing is written.
                dataStore.writeLog(session?.copy() ?: return) // 写盘
            }
        }
    }
    override fun onEvent(event: AnalyticsEvent) {      // 回调：业务层上报的埋点事件
        // Any event that is not an ErrorEvent falls through the when and is ignored.
        when (event) {
            is ErrorEvent -> {                            // 仅关心“错误类”埋点
                session?.also {
                    // The copy is written only when this check passes and errors is non-null.
                    // Because also and let are inline, the inner return leaves onEvent itself.
                    if (configurationsProvider.isReproScreenshotsAvailable2()) {  // 总开关：本 App 可录屏
                        it.errors?.let { errors ->
                            errors.add(event.errorCode)    // 把错误码记到 SessionLog.errors
                            dataStore.writeLog(
                                session?.copy() ?: return
                            ) // 写盘
                        }
                    }
                }
            }
        }
    }

    override fun handleError(e: Throwable) {           // 回调：异常
        // cur starts at e itself, so if e is a ScreenshotCompressionException and none of its
        // causes are, e is what gets recorded.
        var cur: Throwable = e                        // 指向当前处理的异常
        var cause = e.cause                           // 取其 cause

        while (cause != null) {                       // 沿着 cause 链向根异常遍历
            // A later match overwrites an earlier one, so the match nearest the root wins. For
            // example, the chain A -> S1 -> B -> S2 records S2.
            if (cause is ScreenshotCompressionException) {
                cur = cause                           // 记录最后一层压缩异常
            }
            cause = cause.cause                       // 继续往下
        }

        // 如果链中找到 ScreenshotCompressionException（可能为 null）
        val screenshotException = cur as? ScreenshotCompressionException

        // 1. 把它记进 SessionLog
        if (screenshotException != null) {
            // compute runs only for a match. The copy written afterwards happens for any
            // throwable, as long as session is non-null.
            session?.let { it.compute(screenshotException) }
        }
        // 2. 使用副本立刻写入磁盘
        session?.let { newSession ->
            this.dataStore.writeLog(newSession.copy())
        }
    }
}
