package com.amplitude.android.engagement.ui.anchoring

import android.graphics.Rect

object FlutterElementStore {
    data class FlutterElement(
        val identifier: String,
        val rect: Rect,
    )

    private var elements: Map<String, FlutterElement> = emptyMap()
    private var isActive: Boolean = false

    /**
     * Activates the store and replaces its elements with those in [viewElements].
     * Entries without a String "identifier" and Double "x", "y", "width" and "height"
     * are skipped.
     */
    fun update(viewElements: List<Map<String, Any?>>) {
        // The store becomes active even if every entry is skipped.
        isActive = true
        elements = viewElements.mapNotNull { map ->
            val identifier = map["identifier"] as? String ?: return@mapNotNull null
            // Only boxed Double passes; Int or Float values make the entry skip.
            val x = map["x"] as? Double ?: return@mapNotNull null
            val y = map["y"] as? Double ?: return@mapNotNull null
            val width = map["width"] as? Double ?: return@mapNotNull null
            val height = map["height"] as? Double ?: return@mapNotNull null

            identifier to FlutterElement(
                identifier = identifier,
                rect = Rect(x.toInt(), y.toInt(), x.toInt() + width.toInt(), y.toInt() + height.toInt()),
            )
        }.toMap()

        onElementsUpdated?.invoke()
    }

    /**
     * Clears all elements without disabling the mode.
     */
    fun clear() {
        // The store stays active, so findAnchorView falls back to tag lookup and findAt returns
        // null.
        elements = emptyMap()
    }

    /**
     * Disables the store and clears all elements.
     */
    fun deactivate() {
        isActive = false
        elements = emptyMap()
    }

    /**
     * Returns true if the store is currently active.
     */
    fun isActive(): Boolean = isActive

    /**
     * Retrieves the coordinate rectangle for a given selector.
     */
    fun find(selector: String): Rect? = elements[selector]?.rect

    /**
     * Finds elements containing the point [x], [y], returning the smallest area element ID.
     * Returns null while the store is inactive.
     */
    fun findAt(x: Int, y: Int): String? {
        if (!isActive) return null

        // Rect.contains includes left and top and excludes right and bottom. Area uses Long to
        // avoid Int overflow, and ties go to the first element in map order.
        return elements.values
            .filter { element -> element.rect.contains(x, y) }
            .minByOrNull { element -> element.rect.width().toLong() * element.rect.height().toLong() }
            ?.identifier
    }

    // --- Callbacks ---

    /**
     * Invoked after every [update].
     */
    var onElementsUpdated: (() -> Unit)? = null

    /**
     * Handler that performs a tap on the anchor with the given identifier.
     */
    var triggerTapHandler: ((String) -> Boolean)? = null

    /**
     * Triggers a tap for the anchor with the given selector while the store is active
     * and the element is known.
     * Returns true if the tap was handled.
     */
    fun triggerTap(selector: String): Boolean {
        if (isActive && elements[selector] != null) {
            // A missing handler counts as not handled.
            return triggerTapHandler?.invoke(selector) ?: false
        }
        return false
    }
}
