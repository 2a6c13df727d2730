/*
 * Holds a single WorkManager instance and has no behaviour of its own.
 */
package app.prefetch

import androidx.work.WorkManager

class WorkManagerHolder(
    val workManager: WorkManager
)
