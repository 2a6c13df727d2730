package com.amplitude.android.engagement.ui

/**
 * Forwards carousel step navigation requests to the registered handler.
 */
class CarouselNavigationController {
    private var navigateToStepHandler: ((Int) -> Unit)? = null

    /**
     * Passes the step index to the registered handler; does nothing if none is set.
     */
    fun navigateToStep(stepIndex: Int) {
        navigateToStepHandler?.invoke(stepIndex)
    }

    /**
     * Only one handler is kept; a later call replaces the earlier one.
     */
    fun setNavigateHandler(handler: (Int) -> Unit) {
        navigateToStepHandler = handler
    }
}
