package app.flags2

import app.config.types.BooleanType
import app.config.types.Failure
import app.flow.collect.SharedPrefsHelper
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeatureFlagStore(private val sharedPrefsHelper: SharedPrefsHelper) : FeatureFlagSource {
    val adapter: JsonAdapter<Map<RemoteConfigKey, Boolean>>
    val localFlags: MutableMap<RemoteConfigKey, Boolean>

    /** The preferences the local flag map is kept in, under local_feature_flag_map. */
    val preferences: SharedPrefsHelper get() = sharedPrefsHelper

    private val overrides: ConcurrentHashMap<RemoteConfigKey, Boolean> = ConcurrentHashMap()
    val valueCache: ConcurrentHashMap<RemoteConfigKey, Double> = ConcurrentHashMap()
    val keyCache: ConcurrentHashMap<RemoteConfigKey, Failure> = ConcurrentHashMap()

    init {
        // Boolean is boxed because map values must be object types.
        val type: Type = Types.newParameterizedType(
            Map::class.java,
            RemoteConfigKey::class.java,
            Boolean::class.javaObjectType
        )

        // Unknown key names fall back to null rather than failing on the enum.
        val keyAdapter = EnumJsonAdapter.create(RemoteConfigKey::class.java).withUnknownFallback(null)
        adapter = Moshi.Builder()
            .add(RemoteConfigKey::class.java, keyAdapter)
            .build()
            .adapter(type)
        // Stored keys are read as names first so that unknown ones can be skipped.
        val storedAdapter: JsonAdapter<Map<String, Boolean>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType))

        sharedPrefsHelper.getString("local_feature_flag_map", null).let {
            // A missing or empty stored string, or JSON that decodes to null, gives an empty map.
            localFlags = if (it.isNullOrEmpty()) mutableMapOf() else storedAdapter.fromJson(it)
                ?.mapNotNull { (name, enabled) -> keyAdapter.fromJsonValue(name)?.let { key -> key to enabled } }
                ?.toMap(mutableMapOf<RemoteConfigKey, Boolean>()) ?: mutableMapOf()
        }
    }

    /**
     * Overrides win over stored local flags; null when neither map has the key.
     */
    fun getFeatureFlag(key: RemoteConfigKey): Boolean? = overrides[key] ?: localFlags[key]

    /** The local value of the flag [key]: off when this device has set none. */
    fun read(key: RemoteConfigKey): Boolean = getFeatureFlag(key) ?: false

    override fun availableFlags(): Flow<List<Failure>> = flow {
        emit(localFlags.map { (key, enabled) -> BooleanType(key.id, enabled) })
    }
}
