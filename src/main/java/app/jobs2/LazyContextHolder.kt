/*
 * Keeps a context and a lazy value that SwitchTask creates on first access.
 */
package app.jobs2

import android.content.Context
import app.firebase.SwitchTask

class LazyContextHolder(private val context: Context) {
    private val lazyHelper = lazy(SwitchTask(this, 26))
}
