package testsupport

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue

/** Waiting, with the main looper running, for work that the app does off the test's thread. */

/** Runs the main looper until Firebase's [task] is done (at most 10 s). */
fun await(task: Task<*>) {
    repeat(100) {
        if (task.isComplete) return
        Thread.sleep(100)
        idleMain(1, 100)
    }
    assertTrue(task.isComplete)
}

/**
 * Runs [block] on the main thread's dispatcher while the looper runs: the store runs an edit in
 * its caller's context, so an edit that the app started on the main thread would wait for ever
 * behind one that blocked it.
 */
fun write(block: suspend () -> Unit) {
    val job = MainScope().launch { block() }
    assertTrue(waitFor { job.isCompleted })
}
