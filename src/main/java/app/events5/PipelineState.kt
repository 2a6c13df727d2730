/*
 * Holds the event pipeline's dependencies together with its shared mutable state.
 */
package app.events5

import welredor.log.Logger2
import app.metrics.MetricTracker
import io.reactivex.Observable
import java.util.LinkedHashSet

class PipelineState(
    val sessionIdProvider: SessionManager2,
    val metricTracker: MetricTracker,
    val eventSource : Observable<*>,
    val contextualInformationProvider : ContextualInformationSource,
    val logger : Logger2
) {
    /**
     * EventTransform changes this set only inside synchronized blocks. eventOutput is the same
     * object as eventSubject.
     */
    val seenIds: LinkedHashSet<Long> = LinkedHashSet()
    val eventSubject = io.reactivex.subjects.d_2<List<*>>()
    val eventOutput = eventSubject
}
