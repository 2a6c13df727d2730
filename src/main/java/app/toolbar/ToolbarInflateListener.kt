/*
 * When the toolbar's content stub inflates on API levels above UPSIDE_DOWN_CAKE, this shows the
 * status-bar filler and sizes it from the inflated view's window insets.
 */
package app.toolbar

import android.os.Build
import android.view.View
import android.view.ViewStub
import app.insets.TrackUtils
import com.priraro.lamarr.R

class ToolbarInflateListener(val toolbar: ToolbarFragment) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View?) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val statusBarFiller = toolbar.findViewById(R.id.status_bar_filler)
            if (statusBarFiller != null && inflated != null) {
                ToolbarViewAction(statusBarFiller, 0).let {
                    // Kind 0 of ToolbarViewAction receives the resulting Insets2 and uses it to
                    // size and colour the filler.
                    TrackUtils.applyWindowInsets(inflated, false, true, 655, it)
                }
            }
        }
    }
}
