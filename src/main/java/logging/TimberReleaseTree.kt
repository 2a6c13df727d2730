package logging

import android.util.Log
import timber.log.Timber

/** The release build's log tree: warnings and errors only, to Android's log. */
class TimberReleaseTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Liskov", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
