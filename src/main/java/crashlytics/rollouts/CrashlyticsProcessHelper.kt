/*
 * Reports the app's running processes and the current one, and gates FirebaseCrashlytics logging
 * by level. getCurrentProcessInfo looks for its own pid in the list from getAppProcesses, which
 * keeps only ActivityManager entries with the app's uid. If none matches, it builds a fallback
 * record. Each log helper checks isLoggable before writing.
 */
package crashlytics.rollouts

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import model.ProcessDetails
import model.ProcessInfo
import model.ProcessInfoBuilder

class CrashlyticsProcessHelper {

    fun logDebug(message: String) {
        if (isLoggable(3)) {
            LogInstrumentation.d("FirebaseCrashlytics", message, null)
        }
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        val appProcesses = getAppProcesses(context)
        val current = appProcesses.find { it.pid == myPid }
        if (current != null) return current
        // Above SDK 33 the name comes from Process.myProcessName(). Otherwise it comes from
        // Application.getProcessName(), and the elvis gives an empty name only on that branch,
        // when that call returns null.
        val processName = if (Build.VERSION.SDK_INT > 33) Process.myProcessName()
            else Application.getProcessName() ?: ""
        return ProcessInfoBuilder().apply {
            this.processName = processName
            this.pid = myPid
            // The fallback record always has importance 0 and is never marked as the default
            // process.
            importance = 0
            isDefaultProcess = false
            // Marks process name, pid, importance and default flag as set.
            setBits = (setBits.toInt() or 7).toByte()
        }.build()
    }

    fun isLoggable(level: Int): Boolean {
        // Levels 4 and above pass without asking Log. So logWarning at 5 always writes, while
        // debug at 3 and verbose at 2 depend on Log.isLoggable.
        return if (4 <= level || Log.isLoggable("FirebaseCrashlytics", level)) true else false
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) {
            LogInstrumentation.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(throwable: Exception, message: String) {
        if (isLoggable(5)) {
            LogInstrumentation.w("FirebaseCrashlytics", message, throwable)
        }
    }

    companion object {
        val instance = CrashlyticsProcessHelper()
        val fallbackInstance = CrashlyticsProcessHelper()

        fun getAppProcesses(context: Context): ArrayList<ProcessInfo> {
            val currentUid = context.applicationInfo.uid
            val myProcessName = context.applicationInfo.processName
            // A missing or non-ActivityManager service, or a null process list, yields an empty
            // result.
            val raw = (context.getSystemService("activity") as? ActivityManager)
                ?.runningAppProcesses.orEmpty()
            return raw.filterNotNull().filter { it.uid == currentUid }
                .map { ProcessInfoBuilder().apply {
                    // One matching process with a null name throws and fails the whole call.
                    this.processName = it.processName ?: throw NullPointerException("Null processName")
                    this.pid = it.pid
                    this.importance = it.importance
                    // Default means the name equals the application's configured process name.
                    this.isDefaultProcess = (it.processName == myProcessName)
                    // Marks process name, pid, importance and default flag as set.
                    setBits = (setBits.toInt() or 7).toByte()
                }.build() }
                .toCollection(ArrayList())
        }
    }
}
