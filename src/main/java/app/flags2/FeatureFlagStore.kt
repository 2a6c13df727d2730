package app.flags2

import app.encoding.CallTracer
import app.flow.collect.SharedPrefsHelper
import com.priraro.liskov.core.common.helper.BooleanJsonAdapter
import com.priraro.liskov.core.common.helper.IgnorableInvalidHashMapKeyJsonAdapter
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.zc_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.l0
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class FeatureFlagStore(private val sharedPrefsHelper: SharedPrefsHelper) : FeatureFlagSource {
    private val adapter: JsonAdapter<Map<RemoteConfigKey, Boolean>>
    private val localFlags: Map<RemoteConfigKey, Boolean>

    private val overrides: ConcurrentHashMap<RemoteConfigKey, Boolean> = ConcurrentHashMap()
    private val valueCache: ConcurrentHashMap<Any, Any?> = ConcurrentHashMap()
    private val keyCache: ConcurrentHashMap<Any, Any?> = ConcurrentHashMap()

    init {
        // Boolean is boxed because map values must be object types.
        val type: Type = CallTracer.parameterizedType(
            Map::class.java,
            RemoteConfigKey::class.java,
            Boolean::class.javaObjectType
        )

        val localFeatureFlagMapAdapter = zc_2(1).apply {
            // Unknown key names fall back to null rather than failing the whole map.
            e(
                type,
                IgnorableInvalidHashMapKeyJsonAdapter(
                    EnumJsonAdapter(RemoteConfigKey::class.java, null as RemoteConfigKey?, false).withUnknownFallback(null),
                    BooleanJsonAdapter()
                )
            )
        }

        adapter = localFeatureFlagMapAdapter
            .run(::l0)
            .b(type)

        sharedPrefsHelper.getString("local_feature_flag_map", null).let {
            // A missing or empty stored string, or JSON that decodes to null, gives an empty map.
            localFlags = if (it.isNullOrEmpty()) mutableMapOf() else adapter.b(it) ?: mutableMapOf()
        }
    }

    /**
     * Overrides win over stored local flags; null when neither map has the key.
     */
    fun getFeatureFlag(key: RemoteConfigKey): Boolean? = overrides[key] ?: localFlags[key]
}
