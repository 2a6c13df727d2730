/*
 * Maps single values in reactive pipelines, and the kind given at construction selects the
 * conversion. The kinds read configuration fields, tag maps with their SyncSource, filter aliases
 * by tag, turn connectivity into a boolean and recover from errors. They also build StateChange
 * envelopes, register HTTP client hooks, apply semantics defaults, look up serializers and destroy
 * a WebView. Each kind casts its input to one expected type, and a different type throws a
 * ClassCastException.
 */
package app.init

import android.database.sqlite.SQLiteBlobTooBigException
import android.webkit.WebView
import app.alias2.AliasEntity
import app.callbacks5.ConnectionStatus
import app.cleanup.ArrayUtils
import app.client2.PluginConfigBuilder
import app.client2.PluginInstance
import app.coroutines.worker.CoroutineWorkerUtils
import app.dispatch10.LambdaDispatcher
import app.error2.CoreUtils
import app.http.pipeline.PipelineRegistry
import app.http2.CallHookHandler
import app.http2.ClientHookKind
import app.http2.FailureLogger
import app.http2.HookHandler
import app.http2.HttpConfig
import app.http2.HttpEngineKind
import app.belmetor.tagged.TaggedDelegate
import app.welredor.sync.SyncSource
import app.preview.PreviewStateProvider
import app.result.StateChange
import app.serializers.findClassSerializer
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.core.ExportedUserState
import com.welredor.android.thirdparty.api.model.AudienceMatchingResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import project.serialization.FieldSelector
import project.serialization.MapQuery
import project.serialization.QueryState
import project.serialization.QueryStatesBase
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope

internal class PipelineMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? = when (kind) {
        // Kinds 0 and 3 both return the same field of the configuration.
        0 -> (v as SdkConfiguration).g
        1 -> {
            v as Pair<String, ExportedUserState>
            // Keeps the key and converts the exported state into a map with CoreUtils.
            val stateMap = CoreUtils.toUserStateMap(v.second)
            Pair(v.first, stateMap)
        }
        2 -> (v as Pair<String, List<AliasEntity>>).second
        3 -> (v as SdkConfiguration).g
        4 -> {
            v as List<*>?
            Unit
        }
        5 -> {
            v as Pair<List<AliasEntity>, SdkConfiguration>
            val (aliases, config) = v
            val filtered = mutableListOf<AliasEntity>()
            for (alias in aliases) {
                // Keeps aliases whose tag appears in config.r, in their original order. For
                // example, tags [a, b, c] with r holding only b give [b], and an empty alias list
                // gives an empty list.
                if (config.r.contains(alias.tag)) {
                    filtered.add(alias)
                }
            }
            filtered
        }
        6 -> {
            v as List<AliasEntity>
            // toMap keeps the last name when two aliases share a tag, so [(t, x), (t, y)] becomes
            // {t=y}.
            v.map { it.tag to it.name }.toMap()
        }
        // Kinds 7 and 9 pair the same kind of map with CACHE or API, so later stages can tell
        // where it came from.
        7 -> (v as Map<*, *>) to SyncSource.CACHE
        8 -> (v as AudienceMatchingResponse).a
        9 -> (v as Map<*, *>) to SyncSource.API
        // Any status other than NOT_CONNECTED counts as connected.
        10 -> (v as ConnectionStatus) != ConnectionStatus.NOT_CONNECTED
        11 -> {
            val throwable = v as Throwable
            // A too-big blob ends the stream quietly instead of failing it
            if (throwable is SQLiteBlobTooBigException) {
                Flowable.empty<Any>()
            } else {
                // Any other throwable is passed on as an error Flowable, so it still ends the
                // stream.
                Flowable.error<Any>(throwable)
            }
        }
        12 -> (v as List<*>).isNotEmpty()
        13 -> {
            v as Pair<Pair<String, QueryStatesBase>, SdkConfiguration>
            val (pair, config) = v
            val eventId = pair.first
            val queryStates = pair.second as MapQuery
            // Keeps only entries that pass FieldSelector.hasActivations and maps each key to its
            // activations. The casts to MapQuery and QueryState throw if another subtype arrives.
            val activeStates = queryStates.values.entries
                .asSequence()
                .filter(FieldSelector.hasActivations)
                .associate { it.key to (it.value as QueryState).activations }
            val envelope = StateChange(eventId, activeStates, config)
            envelope
        }
        14 -> {
            v as Throwable
            // Every throwable is dropped and replaced by a Completable that completes at once.
            Completable.complete()
        }
        15 -> {
            v as PluginConfigBuilder
            val logger = (v.pluginConfig as HttpConfig).logger
                ?: TaggedDelegate(22)
            val config = v.pluginConfig as HttpConfig
            val constantName = config.protocolFrameType
            val requestHeaders = config.requestHeaders
            val responseHeaders = config.responseHeaders
            val okHttpMode = config.defaultMode == HttpEngineKind.OkHttp
            // Four hooks are registered in the order error, state, call and pipeline, and each one
            // receives okHttpMode and the same protocol frame type.
            v.addHook(
                ClientHookKind.ERROR_HOOK,
                HookHandler(okHttpMode, logger, requestHeaders, responseHeaders, constantName, v, null),
            )
            v.addHook(
                ClientHookKind.STATE_HOOK,
                HookHandler(okHttpMode, logger, responseHeaders, constantName, v, null),
            )
            v.addHook(
                ClientHookKind.CALL_HOOK,
                CallHookHandler(okHttpMode, constantName, responseHeaders, null),
            )
            v.addHook(
                ClientHookKind.PIPELINE_HOOK,
                FailureLogger(okHttpMode, constantName, null),
            )
            // The extra plugin from PipelineRegistry is built and installed on v.client only when
            // the engine is not OkHttp and the frame type is enabled.
            if (!okHttpMode && constantName.enabled) {
                val holder = PipelineRegistry.holder
                val instance = holder.build(LambdaDispatcher(constantName, 11)) as PluginInstance
                holder.install(instance, v.client)
            }
            Unit
        }
        16 -> {
            v as bd1.f_2
            CoroutineWorkerUtils.isEmpty(v.d()).not()
        }
        17 -> Unit
        18 -> Unit
        19 -> {
            v as SemanticsScope
            // Kind 19 applies role 0 to the scope, kinds 22 and 26 apply the defaults from
            // SemanticsHelper2, and kinds 20, 21 and 23 only cast the scope.
            SemanticsHelper.applyRole(v, 0)
            Unit
        }
        20 -> {
            v as SemanticsScope
            Unit
        }
        21 -> {
            v as SemanticsScope
            Unit
        }
        22 -> {
            v as SemanticsScope
            SemanticsHelper2.applyDefaults(v)
            Unit
        }
        23 -> {
            v as SemanticsScope
            Unit
        }
        24 -> {
            v as pf1.d_2<*>
            // Tries the class serializer first, and falls back to jj1.d_2(v) only when
            // PreviewStateProvider reports v as serializable; otherwise the result is null.
            v.findClassSerializer()
                ?: if (PreviewStateProvider.isSerializable(v)) jj1.d_2(v) else null
        }
        25 -> {
            v as pf1.d_2<*>
            val serializer = v.findClassSerializer()
                ?: if (PreviewStateProvider.isSerializable(v)) jj1.d_2(v) else null
            // Kind 25 does the same lookup but wraps a found serializer with
            // ArrayUtils.wrapSerializer, and a null result stays null.
            if (serializer != null) ArrayUtils.wrapSerializer(serializer) else null
        }
        26 -> {
            v as SemanticsScope
            SemanticsHelper2.applyDefaults(v)
            Unit
        }
        27 -> Unit
        28 -> {
            v as String
            Unit
        }
        else -> {
            v as WebView
            // Every kind outside 0 to 28 reaches this branch and destroys the WebView it is given.
            v.destroy()
        }
    }
}
