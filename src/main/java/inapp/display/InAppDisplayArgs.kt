package inapp.display

import assets.InAppAssetsProvider
import com.google.android.gms.internal.measurement.i4_2
import content.InAppMessageDisplayContent
import com.urbanairship.json.JsonMap
import listener.InAppMessageDisplayListener

/**
 * Data class to wrap arguments for displaying an in-app message.
 *
 * @param displayContent the InAppMessageDisplayContent
 * @param assets the InAppAssetsProvider, if any
 * @param displayListener the display listener
 * @param extras optional extras
 * @param actionRunner the runner for the message's actions
 */
public data class InAppDisplayArgs(
    val displayContent: InAppMessageDisplayContent,
    val assets: InAppAssetsProvider?,
    val displayListener: InAppMessageDisplayListener,
    val extras: JsonMap?,
    val actionRunner: i4_2,
)
