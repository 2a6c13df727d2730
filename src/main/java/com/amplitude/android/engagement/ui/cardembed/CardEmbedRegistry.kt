package com.amplitude.android.engagement.ui.cardembed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf

/**
 * Registry of active card embed frames.
 *
 * Each anchor may map to the last published [CardNudgeContent].
 *
 * [registerAnchoredView] and [unregisterAnchoredView] track the anchors that currently have a view. [publish] pushes content
 * for an anchor; [cachedContent] and [revision] are read to react to content changes.
 *
 * [isAnchorActivelyRouted] is the input to [shouldSkipUnregister]: it is consulted only during unregister, and if it returns
 * true for an anchor that already has published content, that anchor stays registered.
 *
 * [revision] is bumped on every [publish]/[registerAnchoredView]/[unregisterAnchoredView].
 */
public object CardEmbedRegistry {
    /**
     * A plain set, so hasActiveFrame reads are not observed as snapshot state. Readers see
     * registration changes only through revision.
     */
    private val anchoredViewAnchors = mutableSetOf<String>()
    private val lastPublishedContent = mutableStateMapOf<String, CardNudgeContent>()
    private val revisionState = mutableIntStateOf(0)

    /**
     * Consulted on unregister; when it returns true for an anchor with published content, the anchor stays registered.
     * While null, unregister always removes the anchor.
     */
    public var isAnchorActivelyRouted: ((String) -> Boolean)? = null

    /** Invoked with the anchor after a view registers for it. */
    public var onFrameRegistered: ((String) -> Unit)? = null

    /**
     * The latest [CardNudgeContent] published for [anchor], or `null` if none is published.
     */
    public fun cachedContent(anchor: String): CardNudgeContent? = lastPublishedContent[anchor]

    /**
     * Bumped on every publish, register and unregister. Backed by snapshot state so readers observe changes.
     */
    public val revision: Int get() = revisionState.intValue

    /** True if a view is currently registered at [anchor]. */
    public fun hasActiveFrame(anchor: String): Boolean = anchoredViewAnchors.contains(anchor)

    /**
     * Record that [content] should be rendered for [anchor]. Passing `null` removes the entry.
     */
    public fun publish(anchor: String, content: CardNudgeContent?) {
        if (content != null) {
            lastPublishedContent[anchor] = content
        } else {
            lastPublishedContent.remove(anchor)
        }
        // Bumps even when the content is unchanged or the anchor had nothing to remove.
        notifyChange()
    }

    /** Registers a view for [anchor] and notifies [onFrameRegistered]. */
    public fun registerAnchoredView(anchor: String) {
        // Re-registering keeps one entry but still bumps revision, so a single unregister removes
        // the anchor however often it was registered.
        anchoredViewAnchors.add(anchor)
        notifyChange()
        // Runs after the bump, so the callback already sees the anchor as registered.
        onFrameRegistered?.invoke(anchor)
    }

    /**
     * Removes the view registration for [anchor], unless [shouldSkipUnregister] says it should stay.
     */
    public fun unregisterAnchoredView(anchor: String) {
        // A skipped unregister leaves revision unchanged.
        if (shouldSkipUnregister(anchor)) return
        anchoredViewAnchors.remove(anchor)
        notifyChange()
    }

    /**
     * Called only from [unregisterAnchoredView]. Skips the unregister when [isAnchorActivelyRouted] returns true for
     * [anchor] and content has been published for it; a missing callback counts as false.
     */
    private fun shouldSkipUnregister(anchor: String): Boolean {
        // The callback runs whenever it is set; content is checked only when it returns true.
        return (isAnchorActivelyRouted?.invoke(anchor) ?: false) &&
            (lastPublishedContent[anchor] != null)
    }

    /** Test-only: reset the registry to its initial state. */
    internal fun resetForTests() {
        anchoredViewAnchors.clear()
        lastPublishedContent.clear()
        onFrameRegistered = null
        isAnchorActivelyRouted = null
        setRevision(0)
    }

    /** Bumps [revision]. */
    private fun notifyChange() {
        // After Int.MAX_VALUE this wraps to Int.MIN_VALUE, so compare revisions for inequality,
        // not order.
        setRevision(revision + 1)
    }

    private fun setRevision(value: Int) {
        revisionState.intValue = value
    }
}
