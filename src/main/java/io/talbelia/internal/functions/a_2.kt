/*
 * Bundles unrelated callbacks behind one class, with the constructor's integer choosing what f()
 * returns. The methods cover RxJava error forwarding, a feature-config check, media data sources,
 * module version comparison, signature lookup, persisting a store map, and a survey query run as a
 * task. The companion holds shared instances and static helpers for SDK event gating,
 * type-argument erasure, engine and device classification, and ID list padding. Only b() creates
 * an instance on demand; the other fields are set at class load or from outside.
 */
package io.talbelia.internal.functions

import android.content.Context
import android.database.Cursor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.b_2
import attributes.ErasureAttributes
import attributes.Flexibility
import branches.UnmatchedBranchException
import builtins.BuiltInsLookup
import com.google.android.gms.internal.ads.w0
import com.uber.rxdogtag.p
import components.ComponentConfig
import configs.FeatureConfig
import crypto.CryptoEngineProvider
import descriptors.TypeParameterInfo
import devices.DeviceType
import engines.Engine
import engines.EngineType
import erasure.UpperBoundEraser
import events.SdkEvent
import flows.FlowResult
import flows.FlowState
import hooks.PluginHooks
import hosts.ComponentHost
import io.talbelia.exceptions.c_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import keys.ConfigKeys
import kotlin.coroutines.f_2
import kotlin.jvm.functions.Function0
import legacy.LegacyEngine
import locator.ServiceLocator
import logging.LogHub
import media.MediaDataSourceSetter
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import parsers.SurveyParser
import paywall.PaywallCallback
import persistence.MapPersister
import predicates.ConfigPredicate
import products.ProductListener
import providers.ValueProvider
import reporting.ErrorLogger
import sdkevents.SdkEventsLocator
import services.DefaultServiceClient
import services.ServiceClient
import stores.StoreOwner
import strings.StringConcat
import surveys.SurveysDatabase
import targets.PersistTarget
import tasks.RunnableTask
import traces.TraceEntry
import typesystem.ProjectedTypeArgument
import typesystem.ProjectionKind
import typesystem.TypeArgument
import typesystem.TypeArguments
import typesystem.TypeModel

/**
 * a_3 is fixed at construction and only read by f(), where 10 selects the service client lookup
 * and any other value selects the clock.
 */
class a_2(@JvmField val a_3: Int) :
    io.talbelia.functions.a_2<Any?>,
    f_2,
    ProductListener,
    ValueProvider,
    ModuleVersionPolicy,
    MediaDataSourceSetter,
    CryptoEngineProvider,
    ConfigPredicate,
    PaywallCallback,
    RunnableTask {

    /**
     * Ignores both arguments and always builds an instance with a_3 = 23, so f() on it returns the
     * current time.
     */
    constructor(config: ComponentConfig, host: ComponentHost) : this(23)

    /**
     * A null throwable is replaced by a fresh NullPointerException as the cause, but the message
     * text still embeds the original value.
     */
    override fun accept(t: Any?) {
        val e = t as Throwable?
        PluginHooks.onError(
            c_2(
                StringConcat.concat("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | ", e),
                e ?: NullPointerException()
            )
        )
    }

    /**
     * Returns true only when the map holds a FeatureConfig under the key with enabled set; a
     * missing key or a null value gives false, and a non-Map argument throws ClassCastException.
     */
    override fun k(args: Any?): Boolean {
        val map = args as Map<*, *>
        val config = map[ConfigKeys.configKey] as FeatureConfig?
        return config?.enabled == true
    }

    @Throws(IOException::class)
    override fun m(extractor: MediaExtractor, source: Any?) {
        // The source must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun o(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun l(
        context: Context,
        publicToken: String,
        accountStateRepository: ModuleVersions
    ): w0 {
        // Fills b, c and d in order, and the remote version is fetched only when the local one is
        // 0. For example, local 0 and remote 3 give d = 1, while local 2 gives d = -1 with c never
        // set.
        val result = w0()
        result.b = accountStateRepository.getLocalVersion(context, publicToken)
        if (result.b != 0) {
            result.d = -1
            return result
        }
        result.c = accountStateRepository.getRemoteVersion(context, publicToken, true)
        if (result.c != 0) {
            result.d = 1
        }
        return result
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun g(algorithm: String, provider: Provider?): Any {
        // A null provider lets the JCA pick the first provider that supports the algorithm.
        return if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    suspend fun d(owner: StoreOwner, state: FlowState): FlowResult {
        // Returns FINISHED either way, and the store map is persisted only while the flow state is
        // active.
        if (!state.active) return FlowResult.FINISHED
        MapPersister.persist(PersistTarget.instance, owner.store().map, 6)
        return FlowResult.FINISHED
    }

    companion object {
        @JvmField
        var b: a_2? = null

        @JvmField
        var c: a_2? = null

        @JvmField
        val d = a_2(20)

        @JvmStatic
        fun a(event: SdkEvent, savePendingEvent: Function0<Unit>) {
            val eventKey = event.key

            // Checks the feature flag first, so the allow list is never read while recording is
            // disabled.
            if (
                !SdkEventsLocator.dependencies().featureFlags.isFeatureEnabled("SDK_EVENTS")
            ) {
                b_2.H(
                    "BELMETOR-Core",
                    "SDKEvent recording is DISABLED"
                )
                return
            }

            // Missing preferences or a missing set count as not allowed, so savePendingEvent runs
            // only when the key is explicitly listed.
            val allowList =
                SdkEventsLocator.dependencies().preferences?.getStringSet("allow_list", null)
            if (allowList?.contains(eventKey) == true) {
                b_2.J("saving sdkEvent: $event")
                savePendingEvent()
            } else {
                b_2.H(
                    "BELMETOR-Core",
                    "recording event with key: $eventKey is not allowed"
                )
            }
        }

        @JvmStatic
        fun b(): a_2 {
            // Created with a_3 = 5 on the first call, and the same instance is returned
            // afterwards.
            if (b == null) {
                b = a_2(5)
            }
            return b!!
        }

        @JvmStatic
        fun c(
            parameter: TypeParameterInfo,
            typeAttr: ErasureAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeModel
        ): TypeArgument {
            if (typeAttr == null) {
                return ProjectedTypeArgument(erasedUpperBound, ProjectionKind.OUT_VARIANCE)
            }
            // Flexibility is forced to INFLEXIBLE only when it is not already fixed, so a fixed
            // flexibility is kept.
            val attr = if (!typeAttr.flexibilityFixed) typeAttr.withFlexibility(Flexibility.INFLEXIBLE) else typeAttr
            // Usage ordinals 0 and 1 project the bound, 2 keeps it invariant.
            when (attr.usage.ordinal) {
                0, 1 -> {
                    // A parameter that cannot be out-projected gets an invariant fallback type.
                    // Otherwise, a bound whose constructor has no parameters yields the default
                    // argument, and one that has parameters is out-projected.
                    return if (!parameter.varianceInfo().allowsOut) {
                        ProjectedTypeArgument(
                            BuiltInsLookup.forDescriptor(parameter).fallbackType(),
                            ProjectionKind.INVARIANT
                        )
                    } else {
                        val params = erasedUpperBound.typeConstructor().parameters
                        if (params.isEmpty()) {
                            TypeArguments.defaultArgument(parameter, attr)
                        } else {
                            ProjectedTypeArgument(erasedUpperBound, ProjectionKind.OUT_VARIANCE)
                        }
                    }
                }

                2 -> return ProjectedTypeArgument(erasedUpperBound, ProjectionKind.INVARIANT)

                else -> throw UnmatchedBranchException(0)
            }
        }

        @JvmStatic
        fun e(engine: Engine): EngineType = when (engine) {
            is LegacyEngine -> EngineType.Legacy
            else -> EngineType.Core
        }

        @JvmStatic
        fun h(ids: List<String>): ArrayList<String> {
            return ArrayList<String>().apply {
                // Inserts a placeholder between adjacent IDs but not after the last. For example,
                // [a, b, c] becomes [a, ad-placeholder, b, ad-placeholder, c], and an empty list
                // stays empty.
                ids.forEachIndexed { index, id ->
                    add(id)
                    if (index != ids.lastIndex) {
                        add("ad-placeholder")
                    }
                }
            }.also {
                val logger = LogHub.root
                logger.tag("LISKOV_AD_MODULE")
                logger.log("Displaying ID's\n$it")
            }
        }

        @JvmStatic
        fun j(value: String): DeviceType {
            // Falls back to UNKNOWN when no entry's type string matches exactly; matching is
            // case-sensitive.
            return DeviceType.entries.firstOrNull { it.type == value } ?: DeviceType.UNKNOWN
        }
    }

    fun f(): Any? {
        return when (a_3) {
            10 -> {
                // Double-checked lookup of the weakly cached client, re-read inside the lock so
                // concurrent callers build at most one.
                var value = p.k?.get()
                if (value == null) {
                    // The service locator class doubles as the lock for this lookup.
                    synchronized(ServiceLocator::class.java) {
                        value = p.k?.get()
                        if (value == null) {
                            val primary = p.c()
                            var client: DefaultServiceClient? = null
                            // A client is built only when both p.c() and p.a() return non-null.
                            // Otherwise null is returned and nothing is cached, so the next call
                            // tries again.
                            if (primary != null) {
                                val secondary = p.a()
                                if (secondary != null) {
                                    client = DefaultServiceClient(primary, secondary, 1)
                                }
                            }
                            if (client != null) {
                                p.k = WeakReference(client)
                            }
                            value = client
                        }
                    }
                }
                value as ServiceClient?
            }
            else -> TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        }
    }

    fun i(cursor: Cursor?): ArrayList<TraceEntry>? {
        // A null cursor yields null, not an empty list, while a cursor with no rows yields an
        // empty list.
        if (cursor == null) return null
        val tmlList = ArrayList<TraceEntry>()
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if any expected column is
            // absent.
            val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
            val startTimestamp =
                cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp_micro"))
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration_micro"))
            // Only the value 1 counts as full screen, and any other integer is false.
            val isFullScreen = cursor.getInt(cursor.getColumnIndexOrThrow("is_full_screen")) == 1
            val vitalJson = cursor.getString(cursor.getColumnIndexOrThrow("vitals_json"))
            // The constructor takes start, duration, url, vitals and flag in that order, which
            // differs from the read order.
            tmlList.add(TraceEntry(startTimestamp, duration, url, vitalJson, isFullScreen))
        }
        return tmlList
    }

    override fun run(): Any {
        b_2.r("BELMETOR-Surveys", "Getting time triggered surveys")
        val db = SurveysDatabase.getInstance().openDatabase()
        var c: Cursor? = null
        try {
            // Selects surveys whose surveyTriggerEvent column equals the bound argument, with no
            // column projection or ordering.
            c = db.query("surveys_table", null, "surveyTriggerEvent=?", arrayOf(""), null)
            if (c != null) {
                if (!c.moveToFirst() && !c.isClosed) {
                    c.close()
                    return ArrayList<Any>()
                }
                // The do-while parses the row moveToFirst already positioned before advancing, so
                // the first row is not skipped.
                val surveys: MutableList<Any> = ArrayList()
                do {
                    val survey = SurveyParser.fromCursor(c)
                    surveys.add(survey)
                } while (c.moveToNext())
                b_2.r(
                    "BELMETOR-Surveys",
                    "Retrieved " + surveys.size + " unanswered surveys from DB"
                )
                return surveys
            }
            return ArrayList<Any>()
        } catch (e: Exception) {
            ErrorLogger.logError(" retrieve time triggered surveys failed: ${e.message}", "BELMETOR-Surveys", e)
            return ArrayList<Any>()
        } finally {
            // Closes the cursor on every path, including early returns and exceptions.
            c?.close()
            // Waits for any current holder of the database lock.
            synchronized(db) {}
        }
    }
}
