package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Coordinates animation sequencing to ensure animations don't overlap.
 * Keeps completed content keys and partially displayed text per content key to prevent animation replay.
 */
class AnimationCoordinator {
    /**
     * Only the animation started first runs directly. Every later one is queued until
     * finishAnimation is called.
     */
    private var isAnimating = false
    private val animationQueue = mutableListOf<suspend () -> Unit>()

    var areAllAnimationsComplete: MutableState<Boolean> = mutableStateOf(true)
        private set

    /** Keys of fully displayed content; changed only through [setAnimationCompleted] and [clearAnimations]. */
    private val completedContentKeys = mutableSetOf<String>()

    private val partialDisplayByKey = mutableMapOf<String, String>()

    /**
     * Starts an animation, queuing it if one is already running.
     */
    suspend fun startAnimation(animation: suspend () -> Unit) {
        if (isAnimating) {
            animationQueue.add(animation)
            return
        }

        isAnimating = true
        areAllAnimationsComplete.value = false
        // The caller must call finishAnimation once this ends, or every later animation stays
        // queued.
        animation()
    }

    /**
     * Called when an animation completes. Starts the next queued animation if any.
     */
    suspend fun finishAnimation() {
        // Cleared before startAnimation so the next animation runs now instead of being queued
        // again.
        isAnimating = false

        if (animationQueue.isNotEmpty()) {
            // First in, first out: queued animations run in the order they arrived.
            val nextAnimation = animationQueue.removeAt(0)
            startAnimation(nextAnimation)
        } else {
            areAllAnimationsComplete.value = true
        }
    }

    /**
     * Returns true if this message's content has already been fully displayed.
     */
    fun isAnimationCompleted(key: String): Boolean = completedContentKeys.contains(key)

    /**
     * Returns persisted partially typed display text for this message key, if any.
     */
    fun getPartialDisplay(key: String): String? = partialDisplayByKey[key]

    /**
     * Marks a message as fully animated so it won't be replayed.
     */
    fun setAnimationCompleted(key: String) {
        completedContentKeys.add(key)
        // Completed content has no partial text, so getPartialDisplay returns null for it.
        partialDisplayByKey.remove(key)
    }

    /**
     * Stores or clears persisted partially typed display text for a message.
     */
    fun setPartialDisplay(key: String, value: String) {
        // An empty value removes the entry, so getPartialDisplay returns null rather than "".
        if (value.isEmpty()) {
            partialDisplayByKey.remove(key)
        } else {
            partialDisplayByKey[key] = value
        }
    }

    /**
     * This also forgets completion history, so every key can animate again.
     */
    fun clearAnimations() {
        animationQueue.clear()
        completedContentKeys.clear()
        partialDisplayByKey.clear()
        isAnimating = false
        areAllAnimationsComplete.value = true
    }

    /**
     * Clears the in-flight animation queue and marks animations as complete, but does NOT clear
     * [completedContentKeys] or the partial display text, keeping completion history intact.
     */
    fun resetInFlightOnly() {
        animationQueue.clear()
        isAnimating = false
        areAllAnimationsComplete.value = true
    }
}
