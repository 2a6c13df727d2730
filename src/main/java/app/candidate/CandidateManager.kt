/*
 * Keeps the state for choosing one candidate automatically: candidates with geometry suppliers,
 * the viewport size with an optional clip, veto checks and the selected key. Callers call
 * bumpVersion after a change. The collector started by launchSelection then runs a
 * DelayedSelection pass, which reads candidates, visibilityChecks, autoSelect and
 * computeVisibleRect and writes selectedKey. computeVisibleRect caches its result until dirty is
 * set again, so any change to width, height or clipRect must also set dirty. Playback requests are
 * forwarded to the injected callbacks through requestPlaybackAndPromote.
 */
package app.candidate

import androidx.compose.ui.geometry.Rect as ViewportBounds
import app.content.match.ArticleMatch
import app.controller.ControllerBase
import audio.model.AudioTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.resources3.CloseableCoroutineScope
import kotlin.math.max
import kotlin.math.min

class CandidateManager(
    val audioContentLookup: (Any?) -> Any?,
    val onRequestPlaybackToc: suspend () -> List<Any?>,
    val onPromoteRequest: suspend (String, AudioTrack, ArticleMatch, List<Any?>, String) -> Any?
) : ControllerBase() {
    var width = 0f
    var height = 0f
    var clipRect: ViewportBounds? = null
    var cachedVisibleRect: ViewportBounds? = null
    /**
     * Insertion order matters: when two candidates have equal top and left, the selection pass
     * keeps the key inserted first.
     */
    val candidates: MutableMap<String, Candidate> = LinkedHashMap()
    /**
     * If any check returns true, a selection pass leaves selectedKey unchanged; an empty map
     * vetoes nothing.
     */
    val visibilityChecks: MutableMap<Any, () -> Boolean> = LinkedHashMap()
    val version = MutableStateFlow(0)
    val selectedKey = MutableStateFlow<String?>(null)
    val selectedKeyFlow = selectedKey.asStateFlow()
    var dirty = true
    var autoSelect = true
    var updateJob: Job? = null

    /** The playable content (teaser or podcast episode) that [contentId] names, or null. */
    fun findItem(contentId: String): ArticleMatch? = audioContentLookup(contentId) as? ArticleMatch

    /**
     * Writes a new value on each call, so the StateFlow, which skips equal values, always emits
     * and restarts the pending pass.
     */
    fun bumpVersion() {
        version.value = version.value + 1
    }

    fun launchSelection(scope: CloseableCoroutineScope) {
        val activeJob = updateJob
        // Only one collector runs at a time; a finished or cancelled job is replaced.
        if (activeJob?.isActive == true) return

        updateJob = scope.launch { DelayedSelection(this@CandidateManager).observeVersion() }
    }

    suspend fun requestPlaybackAndPromote(
        key: String,
        contentId: AudioTrack,
        pick: ArticleMatch,
        source: String
    ): Any? =
        onPromoteRequest(key, contentId, pick, onRequestPlaybackToc(), source)

    fun anyCheckPasses(): Boolean =
        visibilityChecks.values.any { check -> check() }

    /**
     * Example: a 400x800 viewport with clip (-10, 50, 500, 700) gives (0, 50, 400, 700). A clip
     * lying wholly outside the viewport gives null, and that null is cached too.
     */
    fun computeVisibleRect(): ViewportBounds? {
        if (!dirty) return cachedVisibleRect

        dirty = false
        val rect = when {
            width <= 0f || height <= 0f -> null
            clipRect == null -> ViewportBounds(0f, 0f, width, height)
            else -> {
                val clip = clipRect!!
                val left = max(0f, clip.left)
                val top = max(0f, clip.top)
                val right = min(width, clip.right)
                val bottom = min(height, clip.bottom)
                if (right <= left || bottom <= top) null else ViewportBounds(left, top, right, bottom)
            }
        }
        cachedVisibleRect = rect
        return rect
    }

    companion object {
        // A candidate counts only when it is laid out, not clipped, and lies inside the given bounds.
        fun isVisibleInBounds(geometry: CandidateGeometry, bounds: ViewportBounds): Boolean {
            val width = geometry.layoutWidth
            val height = geometry.layoutHeight
            if (width <= 0f || height <= 0f) return false

            val clipped = geometry.clipped
            val visibleWidth = clipped.right - clipped.left
            if (visibleWidth <= 0f) return false
            val visibleHeight = clipped.bottom - clipped.top
            if (visibleHeight <= 0f) return false
            // Allows 0.5 of slack: a 100-wide layout passes with 99.6 visible but fails with 99.4.
            if (!(visibleWidth >= width - 0.5f && visibleHeight >= height - 0.5f)) return false

            val unclipped = geometry.unclipped
            // Edges may touch the bounds, since all four comparisons are inclusive.
            return unclipped.left >= bounds.left &&
                unclipped.top >= bounds.top &&
                unclipped.right <= bounds.right &&
                unclipped.bottom <= bounds.bottom
        }
    }
}
