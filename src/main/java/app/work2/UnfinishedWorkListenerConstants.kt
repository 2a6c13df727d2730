/*
 * Holds the unfinished-work listener's log tag and a one-hour delay cap in milliseconds.
 */
package app.work2

import androidx.work.Logger as ItemsSource
import java.util.concurrent.TimeUnit

object UnfinishedWorkListenerConstants {
    val tag = ItemsSource.tagWithPrefix("UnfinishedWorkListener")
    val maxDelayMillis = TimeUnit.HOURS.toMillis(1L)
}
