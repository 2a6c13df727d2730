/*
 * Handles content inflation for ToolbarFragment: on SDK levels above 34 it passes the inflated
 * view to a4_2.e with a kind-0 ViewLambda bound to the status bar filler.
 */
package app.click

import android.os.Build
import android.view.View
import android.view.ViewStub
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2

class ToolbarInflateListener(private val toolbarFragment: ToolbarFragment) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflatedView: View?) {
        if (Build.VERSION.SDK_INT > 34) {
            val window = toolbarFragment.findViewById(R.id.status_bar_filler)
            if (window != null && inflatedView != null) {
                a4_2.e(
                    inflatedView,
                    false,
                    true,
                    655,
                    ViewLambda(window, 0),
                )
            }
        }
    }
}
