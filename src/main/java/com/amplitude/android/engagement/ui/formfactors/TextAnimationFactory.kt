/*
 * Maps each TextAnimationType to a newly created TextAnimation, typewriter or none, on every call.
 */
package com.amplitude.android.engagement.ui.formfactors

object TextAnimationFactory {
    fun createAnimation(type: TextAnimationType): TextAnimation =
        when (type) {
            TextAnimationType.TYPEWRITER -> TypewriterAnimation()
            TextAnimationType.NONE -> NoAnimation()
        }
}
