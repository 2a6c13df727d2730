/*
 * A callback of a screen drawn in a ComposeView, run on the view's navigation. [kind] numbers the
 * callback that this class stands for; the show page's back button (kind 2) goes back on the
 * view's navigation graph.
 */
package views

import android.view.View
import androidx.navigation.findNavController

class ComposeViewCallback(
    private val view: View,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        view.findNavController().navigateUp()
    }
}
