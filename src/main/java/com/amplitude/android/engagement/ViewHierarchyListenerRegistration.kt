/*
 * Attaches a global-layout listener to the given activity's decor view, so every layout pass makes
 * the engagement script publish a view hierarchy mutation. The remover for that listener is kept
 * in a single field on the engagement instance. Any previous remover is run and cleared first,
 * then a new RemoveGlobalLayoutListener is stored. This leaves at most one listener registered
 * through this class active at a time. A null activity, window, decor view or observer makes the
 * call do nothing beyond the first debug log.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.view.ViewTreeObserver

class ViewHierarchyListenerRegistration(
    val activity: Activity?,
    val engagement: AmplitudeEngagementImpl,
) : () -> Unit {
    override fun invoke() {
        AmplitudeEngagementImpl.logger.debug(ViewHierarchyListenerLogMessage)
        activity?.let { currentActivity: Activity ->
            val viewTreeObserver: ViewTreeObserver? = currentActivity.getWindow()?.getDecorView()?.getViewTreeObserver()
            viewTreeObserver?.let { observer: ViewTreeObserver ->
                AmplitudeEngagementImpl.logger.debug(ViewTreeReRegisterLogMessage)

                // Remove existing listener if present before registering a new one
                engagement.removeGlobalLayoutListener?.invoke()
                engagement.removeGlobalLayoutListener = null

                val listener: ViewTreeObserver.OnGlobalLayoutListener =
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            AmplitudeEngagementImpl.logger.debug(GlobalLayoutFiredLogMessage)
                            engagement
                                .contextManager
                                .evaluateAsync("globalThis.viewHierarchyMutationActions.publishViewHierarchyMutation()")
                        }
                    }
                observer.addOnGlobalLayoutListener(listener)
                // Storing the observer and the listener as a pair lets the next registration
                // detach exactly this listener, even after the activity changes.
                engagement.removeGlobalLayoutListener = RemoveGlobalLayoutListener(
                    viewTreeObserver = observer,
                    listener = listener,
                )
            }
        }
    }
}
