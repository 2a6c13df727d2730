/*
 * Bundles thirty two-argument suspend lambdas into one SuspendLambda subclass whose caseId picks
 * the body; most bodies are predicates, mappers or logging steps over a single value. A call goes
 * through invoke, which casts the first argument to the type that case expects, calls create to
 * get a fresh instance holding that value in input, and then runs invokeSuspend on it directly
 * with a successful Unit result. Each instance's input is written once by create and read only by
 * the same instance's invokeSuspend, so separate calls never share it. The suppression lets the
 * code read the standard library's internal Result.value and Result.Failure, which cases 18, 19
 * and 24 use to tell success from failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import android.util.Log
import app.article.ui3.ArticleContentEvent
import app.article.ui3.DataLoaded
import app.article.ui3.ZingerArticleLoaded
import app.article2.ArticleModel
import app.auth.TokenRequest
import app.client.plugins.AttributeKey
import app.common2.AppUtils
import app.content.cache.PodcastEpisodeEntity
import app.coroutine.work.PagingMessage
import app.flow2.ConnectionInfo
import app.http.body.OutgoingContent
import app.network4.ConnectionStatus
import androidx.paging.PageEvent
import app.page.PageLoaded
import app.podcast.AudioMetadata
import app.process.ProcessStatus
import app.settings.SettingsBundle
import app.sync.tasks.ResultFailure
import app.sync.tasks.ResultState
import app.sync3.SourceType
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import flow.StartState
import form.input.OptionalValue
import kotlin.collections.IndexedValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import network.response.DataSource
import topic.PresentCollectionItem
import topic.TagCollectionItem

/**
 * Several small suspend lambdas merged into one class; [caseId] selects the body that runs.
 */
class CoroutineLambda(
    arity: Int,
    val caseId: Int,
    completion: Continuation<*>?,
) : SuspendLambda(arity, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * The argument the body works on; create stores it, and invokeSuspend casts it back to the
     * type its case expects, so a wrong type surfaces as a ClassCastException there.
     */
    var input: Any? = null

    /**
     * Builds a new instance with the same caseId and the given completion rather than reusing this
     * one, so one call's value never lands in another's input. Any caseId outside 0 to 28 falls to
     * the else branch and becomes 29; for example, caseId 40 yields an instance running the
     * settings-bundle check.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseId) {
            0 -> CoroutineLambda(2, 0, completion).also { it.input = value }
            1 -> CoroutineLambda(2, 1, completion).also { it.input = value }
            2 -> CoroutineLambda(2, 2, completion).also { it.input = value }
            3 -> CoroutineLambda(2, 3, completion).also { it.input = value }
            4 -> CoroutineLambda(2, 4, completion).also { it.input = value }
            5 -> CoroutineLambda(2, 5, completion).also { it.input = value }
            6 -> CoroutineLambda(2, 6, completion).also { it.input = value }
            7 -> CoroutineLambda(2, 7, completion).also { it.input = value }
            8 -> CoroutineLambda(2, 8, completion).also { it.input = value }
            9 -> CoroutineLambda(2, 9, completion).also { it.input = value }
            10 -> CoroutineLambda(2, 10, completion).also { it.input = value }
            11 -> CoroutineLambda(2, 11, completion).also { it.input = value }
            12 -> CoroutineLambda(2, 12, completion).also { it.input = value }
            13 -> CoroutineLambda(2, 13, completion).also { it.input = value }
            14 -> CoroutineLambda(2, 14, completion).also { it.input = value }
            15 -> CoroutineLambda(2, 15, completion).also { it.input = value }
            16 -> CoroutineLambda(2, 16, completion).also { it.input = value }
            17 -> CoroutineLambda(2, 17, completion).also { it.input = value }
            // For cases 18, 19 and 24 the stored value is the Result's raw value field, which
            // holds either the success value itself or a Result.Failure wrapper when the Result
            // failed; invokeSuspend relies on that shape.
            18 -> CoroutineLambda(2, 18, completion).also { it.input = (value as Result<*>).value }
            19 -> CoroutineLambda(2, 19, completion).also { it.input = (value as Result<*>).value }
            20 -> CoroutineLambda(2, 20, completion).also { it.input = value }
            21 -> CoroutineLambda(2, 21, completion).also { it.input = value }
            22 -> CoroutineLambda(2, 22, completion).also { it.input = value }
            23 -> CoroutineLambda(2, 23, completion).also { it.input = value }
            24 -> CoroutineLambda(2, 24, completion).also { it.input = (value as Result<*>).value }
            25 -> CoroutineLambda(2, 25, completion).also { it.input = value }
            26 -> CoroutineLambda(2, 26, completion).also { it.input = value }
            27 -> CoroutineLambda(2, 27, completion).also { it.input = value }
            28 -> CoroutineLambda(2, 28, completion).also { it.input = value }
            else -> CoroutineLambda(2, 29, completion).also { it.input = value }
        }

    /**
     * Both arguments arrive untyped; the first is cast here to the case's expected type, so a
     * mismatched argument fails before any body runs. None of the bodies suspend, so
     * invokeSuspend's value is returned straight away as the lambda's result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? = when (caseId) {
        0 -> (create(value as RestoreState, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(value as OutgoingContent, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        2 -> (create(value as ConnectionInfo, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        3 -> (create(value as ResultState, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        4 -> (create(value as List<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        5 -> (create(value as ArticleContentEvent, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        6 -> (create(value as ArticleContentEvent, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        7 -> (create(value as TagCollectionItem, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        8 -> (create(value as TagCollectionItem, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        9 -> (create(value as ProcessStatus, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        10 -> (create(value as ProcessStatus, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        11 -> (create(value as ArticleModel, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        12 -> (create(value as String, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        13 -> (create(value as ConnectionStatus, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        14 -> (create(value as OptionalValue, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        // Case 15 discards the body's value and always returns null; only an exception the body
        // throws reaches the caller.
        15 -> {
            (create(value as DataSource, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            null
        }
        16 -> (create(value as PageEvent, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        17 -> (create(value as List<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        18 -> (create(value as Result<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        19 -> (create(value as Result<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        20 -> (create(value as PodcastEpisodeEntity, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        21 -> (create(value as String, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        22 -> (create(value as StartState, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        23 -> (create(value as String, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        24 -> (create(value as Result<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        25 -> (create(value as SourceType, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        26 -> (create(value as IndexedValue<*>, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        27 -> (create(value as PagingMessage, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        28 -> (create(value as String, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        else -> (create(value as SettingsBundle, completion as Continuation<Any?>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch first calls getOrThrow, so a failed result passed in is rethrown instead of
     * running the body; invoke always passes success(Unit), which makes the call a no-op on that
     * path.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                result.getOrThrow()
                // True only for RESTORED; every other RestoreState maps to false.
                return (input as RestoreState) == RestoreState.RESTORED
            }
            1 -> {
                result.getOrThrow()
                return (input as OutgoingContent?) != null
            }
            2 -> {
                result.getOrThrow()
                val info = input as ConnectionInfo
                UALog.v("! $info")
                return Unit
            }
            3 -> {
                result.getOrThrow()
                // Negated type test: any state that is not a ResultFailure yields true, including
                // states that are neither success nor failure.
                return ((input as ResultState) is ResultFailure).not()
            }
            4 -> {
                result.getOrThrow()
                // True for a list with at least one element, false for an empty list.
                return (input as List<*>).isEmpty().not()
            }
            5 -> {
                result.getOrThrow()
                val event = input as ArticleContentEvent
                // Only the two loaded event kinds pass; every other ArticleContentEvent yields
                // false.
                return event is DataLoaded || event is ZingerArticleLoaded
            }
            // Same test as case 5, so both cases give the same answer for any event.
            6 -> {
                result.getOrThrow()
                val event = input as ArticleContentEvent
                return event is DataLoaded || event is ZingerArticleLoaded
            }
            7 -> {
                result.getOrThrow()
                return (input as TagCollectionItem) is PresentCollectionItem
            }
            8 -> {
                result.getOrThrow()
                // Casts straight to PresentCollectionItem with no check, so any other
                // TagCollectionItem throws ClassCastException; case 7 tests for exactly this type
                // and can screen items first.
                return (input as PresentCollectionItem).collectionItem
            }
            9 -> {
                result.getOrThrow()
                return (input as ProcessStatus) == ProcessStatus.SUCCESS
            }
            10 -> {
                result.getOrThrow()
                // Unlike case 9, every status other than NONE passes, so a non-success status also
                // yields true.
                return (input as ProcessStatus) != ProcessStatus.NONE
            }
            11 -> {
                result.getOrThrow()
                // Calls content on every invocation and measures its text; empty text yields
                // false.
                return (input as ArticleModel).content().text.length > 0
            }
            12 -> {
                result.getOrThrow()
                return (input as String).length > 0
            }
            13 -> {
                result.getOrThrow()
                // Any status except NOT_CONNECTED yields true.
                return (input as ConnectionStatus) != ConnectionStatus.NOT_CONNECTED
            }
            14 -> {
                result.getOrThrow()
                return (input as OptionalValue?) != null
            }
            15 -> {
                result.getOrThrow()
                // Looks up AttributeKey.KEY in the attributes of the request behind the data
                // source; if it is present the body throws ClassCastException, otherwise it
                // returns null.
                if ((input as DataSource).call().request().getAttributes().find(AttributeKey.KEY) != null) {
                    throw ClassCastException()
                }
                return null
            }
            16 -> {
                result.getOrThrow()
                // A plain type test with no cast in the body; the cast to PageEvent already
                // happened in invoke.
                return input is PageLoaded
            }
            17 -> {
                result.getOrThrow()
                // Keeps at most the first eight elements; a list of eight or fewer comes back
                // whole as a new list.
                return (input as List<*>).take(8)
            }
            18 -> {
                result.getOrThrow()
                val maybeFailure = input
                val list = if (maybeFailure !is Result.Failure) maybeFailure else null
                // A failure has already been turned into null above. For example, a failure gives
                // false, a success holding an empty list gives false, and a success holding one
                // item gives true; a success holding a non-list value throws at the cast.
                return (list as List<*>?)?.isEmpty()?.not() == true
            }
            19 -> {
                result.getOrThrow()
                val maybeFailure = input
                // True for any success whose value is non-null; both a failure and a success
                // holding null give false.
                val value = if (maybeFailure !is Result.Failure) maybeFailure else null
                return value != null
            }
            20 -> {
                result.getOrThrow()
                return AppUtils.toPlayableItem(input as PodcastEpisodeEntity)
            }
            21 -> {
                result.getOrThrow()
                // Same non-empty string test as case 12.
                return (input as String).length > 0
            }
            22 -> {
                result.getOrThrow()
                // True for every StartState except START.
                return (input as StartState) != StartState.START
            }
            23 -> {
                result.getOrThrow()
                // The as binds tighter than +, so input itself is cast to String; a non-String
                // input throws rather than being concatenated.
                LogInstrumentation.e("FirebaseSessions", "Error failed to fetch the remote configs: " + input as String)
                return Unit
            }
            24 -> {
                result.getOrThrow()
                val maybeFailure = input
                // Success values are cast to AudioMetadata. A failure, a null value and a null
                // title all lead to false, as does a title of only whitespace: "  " gives false
                // while "Intro" gives true.
                val metadata = (if (maybeFailure !is Result.Failure) maybeFailure else null) as AudioMetadata?
                val title = metadata?.title
                return title != null && !title.isBlank()
            }
            25 -> {
                result.getOrThrow()
                // Only the LOCAL source type is rejected.
                return (input as SourceType) != SourceType.LOCAL
            }
            26 -> {
                result.getOrThrow()
                // The nullable cast would map null to false, but invoke's non-null cast to
                // IndexedValue throws on null before this body runs.
                return (input as IndexedValue<*>?) != null
            }
            27 -> {
                result.getOrThrow()
                val message = input as PagingMessage
                // The message is built and logged only when Log.isLoggable allows the Paging tag
                // at the level passed; otherwise the string concatenation is skipped.
                if (Log.isLoggable("Paging", 2)) Log.v("Paging", "Sent " + message, null)
                return Unit
            }
            28 -> {
                result.getOrThrow()
                val idToken = input as String
                // Wraps the id token in a new TokenRequest with fixed leading arguments and the
                // last three left null; the token is passed through unchanged, whether empty or
                // not.
                return TokenRequest(124, "salesforce", idToken, null, null, null)
            }
            else -> {
                result.getOrThrow()
                val bundle = input as SettingsBundle
                // True when any of the three collections holds an entry; a bundle with all three
                // empty gives false.
                return (!bundle.groups.isEmpty() || !bundle.items.isEmpty() || !bundle.entries.isEmpty())
            }
        }
    }
}
