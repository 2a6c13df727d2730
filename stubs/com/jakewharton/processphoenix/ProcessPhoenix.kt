/*
 * Stand-in for the process-restart library's entry point, which no registry here serves:
 * triggerRebirth starts the app's launch activity in a fresh task and ends the current process.
 */
package com.jakewharton.processphoenix

import android.content.Context
import android.content.Intent
import android.os.Process

object ProcessPhoenix {
    @JvmStatic
    fun triggerRebirth(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launch.component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        Process.killProcess(Process.myPid())
    }
}
