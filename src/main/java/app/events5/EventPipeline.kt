/*
 * Serves two roles, chosen by which interface method is called, and casts its four untyped
 * constructor values differently for each. b turns lists of pending events into processed lists:
 * it drops empty lists and events already seen, attaches a session and runs an engine command per
 * list. It then invokes a tracking callback on the engine's scheduler, releases the event IDs and
 * enriches the events. a scores every entry of a track group against a viewport taken from the
 * values and marks which entries are small enough to count as fitting.
 */
package app.events5

import android.graphics.Point
import events4.EventEntity
import app.init.EngineCommandFunction
import app.init.UserStateRepository
import app.lambdas2.BoundLambda
import app.rx.withSession
import app.rxlogging.log
import io.reactivex.Observable

class EventPipeline(
     val config: Any?,
     val label: Any?,
     val sizes: Any?,
     val maxSize: Any?
) : io.reactivex.r_2<List<EventEntity>, Any?>, rs.k_2<rs.m> {

        override fun b(upstream: Observable<List<EventEntity>>): Observable<Any?> {
            // These casts throw ClassCastException unless the object was built with a
            // PipelineState and three UserStateRepository values.
            val pipeline = config as PipelineState
            val engineEventTracker = label as UserStateRepository
            val engineScheduler = sizes as UserStateRepository
            val querySegmentsProvider = maxSize as UserStateRepository
            return upstream
                .filter { list -> !list.isEmpty() }
                .map(EventTransform(pipeline, 1)::invoke)
                .log(pipeline.logger, "Attempting to process events")
                .withSession(pipeline.sessionIdProvider.sessionUpdates)
                .flatMapSingle(
                    EngineCommandFunction(
                        querySegmentsProvider,
                        2
                    )::invoke
                )
                .observeOn(engineScheduler.scheduler())
                .doOnNext(BoundLambda(26, pipeline, engineEventTracker)::invoke)
                .observeOn(io.reactivex.schedulers.e_2.c)
                .map(EventTransform(pipeline, 2)::invoke)
        }

    override fun a(rendererIndex : Int, trackGroup: tr.p1_2, formatSupport : IntArray): r01.r1 {
        val parameters = config as rs.i_2
        val audioLanguage = label as String?
        val mixedMimeTypeSupports = sizes as IntArray
        val viewport = maxSize as Point?

        val size = mixedMimeTypeSupports[rendererIndex]
        val viewportWidth = if (viewport != null) viewport.x else parameters.i
        val viewportHeight = if (viewport != null) viewport.y else parameters.j
        val orientationMayChange = parameters.l
        // Smallest pixel count among formats that still cover 98% of the size fitted into the viewport
        var bestAreaForOrientation = Int.MAX_VALUE
        // If either viewport side is Int.MAX_VALUE the search is skipped and the bound stays
        // unset, so every entry is later marked correct.
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            for (j in 0 until trackGroup.a) {
                val supportedSize = trackGroup.d[j]
                val supportedWidth = supportedSize.w
                val supportedHeight = supportedSize.x
                if (supportedWidth > 0 && supportedHeight > 0) {
                    val correctedMaxWidth: Int
                    val correctedMaxHeight: Int
                    // When the orientation may change and the entry and the viewport differ in
                    // which side is longer, the viewport sides are swapped. For example, a
                    // 720x1280 entry against a 1920x1080 viewport uses a bound 1080 wide and 1920
                    // high.
                    if (orientationMayChange && (supportedWidth > supportedHeight) != (viewportWidth > viewportHeight)) {
                        correctedMaxWidth = viewportHeight
                        correctedMaxHeight = viewportWidth
                    } else {
                        correctedMaxHeight = viewportHeight
                        correctedMaxWidth = viewportWidth
                    }
                    val maxWidth: Int
                    val maxHeight: Int
                    // Cross-multiplying compares the aspect ratios without division. The side that
                    // limits first keeps the viewport value, and the other side comes from
                    // wr.e0_2.g.
                    if (supportedWidth * correctedMaxHeight >= supportedHeight * correctedMaxWidth) {
                        maxWidth = correctedMaxWidth
                        maxHeight = wr.e0_2.g(supportedHeight * correctedMaxWidth, supportedWidth)
                    } else {
                        maxHeight = correctedMaxHeight
                        maxWidth = wr.e0_2.g(supportedWidth * correctedMaxHeight, supportedHeight)
                    }
                    val area = supportedWidth * supportedHeight
                    // In the example above maxWidth is 1080, and 720 is below (1080 *
                    // 0.98).toInt() = 1058, so that entry cannot set the bound.
                    if (supportedWidth >= (maxWidth * 0.98f).toInt() &&
                        supportedHeight >= (maxHeight * 0.98f).toInt() &&
                        area < bestAreaForOrientation
                    )
                        bestAreaForOrientation = area
                }
            }
        }
        val builder = r01.j0_2.t<rs.m>()
        for (j in 0 until trackGroup.a) {
            val supportedSize = trackGroup.d[j]
            // An entry with either side equal to -1 gets area -1, which fails the check below
            // unless no bound was found.
            val area =
                if (supportedSize.w != -1 && supportedSize.x != -1) supportedSize.w * supportedSize.x else -1
            // With a bound of 1920*1080 = 2073600, a 3840x2160 entry (area 8294400) is marked
            // false and a 1280x720 entry is marked true.
            val isAreaCorrect: Boolean =
                bestAreaForOrientation == Int.MAX_VALUE || area != -1 && area <= bestAreaForOrientation
            builder.c(rs.m(rendererIndex, trackGroup, j, parameters, formatSupport[j], audioLanguage, size, isAreaCorrect))
        }
        return builder.g()
    }

}
