/*
 * Provides one function object whose behaviour is picked by caseIndex, so a single class can stand
 * in for many different lambdas. Each branch first casts the argument to the type that case
 * expects; a mismatched argument makes that cast throw ClassCastException. Depending on the case,
 * the function fills in an animation keyframe spec, sets semantics properties, returns a fixed
 * state object, returns a copy of a UI state with some fields reset, or runs a SQL query on the
 * given connection. Any caseIndex outside 0 through 28, negatives included, runs the row-count
 * query.
 */
package app.compose.ui

import app.compose.ui.PreviewLambdaSupplier
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection
import audio.model.AudioTrack
import app.home2.ErrorUiState
import app.home2.FeaturedEventEmpty
import app.home2.WatchNextEvent
import app.jobs.DownloadState
import app.jobs.PickerClosed
import app.jobs.PickerIdle
import app.jobs.PickerOpen
import app.metrics.MetricContext2
import app.videohome.FeedStateIdle
import app.videohome.VideoHomeUiState
import gifting.ErrorState
import gifting.GiftingStateBase
import gifting.InitialState
import gifting.LoadingState
import gifting.ReadyState
import semantics.SemanticsHelper2
import semantics.SemanticsKeys
import semantics.SemanticsScope

/**
 * caseIndex is fixed at construction, so each instance always takes the same branch on every call.
 */
class ReducerFunction(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Most branches return Unit because they only change the object passed in; the rest return
        // a new value built from it or from a query.
        return when (caseIndex) {
            0 -> {
                val t = p1 as app.animation.KeyframeBuilder
                // Over a 1332 ms cycle, the value goes from 0 at time 0, with rotation easing, to
                // 290 at 666 ms. That covers the first half of the cycle.
                t.durationMillis = 1332
                t.at(
                    at = 0f,
                    timeMillis = 0,
                ).easing = ProgressEasings.rotation
                t.at(
                    at = 290f,
                    timeMillis = 666,
                )
                return Unit
            }

            1 -> {
                val t = p1 as app.animation.KeyframeBuilder
                // Uses the same 1332 ms and 0 to 290 range as case 0, but shifted to the second
                // half: 0 at 666 ms up to 290 at the end.
                t.durationMillis = 1332
                t.at(
                    at = 0f,
                    timeMillis = 666,
                ).easing = ProgressEasings.rotation
                t.at(
                    at = 290f,
                    timeMillis = t.durationMillis,
                )
                return Unit
            }

            2 -> {
                val t = p1 as app.animation.KeyframeBuilder
                // The value goes from 0 to 1 within the first 750 ms of an 1800 ms cycle, with
                // lineHead easing on that segment.
                t.durationMillis = 1800
                t.at(
                    at = 0f,
                    timeMillis = 0,
                ).easing = ProgressEasings.lineHead
                t.at(
                    at = 1f,
                    timeMillis = 750,
                )
                return Unit
            }

            3 -> {
                // Only the argument type is checked; the result is always true.
                p1 as PreviewLambdaSupplier
                return true
            }

            4 -> {
                val t = p1 as SemanticsScope
                // Marks the scope with the booleanFlag semantics key set to true; nothing else is
                // changed.
                t.set(
                    key = SemanticsKeys.booleanFlag,
                    value = true,
                )
                return Unit
            }

            5 -> {
                // Cases 5 through 9 only check the argument type and return Unit.
                val t = p1 as ScrollValue
                return Unit
            }

            6 -> {
                val t = p1 as ScrollValue
                return Unit
            }

            7 -> {
                val t = p1 as ScrollValue
                return Unit
            }

            8 -> {
                val t = p1 as String
                return Unit
            }

            9 -> {
                p1 as Boolean
                return Unit
            }

            10 -> {
                val t = p1 as GiftingStateBase
                // Cases 10 to 14 ignore the current gifting state and return a fixed state object,
                // so the result depends only on caseIndex.
                return InitialState
            }

            11 -> {
                val t = p1 as GiftingStateBase
                return LoadingState
            }

            12 -> {
                val t = p1 as GiftingStateBase
                return ReadyState
            }

            13 -> {
                val t = p1 as GiftingStateBase
                return InitialState
            }

            14 -> {
                val t = p1 as GiftingStateBase
                return ErrorState
            }

            15 -> {
                p1 as WatchNextEvent
                // A new Throwable is created on every call, so two results from this case never
                // share the same error instance.
                return ErrorUiState(error = Throwable(message = "No featured event found"))
            }

            16 -> {
                p1 as WatchNextEvent
                return FeaturedEventEmpty
            }

            17 -> {
                val t = p1 as DownloadState
                // Cases 17 to 19 ignore the download state and map to a fixed picker state.
                return PickerIdle
            }

            18 -> {
                val t = p1 as DownloadState
                return PickerOpen
            }

            19 -> {
                val t = p1 as DownloadState
                return PickerClosed
            }

            20 -> {
                val t = p1 as SemanticsScope
                SemanticsHelper2.configure(t)
                return Unit
            }

            21 -> {
                val t = p1 as AudioTrack
                // Returns the track's value property unchanged; the result's type is whatever that
                // property holds.
                return t.value
            }

            22 -> {
                val t = p1 as VideoHomeUiState
                // copy keeps every other field of the state and clears only trackedIndex; cases 24
                // and 25 do the same.
                return t.copy(
                    trackedIndex = null,
                )
            }

            23 -> {
                val t = p1 as VideoHomeUiState
                return t.copy(
                    pendingAction = null,
                )
            }

            24 -> {
                val t = p1 as VideoHomeUiState
                return t.copy(
                    trackedIndex = null,
                )
            }

            25 -> {
                val t = p1 as VideoHomeUiState
                return t.copy(
                    trackedIndex = null,
                )
            }

            26 -> {
                val t = p1 as VideoHomeUiState
                // Starting a refresh empties loadedIds in the same copy, so no IDs from before the
                // refresh remain in the new state.
                return t.copy(
                    isRefreshing = true,
                    loadedIds = emptySet(),
                )
            }

            27 -> {
                val t = p1 as VideoHomeUiState
                return t.copy(
                    feedState = FeedStateIdle,
                )
            }

            28 -> {
                val t = p1 as SqlConnection
                // Reads every metric_contexts row in ascending id order into a list. An empty
                // table gives an empty list.
                val result = t.prepare(sql = "\n        SELECT * from metric_contexts\n        ORDER BY id ASC\n        ")
                val activeProject = ArrayList<app.metrics.MetricContext2>()
                try {
                    // Column positions are looked up once, before the loop. Each lookup throws if
                    // that column is missing from the result set.
                    val idColumnIndex = getColumnIndexOrThrow(statement = result, name = "id")
                    val eventCountColumnIndex = getColumnIndexOrThrow(statement = result, name = "eventCount")
                    val segmentCountColumnIndex = getColumnIndexOrThrow(statement = result, name = "segmentCount")
                    val referrerColumnIndex = getColumnIndexOrThrow(statement = result, name = "referrer")
                    while (result.step()) {
                        val _tmpId = result.getLong(index = idColumnIndex)
                        // Count columns are read as Long and narrowed with toInt, which keeps only
                        // the low 32 bits of larger values.
                        val _tmpEventCount = result.getLong(index = eventCountColumnIndex).toInt()
                        val _tmpSegmentCount = result.getLong(index = segmentCountColumnIndex).toInt()
                        val _tmpReferrer: String?
                        if (result.isNull(index = referrerColumnIndex)) {
                            _tmpReferrer = null
                        } else {
                            _tmpReferrer = result.getText(index = referrerColumnIndex)
                        }
                        val _item = MetricContext2(
                            id = _tmpId,
                            eventCount = _tmpEventCount,
                            segmentCount = _tmpSegmentCount,
                            referrer = _tmpReferrer,
                        )
                        activeProject.add(element = _item)
                    }
                    return activeProject
                } finally {
                    // The finally block closes the statement both after the return and when a read
                    // throws.
                    result.close()
                }
            }

            else -> {
                val t = p1 as SqlConnection
                // count(*) yields one row. If step returns false anyway, the result falls back to
                // 0.
                val result = t.prepare(sql = "\n        SELECT count(*) from metrics\n        ")
                try {
                    return if (result.step()) result.getLong(index = 0).toInt() else 0
                } finally {
                    result.close()
                }
            }
        }
    }
}
