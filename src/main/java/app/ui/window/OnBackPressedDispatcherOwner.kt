package app.ui.window

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner, such as an activity, that holds the OnBackPressedDispatcher its screens add
 * their back callbacks to.
 */
interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
