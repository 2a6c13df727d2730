package fragment

import androidx.fragment.app.Fragment
import app.collections.ViewModelRegistry

/**
 * Base of the fragments that draw a view-binding layout: their view models that watch the
 * lifecycle register in [viewModelRegistry], and [getScreenName] names the screen for tracking.
 */
abstract class BaseFragment : Fragment() {

    val viewModelRegistry: ViewModelRegistry by lazy { ViewModelRegistry(this) }

    /** The screen's name for tracking: by default the fragment's class name. */
    open fun getScreenName(): String = javaClass.name
}
