/*
 * A flow whose collect behaviour is chosen by caseId. Most cases pass the source to a
 * PdfViewerCollector or SortedCollector that wraps the downstream collector together with value,
 * extra and a case number. Case 5 emits its aggregation value first and then collects the source.
 * Case 6 combines the source with value, used as a second flow. caseId is read on every collect,
 * so one instance behaves the same each time it is collected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.videohome

import app.events5.EntryExitAggregations
import app.coroutines.PdfViewerCollector
import app.home2.SuspendLambdaHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import sorting.SortedCollector
import transforms.CombineTransform
import kotlin.Comparator

class SuspendWrapper : Flow<Any?> {
	val caseId: Int
	val source: Flow<Any?>
	val value: Any?
	val extra: Any?

	constructor(source: Flow<Any?>, value: Any?, extra: Any?, caseId: Int) {
		this.caseId = caseId
		this.source = source
		this.value = value
		this.extra = extra
	}

	/**
	 * Fixes caseId to 5, so collect emits this aggregation before any item from the source.
	 */
	constructor(value: EntryExitAggregations, source: Flow<Any?>, extra: SuspendLambdaHandler) {
		caseId = 5
		this.value = value
		this.source = source
		this.extra = extra
	}

	override suspend fun collect(collector: FlowCollector<Any?>) {
		@Suppress("UNCHECKED_CAST")
		when (caseId) {
			0 -> source.collect(PdfViewerCollector(collector, value as Any?, extra as Any?, 4))
			1 -> source.collect(PdfViewerCollector(collector, value as Any?, extra as Any?, 5))
			// Cases 2 and 3 throw ClassCastException when value is not a Comparator.
			2 -> source.collect(SortedCollector(collector, value as Comparator<Any?>, extra as Any?, 0))
			3 -> source.collect(SortedCollector(collector, value as Comparator<Any?>, extra as Any?, 1))
			4 -> source.collect(PdfViewerCollector(collector, value as Any?, extra as Any?, 12))
			5 -> {
				// The state holder keeps the initial aggregation, which reaches the collector
				// first even when the source is empty.
				val state = kotlin.jvm.internal.x0_2(0)
				state.a = value as EntryExitAggregations
				collector.emit(state.a)
				source.collect(PdfViewerCollector(state, extra as SuspendLambdaHandler, collector, 16))
			}
			6 -> {
				// combines both flows; the null array factory hands the latest values straight to the transform
				val sources = arrayOf<Flow<Any?>>(source, value as Flow<Any?>)
				val lambda = CombineTransform(extra, null, 13)
				collector.combineInternal(sources, { null }, lambda as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit)
			}
			// Case 7 passes 23 and every other caseId passes 24, so an unknown id still collects
			// the source.
			7 -> source.collect(PdfViewerCollector(collector, value as Any?, extra as Any?, 23))
			else -> source.collect(PdfViewerCollector(collector, value as Any?, extra as Any?, 24))
		}
	}
}
