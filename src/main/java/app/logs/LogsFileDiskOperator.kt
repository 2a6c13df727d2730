/*
 * Groups the executor and DiskLogCache used for log writes, and holds the context only through a
 * weak reference.
 */
package app.logs

import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

class LogsFileDiskOperator(
    val executor: Executor,
    val loggingFileProvider: DiskLogCache,
    applicationContext: Context?,
) {
    val contextRef: WeakReference<Context?> = WeakReference(applicationContext)
}
