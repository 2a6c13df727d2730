/*
 * Gives access to one SharedPreferences instance, taken from a LazyFactory holding a
 * ProviderFactory, and upgrades its stored layout to version 54 during construction. An upgrade
 * either wipes every key but userId, drops obsolete keys or rewrites values, and every upgrade
 * path ends with an edit stamped by setVersion.
 */
package app.welredor.data

import android.content.Context
import android.content.SharedPreferences
import app.dispatch.ProviderFactory
import app.result.LazyFactory
import com.squareup.moshi.Moshi
import app.encoding.CallTracer

class PreferencesRepository(organisationId: String, context: Context, moshi: Moshi) {
    val preferences = LazyFactory.create(
        ProviderFactory(
            organisationId,
            context,
            2,
        ),
    )

    init {
        // Brings preferences written by older layouts up to the current version.
        when (val version = getPreferences().getInt("version", 0)) {
            // when takes the first match, so a missing version, read as 0, resets even though 0
            // also lies in the next range; versions up to 24 only lose configuration.
            0 -> resetPreferences()
            in Int.MIN_VALUE..24 -> setVersion(getPreferences().edit().remove("configuration")).apply()
            27 -> {
                val editor = getPreferences().edit()

                // Each listed key is unquoted onto the shared editor; nothing is saved until apply
                // at the end of this branch.
                listOf(
                    ConvivaConnector.firstQuotedKey,
                    ConvivaConnector.secondQuotedKey,
                    ConvivaConnector.thirdQuotedKey,
                    ConvivaConnector.fourthQuotedKey,
                ).forEach {
                    migrateStringValue(this, editor, it.key)
                }

                editor.remove("script")

                // The JSON store reads this same repository with a reporter that discards errors,
                // so a malformed value gives null and falls back to unquoting userId.
                val moshiStore = StoreFactory(this, moshi, NoOpErrorReporter())

                val pairType = CallTracer.newParameterizedType(Pair::class.java, String::class.java, Int::class.javaObjectType)
                val jsonStore = moshiStore.createStore(pairType)
                val userIdToMetricChance = jsonStore.get("userIdToMetricChance")
                if (userIdToMetricChance == null) {
                    migrateStringValue(this, editor, "userId")
                } else {
                    // Only the Pair's first component is kept as userId; the Int is dropped.
                    editor.putString("userId", (userIdToMetricChance as Pair<*, *>).first as String?)
                }

                setVersion(editor).apply()
            }
            else -> {
                // Versions 25 to 53 other than 27 land here and only gain the version stamp; a
                // version above 54 resets.
                if (version > VERSION) {
                    resetPreferences()
                } else if (version < VERSION) {
                    setVersion(getPreferences().edit()).apply()
                }
            }
        }
    }

    fun getString(key: String): String? {
        return getPreferences().getString(key, null)
    }

    fun getPreferences(): SharedPreferences {
        return preferences.getValue() as SharedPreferences
    }

    fun resetPreferences() {
        // userId is read before the clear so that the second edit can write it back along with the
        // version.
        val userId = getString("userId")

        getPreferences().edit().clear().apply()

        setVersion(getPreferences().edit().putString("userId", userId)).apply()
    }

    companion object {
        private const val VERSION = 54

        fun setVersion(editor: SharedPreferences.Editor): SharedPreferences.Editor = editor.putInt("version", VERSION)

        // Strips the surrounding quotes that older versions stored around plain strings.
        fun migrateStringValue(
            repository: PreferencesRepository,
            editor: SharedPreferences.Editor,
            key: String,
        ) {
            val configurationString = repository.getPreferences().getString(key, null)
            val value = if (configurationString != null && configurationString.startsWith('"') && configurationString.endsWith('"')) {
                configurationString.drop(1).dropLast(1)
            } else {
                configurationString
            }
            editor.putString(key, value)
        }
    }
}
