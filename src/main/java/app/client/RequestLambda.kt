/*
 * Runs one of several suspend bodies chosen by the integer kind: sending an HTTP request,
 * preparing a request body, transforming a request through a sender, and flow producers for cached
 * feeds, an account, a selection, chapter search, feed state, topics, remote config and sync tags.
 * The constructor holds up to three untyped objects whose meaning depends on the kind, and each
 * body casts them, and its receiver, to the types it expects, so a mismatched kind and receiver
 * ends in a ClassCastException. invoke copies the lambda and stores its second argument as
 * savedValue, and every body reads its input from that field. Flow bodies emit into the given
 * collector and return Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.client

import app.http4.BodyContent
import bodycontent.EmptyBody
import cachecombine.CacheCombiner
import cacheload.CacheLoadBlock
import callbacks.SelectionCallback
import clientcall.DefaultHttpResponse
import clientcall.HttpClientCall
import com.google.android.gms.internal.ads.d8_2
import contentcache.CacheSource
import control.ControlledFlowBlock
import engineexec.executeWithinCallContext
import errorcodes.ErrorCode
import apperrors.AppError
import fallback.FeedErrorHandler
import feed.FeedFilter
import feed.FeedFilterBlock
import feed.FeedFlows
import feed.FeedMode
import feed.FeedModel
import feed.FeedPresenter
import feed.FeedSource
import feedscreen.FeedScreenModel
import feedstate.FeedStateBlock
import holders.ServiceHolder
import http.HeaderNames
import http.MessageBuilder
import app.coroutines2.HttpClient
import httpclient.ResponseCompletionHandler
import httperrors.UnsafeHeaderException
import httpevents.HttpEvents
import httpmessage.contentType
import app.http3.ClientRequestBuilder
import httprequest.DefaultHttpRequest
import app.ads.state.HttpRequestData
import io.ktor.utils.io.ByteReadChannel
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.x0_2
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.job
import ki1.x_2
import loaders.SuspendLoader
import app.logging.Logger
import mappers.FeedItemMapper
import ni1.e0_2
import pipeline.ComponentContext
import remoteconfig.RemoteConfigFailure
import remoteconfig.RemoteConfigFetch
import remoteconfig.RemoteConfigService
import search.SearchCombiner
import search.SearchSource
import sections.SectionState
import selection.SelectionHandler
import selectionops.applySelection
import selectionvalue.SelectionValue
import sendplugin.DefaultSender
import sendplugin.InterceptedSender
import sendplugin.QueryBlock
import sendplugin.SendPlugin
import sendplugin.Sender
import app.client2.SenderScope
import sync.SyncResultMapper
import sync.SyncViewModel
import audio.playback.history.MultiIdsParam
import theming.ThemeState

/**
 * The captured, extra and scope fields are untyped so one class can serve every kind; for kind 0,
 * for example, captured is the HttpClient and extra the ClientEngine.
 */
class RequestLambda(
    private val kind: Int,
    private val captured: Any?,
    private val extra: Any?,
    private val scope: Any? = null,
) {
    /**
     * Set only on the copy made in invoke; the constructed instance keeps null here.
     */
    private var savedValue: Any? = null

    suspend operator fun invoke(receiver: Any?, value: Any?): Any? {
        // Every invocation runs on its own copy, so concurrent calls do not share the value
        val lambda = RequestLambda(kind, captured, extra, scope)
        lambda.savedValue = value
        // Any kind not matched from 0 to 9, negative ones included, falls through to runSyncTags
        // rather than failing.
        return when (kind) {
            0 -> lambda.runRequest(receiver as ComponentContext)
            1 -> lambda.runCacheFetch(receiver as FlowCollector<Any?>)
            2 -> lambda.runBodyPrepare(receiver as ComponentContext)
            3 -> lambda.runTransform(receiver as Sender)
            4 -> lambda.runAccountFlow(receiver as FlowCollector<Any?>)
            5 -> lambda.runSelect()
            6 -> lambda.runChapters(receiver as FlowCollector<Any?>)
            7 -> lambda.runSearch(receiver as FlowCollector<Any?>)
            8 -> lambda.runTopic(receiver as FlowCollector<Any?>)
            9 -> lambda.runRemoteConfig(receiver as FlowCollector<Any?>)
            else -> lambda.runSyncTags(receiver as FlowCollector<Any?>)
        }
    }

    /**
     * Builds request data from the pipeline's builder and the content, rejects engine-controlled
     * headers and unsupported capabilities, executes on the engine, wraps the result in an
     * HttpClientCall and passes that call on.
     */
    private suspend fun runRequest(context: ComponentContext): Any? {
        val client = captured as HttpClient
        val engine = extra as ClientEngine
        val content = savedValue
        val builder = ClientRequestBuilder()
        // Starts from a fresh builder filled from the one held in the context's attributes.
        builder.takeFrom(builderOf(context))
        // A null content becomes EmptyBody, and a BodyContent is used as it is with bodyType
        // cleared. Any other value is stored raw. Only the BodyContent case skips the type
        // registration call.
        when (content) {
            null -> {
                builder.body = EmptyBody
                d8_2.r(Any::class, anyTypeOrNull(), builder)
            }
            is BodyContent -> {
                builder.body = content
                builder.bodyType = null
            }
            else -> {
                builder.body = content
                d8_2.r(Any::class, anyTypeOrNull(), builder)
            }
        }
        client.monitor.raise(HttpEvents.requestReadyForSending)

        val url = builder.url.build()
        val method = builder.method
        val headers = builder.headers.build()
        // Any body that is not a BodyContent at this point throws, and the message includes that
        // body.
        val body = builder.body as? BodyContent
            ?: throw IllegalStateException("No request transformation found: ${builder.body}")
        val attributes = builder.attributes
        val data = HttpRequestData(url, method, headers, body, builder.executionContext, attributes)
        attributes.put(ClientAttributes.configKey, client.config)

        // Compares every header name set on the request with HeaderNames.engineControlled; any
        // match fails the request before it reaches the engine, listing the offending names.
        val engineHeaders = Collections.unmodifiableSet(headers.valuesByName.keys)
            .filter { it in HeaderNames.engineControlled }
        if (engineHeaders.isNotEmpty()) {
            throw UnsafeHeaderException(
                "Header(s) $engineHeaders are controlled by the engine and cannot be set explicitly"
            )
        }
        // Every capability the request requires must be in the engine's supported set; the first
        // missing one throws.
        for (capability in data.requiredCapabilities) {
            if (capability !in engine.supportedCapabilities) {
                throw IllegalArgumentException("Engine doesn't support $capability")
            }
        }

        val responseData = engine.executeWithinCallContext(data)
        val call = HttpClientCall(client)
        call.request = DefaultHttpRequest(call, data)
        call.response = DefaultHttpResponse(call, responseData)
        // Removed first, so the attribute is present only when the body below is not a
        // ByteReadChannel.
        call.attributes.remove(HttpClientCall.customResponseKey)
        val responseBody = responseData.body
        // Non-channel bodies are kept as a custom response
        if (responseBody !is ByteReadChannel) {
            call.attributes.put(HttpClientCall.customResponseKey, responseBody)
        }
        val response = call.response
        client.monitor.raise(HttpEvents.responseReceived)
        // When the response's job completes, ResponseCompletionHandler is invoked with the client
        // and the response.
        response.coroutineContext.job.invokeOnCompletion(ResponseCompletionHandler(client, response))
        // Hands the finished call to the next pipeline stage.
        context.proceedWith(call)
        return Unit
    }

    private suspend fun runCacheFetch(collector: FlowCollector<Any?>): Any? {
        val cache = captured as CacheSource
        // savedValue must be a Pair of a feed id and a UUID. The loaded entries are combined with
        // cache.updates, so each new latest value from either flow yields a combined result.
        val (feedId, seed) = savedValue as Pair<String, UUID>
        val entries = flow(CacheLoadBlock(cache, feedId, seed, extra as x0_2, null, 3))
        collector.emitAll(combine(entries, cache.updates, CacheCombiner(cache, null, 2)))
        return Unit
    }

    private suspend fun runBodyPrepare(context: ComponentContext): Any? {
        val plugin = extra as SendPlugin
        val content = savedValue as Any
        // The body must already be a BodyContent. Otherwise the error reports the body's class and
        // the Content-Type read from the context attributes.
        if (content !is BodyContent) {
            throw IllegalStateException(
                ("\n|Fail to prepare request body for sending. \n|The body type is: " + content::class +
                    ", with Content-Type: " + contentType(context.attributes as MessageBuilder) +
                    ".\n|\n|If you expect serialized body, please check that you have installed the corresponding plugin(like `ContentNegotiation`) and set `Content-Type` header.")
                    .trimMargin()
            )
        }
        val builder = builderOf(context)
        builder.body = content
        builder.bodyType = null
        val client = captured as HttpClient
        // Interceptors wrap the default sender, the first one outermost
        var sender: Sender = DefaultSender(client)
        // With interceptors [a, b] the reversed loop builds InterceptedSender(a,
        // InterceptedSender(b, DefaultSender)).
        for (interceptor in plugin.interceptors.reversed()) {
            sender = InterceptedSender(interceptor, sender)
        }
        // Executes with the context's builder, which now holds the checked body.
        val call = sender.execute(builderOf(context))
        context.proceedWith(call)
        return Unit
    }

    private suspend fun runTransform(sender: Sender): Any? {
        val client = captured as HttpClient
        // Calls the handler with a SenderScope that pairs the received sender with the client's
        // coroutine context, and returns the handler's result unchanged. savedValue must be the
        // request builder.
        val handler = extra as suspend (SenderScope, ClientRequestBuilder) -> Any?
        return handler(SenderScope(sender, client.coroutineContext), savedValue as ClientRequestBuilder)
    }

    private suspend fun runAccountFlow(collector: FlowCollector<Any?>): Any? {
        val loader = (captured as ServiceHolder).service as SuspendLoader
        // Loads once and emits that single result.
        val result = loader.load()
        collector.emitAll(flowOf(result))
        return Unit
    }

    private suspend fun runSelect(): Any? {
        // Passes the scope, the saved selection and the captured handler and callback to
        // applySelection. Unlike the flow bodies, this one uses no receiver.
        applySelection(
            scope as x_2,
            savedValue as SelectionValue,
            captured as SelectionHandler,
            extra as SelectionCallback,
        )
        return Unit
    }

    private suspend fun runChapters(collector: FlowCollector<Any?>): Any? {
        val source = captured as SearchSource
        val it = savedValue as String?
        val queryFlow: Flow<Any?> = if (!it.isNullOrEmpty()) {
            flow(QueryBlock(18, source.api, it, null))
        } else {
            flowOf(emptyList<Any?>())
        }
        // combine emits only after both flows have produced a value, then again whenever either
        // one emits.
        collector.emitAll(combine(queryFlow, extra as Flow<Any?>, SearchCombiner(source, null)))
        return Unit
    }

    private suspend fun runSearch(collector: FlowCollector<Any?>): Any? {
        // savedValue is the feed model, captured the screen model and extra the String given to
        // the block.
        val block = FeedStateBlock(savedValue as FeedModel, captured as FeedScreenModel, extra as String, false, null, 21)
        collector.emitAll(flow(block))
        return Unit
    }

    private suspend fun runTopic(collector: FlowCollector<Any?>): Any? {
        val presenter = captured as FeedPresenter
        val source = savedValue as FeedSource
        val section = source.section
        val controller = source.controller
        val filter = extra as FeedFilter?
        val items = if (filter == null) {
            section.items
        } else {
            val block = FeedFilterBlock(filter, section, FeedItemMapper(12), null, 0)
            FeedFlows.fromBlock(ControlledFlowBlock(controller, block, null))
        }
        val handled = e0_2(items, FeedErrorHandler(2, 25, null), 7)
        // Emits exactly one FeedModel, in STANDARD mode, carrying the presenter's theme and the
        // source's section.
        collector.emit(FeedModel(handled, ThemeState(presenter.theme), SectionState(source.section), FeedMode.STANDARD))
        return Unit
    }

    private suspend fun runRemoteConfig(collector: FlowCollector<Any?>): Any? {
        val enabled = savedValue as Boolean
        Logger.log("remote config service initialised $enabled")
        // When enabled, the fetch runs on the service's dispatcher through flowOn. When disabled,
        // a single RemoteConfigFailure with REMOTE_CONFIG_UNAVAILABLE is emitted and captured is
        // never read.
        val configFlow: Flow<Any?> = if (enabled) {
            val service = captured as RemoteConfigService
            flow(RemoteConfigFetch(service, null)).flowOn(service.dispatcher)
        } else {
            flowOf(RemoteConfigFailure(AppError(ErrorCode.REMOTE_CONFIG_UNAVAILABLE, null, 6)))
        }
        collector.emitAll(configFlow)
        return Unit
    }

    private suspend fun runSyncTags(collector: FlowCollector<Any?>): Any? {
        val params = savedValue as MultiIdsParam
        val viewModel = captured as SyncViewModel
        // The repository is skipped only when both id lists are empty. A single id in either list,
        // for example one audio id, is enough to fetch.
        val result: Flow<Any?> = if (params.ids.isEmpty() && params.audioIds.isEmpty()) {
            flowOf(viewModel.emptyResult)
        } else {
            e0_2(viewModel.repository.fetch(params), SyncResultMapper(viewModel, null, 0), 7)
        }
        collector.emitAll(result)
        return Unit
    }

    /**
     * Returns null when typeOf throws, so the type registration calls in runRequest receive null
     * instead of failing the request.
     */
    private fun anyTypeOrNull(): KType? =
        try {
            typeOf<Any>()
        } catch (e: Throwable) {
            null
        }

    /**
     * The context's attributes must be the request builder; any other type throws
     * ClassCastException.
     */
    private fun builderOf(context: ComponentContext): ClientRequestBuilder =
        context.attributes as ClientRequestBuilder
}
