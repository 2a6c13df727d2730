/*
 * Writes one section of a cached session into the session JSON object; the constructor used fixes
 * the section. Type 0 writes compose spans under cps, type 1 writes timed spans under ts, and type
 * 2 writes UI events under uis. Each section pairs the mapped list with counts from the session
 * counter: dcrl carries the dropped count, and dcsl carries the total minus the stored and dropped
 * counts. Keys with nothing to report are left out.
 */
package app.sessionmetrics

import app.network.apm.PayloadMapper
import fragment.cache.SessionCacheModel
import k1.SessionJsonWriter
import m1.ViewMapper
import org.json.JSONArray
import org.json.JSONObject

/**
 *  Serializes session specific information into the session JSON payload
 */
class SessionJsonSerializer : SessionJsonWriter {

    // Transformation helper based on corresponding json format type
    val mapper: Any
    // Selects which section of the session payload is written
    val type: Int

    constructor(mapper: PayloadMapper) {
        type = 0
        this.mapper = mapper
    }

    /**
     * The Byte parameter is never read; it only gives this constructor a signature distinct from
     * the PayloadMapper one, so callers can select type 1.
     */
    constructor(appFlowMapper: PayloadMapper, nothing: Byte) {
        type = 1
        this.mapper = appFlowMapper
    }

    constructor(mapper: ViewMapper) {
        type = 2
        this.mapper = mapper
    }

    /**
     * This function is used to serialize information from SessionCacheModel to JSON Payload
     *
     * @param model cached session data to read from
     * @see [fragment.cache.SessionCacheModel]
     * @param sessionJsonObject SessionJsonObject to which the events would be added as JSON
     */
    override fun writeSessionJson(model: SessionCacheModel, sessionJsonObject: JSONObject) {
        when (type) {
            0 -> {
                val counter = model.counter
                // The section is written only when a counter exists and its compose span total is
                // positive; a null span list counts as size 0.
                counter?.takeIf {
                    it.composeSpansTotal > 0
                }?.also {
                    val cpsObject = JSONObject()
                    val spansList = model.composeSpans
                    val listSize = (spansList?.size ?: 0)
                    // For example, a total of 10 with 6 stored and 3 dropped gives dcsl 1 and dcrl
                    // 3. A zero or negative result leaves dcsl out.
                    val lostSpansSize: Int = it.composeSpansTotal - listSize - it.composeSpansDropped
                    lostSpansSize.takeIf {
                        lostSpansSize > 0
                    }?.also { lost ->
                        cpsObject.put("dcsl", lost)
                    }
                    it.composeSpansDropped.takeIf { count -> count > 0 }?.also { dropped ->
                        cpsObject.put("dcrl", dropped)
                    }
                    (mapper as PayloadMapper).transform(spansList)?.also { jsonSpans ->
                        cpsObject.put(
                            "cl",
                            jsonSpans
                        )
                    }
                    // cps is written even when the mapper returns null and no count key was added,
                    // which leaves an empty object.
                    sessionJsonObject.put("cps", cpsObject)
                }
            }
            1 -> {
                model.counter?.also {
                    val spansList = model.timedSpans
                    val spansSize: Int = (spansList?.size ?: 0)
                    // The return leaves writeSessionJson altogether, which here only skips the ts
                    // section because nothing follows the when.
                    if (it.timedSpansTotal + spansSize <= 0) {
                        return
                    }

                    // Spans lost besides the stored and the dropped ones, paired with the dropped count
                    val lostPair: Pair<Int, Int> = it.timedSpansTotal.takeIf { total -> total > 0 }
                        ?.let { total -> total - spansSize }
                        ?.takeIf { remaining -> remaining > 0 }
                        ?.let { remaining -> remaining to it.timedSpansDropped }
                        ?.takeIf { pair -> pair.first >= pair.second }
                        ?.let { (remaining, dropped) -> (remaining - dropped) to dropped }
                        ?: (0 to 0)
                    // The chain subtracts the stored count from a positive total and then
                    // subtracts the dropped count. It falls back to 0 and 0 when the total is not
                    // positive, when nothing remains after the stored spans, or when the remainder
                    // is below the dropped count. Total 10, 4 stored and 2 dropped gives 4 and 2;
                    // total 10, 9 stored and 3 dropped gives 0 and 0, so dcrl is omitted as well.
                    val lostTimedSpans = lostPair.first
                    val droppedTimedSpans = lostPair.second

                    val timedSpansObject = JSONObject()
                    lostTimedSpans.takeIf { lostSpans -> lostSpans > 0}?.also { lost ->
                        timedSpansObject.put("dcsl", lost)
                    }

                    droppedTimedSpans.takeIf { dropped -> dropped > 0 }?.also { dropped ->
                        timedSpansObject.put("dcrl", dropped)
                    }

                    (mapper as PayloadMapper).transform(model.timedSpans)?.takeIf {
                        // tl is added only for a non-empty array, unlike cl in the compose
                        // section. ts itself is always written once past the early return.
                        it.length() > 0
                    }?.also {
                        timedSpansObject.put("tl", it)
                    }

                    sessionJsonObject.put("ts", timedSpansObject)
                }
            }
            else -> {
                // The ViewMapper runs only for a non-empty event list, so eventList stays null for
                // a null or empty list.
                var eventList: JSONArray? = null
                model.events?.takeIf {
                    it.isNotEmpty()
                }?.also { events ->
                    eventList = (mapper as ViewMapper).transform(events)
                }
                val counter = model.counter
                var uisObject: JSONObject? = null

                // The uis block exists when the counter has a positive event total or events were
                // mapped. Without a counter, only uil can be written into it.
                if ((counter?.eventsTotal ?: 0) > 0 || eventList != null) {
                    uisObject = JSONObject()
                }

                uisObject?.also { uisBlock ->
                    counter?.also { counter ->
                        counter.eventsDropped.takeIf { dropped -> dropped != 0}?.also { dropped ->
                            uisBlock.put("dcrl", dropped)
                        }

                        // These checks use != 0 rather than > 0, so negative results are written
                        // too. For example, a total of 2 with 1 dropped and 3 stored events gives
                        // dcsl -2.
                        val lostEvents = counter.eventsTotal - counter.eventsDropped - (model.events?.size ?: 0)
                        lostEvents.takeIf { lost -> lost != 0}?.also { lost ->
                            uisBlock.put("dcsl", lost)
                        }

                        counter.slowFramesDropped.takeIf { dropped -> dropped != 0}?.also { dropped ->
                            uisBlock.put("sr_s_dcrl", dropped)
                        }

                        model.events?.also { events ->
                            var slowFramesList = 0
                            // Slow frames are counted by summing each event's slowFrames list,
                            // counting a missing screenRender or list as 0. sr_s_dcsl is only
                            // computed when events is non-null.
                            events.forEach { event ->
                                val spans = event.screenRender?.slowFrames
                                slowFramesList += if (spans != null) {
                                    spans.size
                                } else {
                                    0
                                }
                            }
                            val lostSlowFrames = counter.slowFramesTotal - counter.slowFramesDropped - slowFramesList
                            lostSlowFrames.takeIf { lost -> lost != 0}?.also { lost ->
                                uisBlock.put("sr_s_dcsl", lost)
                            }
                        }

                        counter.frozenFramesDropped.takeIf { dropped -> dropped != 0 }?.also { dropped ->
                            uisBlock.put("sr_f_dcrl", dropped)
                        }

                        model.events?.also { events ->
                            var frozenFramesList = 0
                            // Frozen frames follow the same summing rule as slow frames.
                            events.forEach { event ->
                                val spans = event.screenRender?.frozenFrames
                                frozenFramesList += if (spans != null) {
                                    spans.size
                                } else {
                                    0
                                }
                            }
                            val lostFrozenFrames = counter.frozenFramesTotal - counter.frozenFramesDropped - frozenFramesList
                            lostFrozenFrames.takeIf { lost -> lost != 0}?.also { lost ->
                                uisBlock.put("sr_f_dcsl", lost)
                            }
                        }

                        counter.webViewDropped.takeIf { dropped -> dropped != 0 }?.also { dropped ->
                            uisBlock.put("wv_dcrl", dropped)
                        }

                        // The web view count comes from model.webViewCount() rather than from the
                        // event list. It and the dropped count are both subtracted from
                        // webViewTotal.
                        model.webViewCount().also { count ->
                            val lostWebView = counter.webViewTotal - count - counter.webViewDropped
                            lostWebView.takeIf { it != 0}?.also { lost -> uisBlock.put("wv_dcsl", lost) }
                        }
                    }

                    eventList?.also { uisBlock.put("uil", it) }
                    sessionJsonObject.put("uis", uisBlock)
                }
            }
        }
    }
}
