package testsupport

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment

/**
 * WorkManager is one per process, made for the first application that asks for it. Forgetting an
 * earlier test's one and leaving the next call to make it let that earlier test's background work
 * (a download pass still resolving when its test ended) ask first, with its own application: this
 * test's work then ran in the earlier application's graph, on its database. Makes this test's
 * application's WorkManager at once, under WorkManager's own lock, as the app's first call would.
 */
fun useOwnWorkManager() {
    val app = RuntimeEnvironment.getApplication()
    fun field(name: String) = WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("sLock").get(null)!!) {
        field("sDelegatedInstance").set(null, null)
        field("sDefaultInstance").set(null, null)
        WorkManager.initialize(app, (app as Configuration.Provider).workManagerConfiguration)
    }
}
