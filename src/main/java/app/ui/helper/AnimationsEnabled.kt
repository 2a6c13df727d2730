package app.ui.helper

import android.animation.ValueAnimator
import android.os.Build

/**
 * Whether animations should run: under Robolectric always false, so tests see static UI; on a
 * device it follows the system animator setting. The first commit's function of
 * app/ui/helper/ViewUtilsKt.kt (out: its painter wrapper, app.painter.ShadowCachePainter, is an
 * R8-merged class that can't come in), kept here as it stands there for the shimmer
 * (app/ui/helper/ShimmerEffectKt.kt), its one built caller.
 */
fun areAnimationsEnabled () : Boolean {
    // Under Robolectric this always reports false, so tests see static UI; on a device it follows
    // the system animator setting.
    return if (!Build.FINGERPRINT.contains("robolectric", ignoreCase = true)) {
        return ValueAnimator.areAnimatorsEnabled()
    } else {
        false
    }
}
