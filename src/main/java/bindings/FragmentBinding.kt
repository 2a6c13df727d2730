package bindings

import android.view.View

/**
 * The views of a fragment's layout that its code looks up once in onCreateView: the root and
 * the four views it works with. [layout] tells which fragment's layout they come from (1: the
 * article screen's).
 */
class FragmentBinding(
    val root: View,
    val bodyContainer: View,
    val dotIndicatorCompose: View,
    val pager: View,
    val toolbarCompose: View,
    val layout: Int,
)
