/*
 * Runs one of several unrelated coroutine tasks, chosen by caseIndex, using up to three captured
 * values (subject, first, second) that each branch casts to the types it needs. Callers use it as
 * a two-argument function: invoke builds a fresh copy through create, which decides whether the
 * incoming argument replaces subject, and then runs invokeSuspend once with a Unit result. No
 * branch suspends, so each branch's return value is the coroutine's result directly. The
 * suppressions allow the use of internal kotlinx.coroutines members such as ChannelResult.holder
 * and the DONE marker, and silence the unchecked generic casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.suspend

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import app.article.actions.ArticleActionsSuspendLambda
import app.article.actions.ArticleActionsViewModel
import app.article.offline.ArticleContent
import app.model.article.Article
import app.callbacks.BoundCallback
import app.collections.CollectionArticleType
import app.device.DeviceInfo
import app.download.DownloadSnapshot
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.graphql.GraphqlNetworkException
import app.graphql.GraphqlRequestException
import app.graphql.GraphqlStatusException
import app.http.ApiClient
import podcast.query.ByIdQuery
import podcast.query.BySlugQuery
import podcast.query.PodcastQuery
import app.image.ImageVariant
import app.image.url.ImageUrls
import app.network.ApiClientHolder
import app.podcast.data.PodcastShowDao
import app.podcast.mapping.toPodcastShow
import app.presentation.PresentationSuspendLambda
import app.presentation.TaskRunner
import app.screen.ScreenHost
import app.screen.ScreenHostSuspendLambda
import app.screen.callbacks.IndexedCallback
import app.screen.effects.ScreenEffects
import app.screen.state.ScreenStore
import app.screen.sync.HostSyncSuspendLambda
import app.settings.ScopedKeys
import app.settings.StoredKeys
import app.ui.actions.DisabledAction
import app.ui.actions.EnabledAction
import app.ui.events.ToggleEvent
import app.ui.events.ToggleOff
import app.ui.events.ToggleOn
import app.util.ContextUtils
import sdk.error.ErrorCodeException
import sdk.error.NetworkException
import sdk.error.SdkBaseException
import sdk.error.TypedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspends over a switched case index, running the branch for the current case.
 */
class SwitchedSuspendLambda(
    var subject: Any?,
    val first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves subject null; create uses this form for the cases whose subject comes from the value
     * passed to invoke.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, first, second, completion, caseIndex)

    /**
     * Returns the response body as text, or null when the scope is no longer active, the check on
     * response.a fails, the status is not 200, or any exception occurs.
     */
    private fun fetchRemoteText(value: Result<Any?>): Any? {
        val response = second as z71.a_2

        value.throwOnFailure()

        // The scope is the invoke argument, because create copies the incoming value into subject
        // for case 11.
        val scope = subject as CoroutineScope
        var result: String? = null
        var connection: HttpURLConnection? = null
        try {
            connection = aa.i_2.w(URL(first as String)) as HttpURLConnection
            // The request is only sent while the coroutine is still active, so a cancelled caller
            // skips the network round trip.
            if (scope.isActive && (response.a as z71.a_2).b()) {
                connection.requestMethod = "GET"
                // Reading responseCode sends the GET request; any status other than HTTP_OK,
                // including redirects left unfollowed, leaves the result null.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    result = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
                }
            }
        } catch (unknownCause: Exception) {
            // Exceptions are logged and swallowed rather than rethrown, so callers only ever see
            // null for a failed fetch.
            u71.j_2.k("Tealium-1.5.5", "An unknown exception occurred: $unknownCause.")
        } finally {
            connection?.disconnect()
        }

        return result
    }

    /**
     * Writes the bitmap from a successful image state into a hash-segmented store keyed by
     * target.a, and returns Unit in every case, including when no bitmap or cache is present.
     */
    private fun storeInCache(value: Result<Any?>): Any? {
        value.throwOnFailure()

        // Only states whose a() differs from yk1.s.d, and that are yk1.n_2 with a non-null a,
        // reach the store; every other state returns Unit untouched.
        val state = subject as yk1.r_2
        if (state.a() != yk1.s.d) {
            val imageBitmap = if (state is yk1.n_2) state.a else null
            if (imageBitmap != null) {
                val request = first as ia1.g
                val target = second as yk1.m
                // A null request.c means there is nothing to write to, so the branch ends quietly.
                val cache = request.c as nz.a_2?
                if (cache != null) {
                    val key = target.a
                    val localCache = cache.b as wk1.v_2
                    val hash = wk1.v_2.f(key)
                    // Writes the entry into the segment that owns the hash, under that segment's lock.
                    val segment = localCache.c[localCache.a and (hash ushr localCache.b)] as wk1.p
                    // The lock is taken before reading the clock and the segment's table, and it
                    // is released in the finally block even when the write throws.
                    segment.c.lock()
                    try {
                        val now = ((segment.a.h as Function0<*>).invoke() as Number).toLong()
                        segment.j(now)
                        // When one more entry would push the count segment.d past segment.f,
                        // segment.e() runs first, before the bucket index is computed from
                        // segment.g.
                        if (segment.d + 1 > segment.f) {
                            segment.e()
                        }
                        val table = segment.g
                        // Masking with length minus one picks the bucket; for example, with a
                        // table length of 16, a hash of 43 lands in bucket 11.
                        val index = hash and (table.b - 1)
                        val entries = table.c as AtomicReferenceArray<wk1.o_2?>
                        val head = entries.get(index)
                        var entry = head
                        // Walks the bucket's chain through l(). A match needs both the stored hash
                        // p() and an equal key, so colliding keys that share a hash stay separate.
                        while (entry != null) {
                            val entryKey = entry.key
                            if (entry.p() == hash && key == entryKey) {
                                val valueReference = entry.f()!!
                                // A matched entry whose reference holds no value is refilled. The
                                // count stays the same when the old reference's a() is true, and
                                // otherwise grows by one.
                                if (valueReference.get() == null) {
                                    val newCount: Int
                                    if (valueReference.a()) {
                                        segment.c(valueReference)
                                        segment.k(entry, key, imageBitmap, now)
                                        newCount = segment.d
                                    } else {
                                        segment.k(entry, key, imageBitmap, now)
                                        newCount = segment.d + 1
                                    }
                                    segment.d = newCount
                                    segment.d(entry)
                                } else {
                                    // A matched entry that still holds a value is overwritten in
                                    // place, so the entry count is unchanged.
                                    segment.c(valueReference)
                                    segment.k(entry, key, imageBitmap, now)
                                    segment.d(entry)
                                }
                                // Returning from inside the try still runs the finally block, so
                                // the lock is released on this early exit.
                                return Unit
                            }
                            entry = entry.l()
                        }
                        // No match was found, so the new entry is built with the current head as
                        // its successor and then stored as the bucket's head, which prepends it to
                        // the chain.
                        val newEntry = segment.a.i.d(key, hash, head)
                        segment.k(newEntry, key, imageBitmap, now)
                        entries.set(index, newEntry)
                        // The count is raised through the class's atomic field updater on the
                        // segment instead of a plain write.
                        wk1.p.l.getAndAdd(segment, 1)
                        segment.d(newEntry)
                    } finally {
                        segment.c.unlock()
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Builds the instance that invoke actually runs. Each case in the first group keeps this
     * instance's subject, while each case in the second group takes the incoming value as its
     * subject.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0, 2, 3, 5, 6, 10 -> SwitchedSuspendLambda(subject, first, second, continuation, caseIndex)
            // An unlisted index is mapped to 13, which invokeSuspend handles in its else branch;
            // that branch also takes the incoming value as subject.
            1, 4, 7, 8, 9, 11, 12 -> SwitchedSuspendLambda(first, second, continuation, caseIndex).also { it.subject = value }
            else -> SwitchedSuspendLambda(first, second, continuation, 13).also { it.subject = value }
        }
    }

    /**
     * Each call builds a fresh copy, so this instance's captured values are never changed by a
     * run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        return when (this.caseIndex) {
            0 -> {
                value.throwOnFailure()

                // Any exception from execute becomes an ApiResult built from that exception, so
                // this case never throws after the initial result check.
                val itemWithStatus: ApiResult = try {
                    val zipper = ((subject as ApiClientHolder).client as ApiClient).execute(
                        first as ApiRequest,
                        second as ApiRequestOptions
                    )
                    ApiResult(zipper.code, zipper.body, zipper.message, zipper.headers, null)
                } catch (e: Exception) {
                    ApiResult(e)
                }

                itemWithStatus
            }
            1 -> {
                value.throwOnFailure()

                // Reads the raw holder of the received ChannelResult, which is either the value
                // itself or a Failed marker.
                val channelResult = subject as ChannelResult<*>
                val state = channelResult.holder

                val output = first as Ref.ObjectRef<Any?>
                // A successful receive stores its value in the shared output reference so the
                // caller can read it after this block returns.
                val failed = state is ChannelResult.Failed
                if (!failed) {
                    output.element = state
                }

                val subscriber = second as ReceiveChannel<*>

                // A failure that carries a cause rethrows that cause. A failure without a cause,
                // meaning a closed channel, cancels the subscriber with ChildCancelledException
                // and puts DONE in the output to signal the end of the values.
                if (failed) {
                    val cause = channelResult.exceptionOrNull()
                    if (cause != null) {
                        throw cause
                    }
                    subscriber.cancel(ChildCancelledException())
                    output.element = DONE
                }
                Unit
            }
            2 -> {
                val onOrientationChange = first as Function1<Any?, Any?>
                val isLandscape = second as MutableState<Boolean>

                value.throwOnFailure()

                // Only ToggleOn and ToggleOff change anything; any other ToggleEvent leaves both
                // the state and the callback untouched.
                val state = subject as ToggleEvent
                if (state is ToggleOn) {
                    isLandscape.value = true
                    onOrientationChange(EnabledAction)
                } else if (state is ToggleOff) {
                    isLandscape.value = false
                    onOrientationChange(DisabledAction)
                }
                Unit
            }
            3 -> {
                value.throwOnFailure()

                val context = subject as Context
                // Large screens and an unsupported feature are left alone, so the activity's
                // requested orientation only changes on smaller devices where first is true.
                if (!DeviceInfo.isLargeScreen(context)) {
                    val isSupported = first as State<Boolean>
                    if (isSupported.value) {
                        val isLandscape = second as State<Boolean>
                        // When second is true, the current orientation is pinned: a device already
                        // in landscape gets sensor landscape, and any other orientation gets
                        // portrait.
                        if (isLandscape.value) {
                            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                val activity = ContextUtils.findActivity(context)
                                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            } else {
                                val activity = ContextUtils.findActivity(context)
                                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        } else {
                            // When second is false, the lock is released back to sensor-driven
                            // rotation. A context with no activity behind it is skipped through
                            // the safe call.
                            val activity = ContextUtils.findActivity(context)
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        }
                    }
                }
                Unit
            }
            4 -> {
                value.throwOnFailure()

                val param = first as PodcastQuery
                val collector = second as PodcastShowDao

                // A show missing from the database raises IllegalStateException, which only the
                // final Exception branch catches, giving a GENERIC_ERROR TypedException whose
                // message names the id or slug.
                val result: Result<Any?> = try {
                    val show = when (param) {
                        is ByIdQuery -> collector.findById(param.id)
                        is BySlugQuery -> collector.findBySlug(param.slug)
                    } ?: throw IllegalStateException(
                        when (param) {
                            is ByIdQuery -> "Podcast show with ID ${param.id} not found in DB"
                            is BySlugQuery -> "Podcast show with slug ${param.slug} not found in DB"
                        }
                    )

                    Result.success(toPodcastShow(show))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: GraphqlStatusException) {
                    val code = e.statusCode
                    Result.failure(
                        ErrorCodeException(code, e, ErrorInfo(121, null, null, null, null, null, null, null))
                    )
                } catch (e: GraphqlNetworkException) {
                    // Maps the network exception's cause to a category: an unknown host means
                    // offline, a socket timeout means timeout, and anything else falls back to
                    // APOLLO_ERROR.
                    val category = when (e.cause) {
                        is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                        is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                        else -> ErrorCategory.APOLLO_ERROR
                    }
                    Result.failure(
                        TypedException(category, e, ErrorInfo(121, null, null, null, null, null, null, null))
                    )
                } catch (e: GraphqlRequestException) {
                    Result.failure(
                        TypedException(
                            ErrorCategory.APOLLO_ERROR,
                            e,
                            ErrorInfo(121, null, null, null, null, null, null, null)
                        )
                    )
                } catch (e: SocketTimeoutException) {
                    Result.failure(
                        NetworkException(
                            NetworkErrorKind.NETWORK_TIMEOUT,
                            e,
                            ErrorInfo(125, null, null, null, null, null, null, null)
                        )
                    )
                } catch (e: UnknownHostException) {
                    Result.failure(
                        NetworkException(
                            NetworkErrorKind.NETWORK_OFFLINE,
                            e,
                            ErrorInfo(125, null, null, null, null, null, null, null)
                        )
                    )
                } catch (e: ConnectException) {
                    Result.failure(
                        NetworkException(
                            NetworkErrorKind.NETWORK_OFFLINE,
                            e,
                            ErrorInfo(125, null, null, null, null, null, null, null)
                        )
                    )
                } catch (e: HttpException) {
                    val code = e.code()
                    // The URL is read from the raw response's request and stays null when the
                    // exception carries no response.
                    val url = e.response()?.raw()?.request?.url?.toString()

                    Result.failure(
                        ErrorCodeException(
                            code,
                            e,
                            ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
                        )
                    )
                } catch (e: SdkBaseException) {
                    // SDK exceptions that are already typed pass through unchanged; this branch
                    // must stay before the general Exception branch to keep them from being
                    // re-wrapped.
                    Result.failure(e)
                } catch (e: Exception) {
                    Result.failure(
                        TypedException(
                            ErrorCategory.GENERIC_ERROR,
                            e,
                            ErrorInfo(121, null, null, null, null, null, null, null)
                        )
                    )
                }
                result
            }
            5 -> {
                // Collects every media URL of the article into the caller's list and returns Unit,
                // so the result arrives through that list. Duplicates are not removed.
                val urls = first as ArrayList<Any?>
                value.throwOnFailure()
                val largeImage = subject as ArticleContent
                // Adds URLs in a fixed order: audio first, then the primary and secondary images,
                // then the body parts in the order they appear.
                largeImage.article.audio?.url?.let { urls.add(it) }
                largeImage.article.image?.let { medImage ->
                    medImage.primary?.url?.let { urls.add(it) }
                }
                largeImage.article.image?.secondary?.let { minImage ->
                    minImage.url?.let { urls.add(it) }
                }

                (largeImage.body.parts as Iterable<*>).forEach { bodyPart ->
                    when (bodyPart) {
                        is ImageBodyPart -> {
                            urls.add(bodyPart.url)
                        }
                        is InfographicBodyPart -> {
                            // An infographic URL that is null or empty is skipped. Image parts are
                            // added as they are, and info boxes are scanned one level deep for
                            // image parts only.
                            bodyPart.url?.takeIf { it.isNotEmpty() }?.let {
                                urls.add(it)
                            }
                        }
                        is InfoBoxBodyPart -> {
                            (bodyPart.parts as List<*>).forEach { innerBodyPart ->
                                if (innerBodyPart is ImageBodyPart) {
                                    urls.add(innerBodyPart.url)
                                }
                            }
                        }
                        else -> {}
                    }
                }

                Unit
            }
            6 -> {
                // Returns the input URLs that have no completed download, keeping their original
                // order.
                val urls = first as List<String>
                value.throwOnFailure()
                val container = subject as DownloadSnapshot
                // Only entries whose status state equals 8 count as present; entries with other
                // states or a null status are ignored.
                val existing = container.entries
                    .filter { it.status?.state == 8 }
                    .map { it.request.url }
                val missing = ArrayList<String>()
                for (url in urls) {
                    val retry1 = ImageUrls.withVariant(url, ImageVariant.CP2)
                    val retry2 = ImageUrls.withVariant(url, ImageVariant.CP1)
                    // A URL counts as present when it was downloaded directly or as its CP2 or CP1
                    // variant. For example, with inputs [a, b] and only the CP1 form of a stored,
                    // the result is [b].
                    val present = existing.any { it == url || it == retry1 || it == retry2 }
                    if (!present) missing.add(url)
                }
                missing
            }
            7 -> {
                val id = first as String
                val url = second as String
                value.throwOnFailure()
                val prefs = subject as Preferences
                // Builds a new immutable Preferences object from a mutable copy, and the value it
                // returns replaces the stored preferences.
                prefs.toMutablePreferences().apply {
                    val savedUrls = prefs[StoredKeys.ids] ?: emptySet()
                    // Set addition ignores an id that is already saved, but the URL stored under
                    // the id's scoped key is still overwritten.
                    this[StoredKeys.ids] = savedUrls + id
                    this[ScopedKeys.keyFor(StoredKeys.valueBase, id)] = url
                }.toPreferences()
            }
            8 -> {
                value.throwOnFailure()
                val coroutineScope = this.subject
                val trace = first as TaskRunner
                val message = second as Function2<*, *, *>
                // subject is the invoke argument here, and it is passed on without a cast into the
                // callback submitted to the runner.
                trace.submit(BoundCallback(20, message, coroutineScope))
                Unit
            }
            9 -> {
                value.throwOnFailure()
                val coScope = subject as CoroutineScope
                val publicApi = first as ScreenHost
                val cache = publicApi.store
                val strategy = second as ScreenEffects
                // All three launched blocks share this one callback, which is bound to the host's
                // store and the host itself.
                val callback = IndexedCallback(16, cache, publicApi)

                // UNDISPATCHED starts each block on the current thread until its first suspension,
                // so all three are running by the time this block returns.
                coScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ScreenHostSuspendLambda(cache, strategy, null, 0)
                )

                coScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = HostSyncSuspendLambda(publicApi, cache, strategy, callback, null, 12)
                )

                coScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = PresentationSuspendLambda(cache, strategy, callback, null, 27)
                )

                Unit
            }
            10 -> {
                value.throwOnFailure()
                val coroutineScope = subject as ArticleActionsViewModel
                val collector = first as Article
                val post = second as CollectionArticleType

                // Launched with the default start in the view model's own scope, so the action's
                // lifetime follows that scope and not this coroutine's.
                coroutineScope.scope.launch(
                    block = ArticleActionsSuspendLambda(coroutineScope, collector, post, null, 2)
                )

                Unit
            }
            // Case 11 fetches remote text and case 12 writes a bitmap into the store; both have
            // their own helper methods above.
            11 -> fetchRemoteText(value)
            12 -> storeInCache(value)
            else -> {
                // This is the default branch, reached for case 13, which create assigns to every
                // index it does not list.
                value.throwOnFailure()
                val coroutineScope = subject as CoroutineScope

                // Starts three store and effects blocks without dispatching, in this order; the
                // third takes its two arguments in swapped order.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenHostSuspendLambda(first as ScreenStore, second as ScreenEffects, null, 1))
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenHostSuspendLambda(first as ScreenStore, second as ScreenEffects, null, 2))
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenHostSuspendLambda(second as ScreenEffects, first as ScreenStore, null))
            }
        }
    }
}
