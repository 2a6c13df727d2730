/*
 * Links a weakly held window to its aggregated frame data, so the window can still be
 * garbage-collected.
 */
package app.rendering

import android.view.Window
import java.lang.ref.WeakReference
import screenrender.FrameDataRecorder

data class FenvoVioWrapper(
    val window: WeakReference<Window>,
    val milaTiaId: Long,
    val aggregatedData: BelmetorAggregatedFrameData
) {
    // Not part of equals/hashCode/toString
    var pendingData: FrameDataRecorder? = null
}
