/*
 * Converts one value in one of two ways, chosen by the constructor. The Int constructor sets mode
 * 0, which returns a DetectionCandidate's value. The collector constructor sets mode 1, which
 * copies an ApplicationExitInfo's fields into a ProcessExitRecord. invoke casts its input to the
 * type its mode expects, so a wrong input type throws ClassCastException.
 */
package app.exit

import android.app.ApplicationExitInfo
import app.detection.DetectionCandidate
import app.exitinfo.ExitInfoCollector
import app.lordelor.TraceStreamProvider
import kotlin.jvm.internal.Lambda

public class ExitInfoMapper : Lambda<Any?>, Function1<Any?, Any?> {
    // 0: selects a candidate's value, 1: maps an ApplicationExitInfo to a ProcessExitRecord
    public val mode: Int

    public constructor(arity: Int) : super(arity) {
        mode = 0
    }

    public constructor(collector: ExitInfoCollector) : super(1) {
        mode = 1
    }

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val candidate = input as DetectionCandidate
                return candidate.value
            }
            else -> {
                val exitInfo = input as ApplicationExitInfo
                val reason = exitInfo.reason
                val pid = exitInfo.pid
                // ApplicationExitInfo reports milliseconds, so this scales by 1000; for example,
                // 1500 becomes 1500000.
                val timestamp = exitInfo.timestamp * 1000L
                val importance = exitInfo.importance
                val description = exitInfo.description
                exitInfo.processStateSummary
                val traceStream = TraceStreamProvider(exitInfo, 1)
                return ProcessExitRecord(
                    reason = reason,
                    pid = pid,
                    timestamp = timestamp,
                    importance = importance,
                    description = description,
                    traceStream = traceStream
                )
            }
        }
    }

    public companion object {
        /**
         * The argument 1 goes to the arity constructor, so this shared instance runs mode 0 and
         * returns candidate values.
         */
        @JvmField
        public val valueSelector: ExitInfoMapper = ExitInfoMapper(1)
    }
}
