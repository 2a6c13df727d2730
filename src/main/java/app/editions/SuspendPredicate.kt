/*
 * Implements many two-argument suspend lambdas in one class, with the constructor's kind choosing
 * which body runs. invoke builds a fresh instance through create, which copies kind and stores the
 * first argument in input, then runs invokeSuspend on that copy with Unit. Most kinds test input
 * and return a Boolean, such as a non-empty list or string, a status equal or unequal to an enum
 * constant, a loaded UI state or a value being present. A few instead return a derived value, or
 * write a log line and return Unit. Every branch calls ResultChecks.throwOnFailure on the resume
 * result before it returns.
 */
package app.editions

import account.model.FcxUserTokenRequest
import android.util.Log
import app.action.ActionCallback
import app.airship.AirshipEvent
import app.article2.ArticleDisplay
import app.articledetail.DataLoaded
import app.articledetail.UiState
import app.articledetail.ZingerArticleDataLoaded
import app.connection.ConnectionState
import app.continuation2.SuspendLambda
import app.http.AttributeKeys
import app.http.response.HttpResponseBase
import app.icon.ArrowIconContent
import app.model.LoadedItem
import app.operation.OperationStatus
import app.paging.PagingEvent
import app.restore.RestoreState
import app.result.ResultChecks
import app.result.ResultFailure
import app.result.ResultUtils
import app.selection.SelectedItem
import app.source.DataOrigin
import app.state.AppState
import app.sync3.CollectionState
import app.sync3.SyncStatus
import app.topic.TagCollectionItemWrapper
import app.util.StateUtils
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

/**
 * kind is kept as a property so create can hand it to each new instance, while arity goes straight
 * to SuspendLambda.
 */
class SuspendPredicate(arity: Int, val kind: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Assigned only in create, so invokeSuspend must run on an instance that create returned; on a
     * constructor-built instance it stays null and the casting branches throw.
     */
    var input: Any? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>?
    ): Continuation<Unit?> {
        // The copy always gets arity 2 and the same kind, so it runs the same branch of
        // invokeSuspend as this instance.
        val n = SuspendPredicate(2, kind, completion as Continuation<Any?>?)
        // These kinds receive a boxed result and keep only the inner value
        n.input = when (kind) {
            14, 15, 21 -> (value as ResultUtils).value
            else -> value
        }
        return n
    }

    /**
     * Each call works on a fresh instance from create, so the input of one call never carries over
     * into another and this instance's own input is left as it was.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            9 -> {
                (this.create(p1 as HttpResponseBase?, p2 as Continuation<*>?) as SuspendPredicate).invokeSuspend(Unit)
                null
            }
            14, 15, 21 -> {
                // Here p1 is a ResultUtils box, and its value is boxed again because create
                // unwraps these kinds, so input ends up holding the inner value.
                val value = (p1 as ResultUtils).value
                (this.create(ResultUtils(value), p2 as Continuation<*>?) as SuspendPredicate).invokeSuspend(Unit)
            }
            else -> (this.create(p1, p2 as Continuation<*>?) as SuspendPredicate).invokeSuspend(Unit)
        }
    }

    /**
     * result is the value the coroutine resumes with; invoke always passes Unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val t = input as List<*>
                ResultChecks.throwOnFailure(result)
                return t.isNotEmpty()
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                return (input as OperationStatus?) == OperationStatus.SUCCESS
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return (input as OperationStatus?) != OperationStatus.NONE
            }
            3 -> {
                val state = input as UiState?
                ResultChecks.throwOnFailure(result)
                return state is DataLoaded || state is ZingerArticleDataLoaded
            }
            // Kinds 3 and 4 run the same test: true only for the two loaded states, false for any
            // other state or null.
            4 -> {
                val state = input as UiState?
                ResultChecks.throwOnFailure(result)
                return state is DataLoaded || state is ZingerArticleDataLoaded
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                // A null state also counts as connected here, since null differs from
                // NOT_CONNECTED.
                return (input as ConnectionState?) != ConnectionState.NOT_CONNECTED
            }
            6 -> {
                val t = input as TagCollectionItemWrapper?
                ResultChecks.throwOnFailure(result)
                return t is TagCollectionItemWrapper.Present
            }
            7 -> {
                val t = input as TagCollectionItemWrapper?
                ResultChecks.throwOnFailure(result)
                // Unlike kind 6, this branch assumes input is Present and returns its item; any
                // other wrapper or null makes the cast throw.
                return (t as TagCollectionItemWrapper.Present).item
            }
            8 -> {
                ResultChecks.throwOnFailure(result)
                return (input as LoadedItem?) != null
            }
            9 -> {
                ResultChecks.throwOnFailure(result)
                if ((input as HttpResponseBase).call.request.attributes.getOrNull(AttributeKeys.typeKey) != null) {
                    throw ClassCastException()
                }
                return null
            }
            10 -> {
                ResultChecks.throwOnFailure(result)
                // True for every status that is not a CollectionState, null included.
                return (input as SyncStatus?) !is CollectionState
            }
            11 -> {
                val artdisp = input as ArticleDisplay
                ResultChecks.throwOnFailure(result)
                // An empty id gives false, and a null display makes the cast throw.
                return artdisp.coreData.id.length > 0
            }
            12 -> {
                val s = input as String
                ResultChecks.throwOnFailure(result)
                // Kinds 12 and 20 share this test; a null input makes the cast throw instead of
                // returning false.
                return s.length > 0
            }
            13 -> {
                val t = input as List<*>
                ResultChecks.throwOnFailure(result)
                // Returns at most the first eight elements: a list of 3 comes back whole, a list
                // of 12 is cut to its first 8.
                return t.take(8)
            }
            14 -> {
                val t = input
                ResultChecks.throwOnFailure(result)
                // A ResultFailure becomes null and gives false; any other value must be a list,
                // and an empty list also gives false.
                val list = (if (t !is ResultFailure) t else null) as List<*>?
                return list != null && list.isNotEmpty()
            }
            15 -> {
                val t = input
                ResultChecks.throwOnFailure(result)
                // Kinds 15 and 21 share this test: true for any non-null value that is not a
                // ResultFailure.
                return (if (t !is ResultFailure) t else null) != null
            }
            16 -> {
                val t = input as AppState
                ResultChecks.throwOnFailure(result)
                return StateUtils.isActive(t)
            }
            17 -> {
                ResultChecks.throwOnFailure(result)
                // Null also counts as different from START and gives true.
                return (input as ArrowIconContent?) != ArrowIconContent.START
            }
            18 -> {
                ResultChecks.throwOnFailure(result)
                // A null input is appended as the text "null", so the message is still logged.
                LogInstrumentation.e(
                    "FirebaseSessions",
                    "Error failed to fetch the remote configs: " + (input as String?)
                )
                return Unit
            }
            19 -> {
                ResultChecks.throwOnFailure(result)
                // As with START above, a null origin gives true.
                return (input as DataOrigin?) != DataOrigin.LOCAL
            }
            20 -> {
                val s = input as String
                ResultChecks.throwOnFailure(result)
                return s.length > 0
            }
            21 -> {
                val t = input
                ResultChecks.throwOnFailure(result)
                return (if (t !is ResultFailure) t else null) != null
            }
            22 -> {
                val idToken = input as String
                ResultChecks.throwOnFailure(result)
                // Builds the request from the id token alone; the other arguments are fixed, and
                // the last three are null.
                return FcxUserTokenRequest(124, "salesforce", idToken, null, null, null)
            }
            23 -> {
                ResultChecks.throwOnFailure(result)
                return (input as RestoreState?) == RestoreState.RESTORED
            }
            24 -> {
                ResultChecks.throwOnFailure(result)
                return (input as IndexedValue<*>?) != null
            }
            25 -> {
                ResultChecks.throwOnFailure(result)
                val event = input as PagingEvent?
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    val s = "Sent " + event
                    Log.v("Paging", s, null)
                }
                return Unit
            }
            26 -> {
                val callback = input as ActionCallback
                ResultChecks.throwOnFailure(result)
                // False only when all three change lists are empty.
                return callback.removed.isNotEmpty() || callback.added.isNotEmpty() ||
                    callback.changed.isNotEmpty()
            }
            27 -> {
                ResultChecks.throwOnFailure(result)
                return (input as SelectedItem?) != null
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                UALog.v("! " + (input as AirshipEvent?))
                return Unit
            }
        }
    }
}
