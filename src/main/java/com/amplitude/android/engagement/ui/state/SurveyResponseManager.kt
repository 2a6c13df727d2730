/*
 * Holds survey answers keyed by block ID in Compose snapshot state and mirrors each new answer
 * onto an event flow. onUserResponse is the main path: it records the answer, marks it as latest,
 * clears that block's highlight, then emits it. replaceAll swaps the whole map and clears all
 * highlights, but it emits nothing and leaves the latest answer unchanged.
 */
package com.amplitude.android.engagement.ui.state

import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.engagement.types.SurveyResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Manages survey response state and broadcasting.
 */
class SurveyResponseManager(initial: Map<String, SurveyResponse> = emptyMap()) {

    // Compose snapshot state, drives recomposition for UI consumers.
    private val _responses = mutableStateOf(initial)
    private val _lastUpdatedResponse = mutableStateOf<SurveyResponse?>(null)
    /**
     * An ID leaves this set when its block is answered or when replaceAll runs.
     */
    private val _highlightedBlockIds = mutableStateOf<Set<String>>(emptySet())

    // Public event stream: subscribers see every response, while
    // `lastUpdatedResponse` only holds the latest one.
    private val _responseEvents = MutableSharedFlow<SurveyResponse>(extraBufferCapacity = 64)
    /**
     * The flow has no replay, so a late subscriber misses earlier responses.
     */
    val responseEvents: SharedFlow<SurveyResponse> = _responseEvents.asSharedFlow()

    // Public API
    val responses: Map<String, SurveyResponse> get() = _responses.value
    val lastUpdatedResponse: SurveyResponse? get() = _lastUpdatedResponse.value
    val highlightedBlockIds: Set<String> get() = _highlightedBlockIds.value

    fun highlightBlocks(blockIds: Set<String>) {
        _highlightedBlockIds.value = blockIds
    }

    /**
     * A null response changes nothing, and a later answer for the same block overwrites the
     * earlier one in the map.
     */
    fun onUserResponse(response: SurveyResponse?) {
        response?.let { r ->
            // Update response map
            val updatedResponses = _responses.value + (r.blockId to r)
            _responses.value = updatedResponses

            // Mark as updated
            _lastUpdatedResponse.value = r

            // Clear highlight for this block
            _highlightedBlockIds.value = _highlightedBlockIds.value - r.blockId

            // Fan out to subscribers without suspending; the extra buffer
            // absorbs bursts of responses.
            _responseEvents.tryEmit(r)
        }
    }

    fun replaceAll(responses: Map<String, SurveyResponse>) {
        _responses.value = responses
        _highlightedBlockIds.value = emptySet()
    }
}
