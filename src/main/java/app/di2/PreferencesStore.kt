/*
 * Owns the organisation-specific SharedPreferences file and upgrades its contents on construction.
 * migrate compares the stored version with VERSION. A fresh store, or one newer than known, is
 * cleared except for userId. Versions up to 24 lose the configuration entry, and version 27 has
 * legacy values unquoted and userId pulled out of a stored pair. Every path ends by recording the
 * current version. Repositories then read and write through getPreferences and getString2.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.squareup.moshi.Moshi
import extensions.toOptional
import optional.EmptyValue
import optional.MaybeSome
import com.squareup.moshi.Types as TypeFactory

internal class PreferencesStore(
    organisationId: String,
    context: Context,
    moshi: Moshi
) {
    companion object Companion {
        private const val VERSION = 54
        private const val VERSION_KEY = "version"
    }

    /**
     * The file is opened on first access, which is immediately, because init runs migrate.
     */
    @get:JvmName("lazyPreferences")
    private val preferences by lazy { context.getSharedPreferences("${organisationId}_welredor", Context.MODE_PRIVATE) }

    /**
     * This block must come after the preferences declaration: initialisers run in source order, so
     * the lazy delegate exists before migrate reads it.
     */
    init {
        migrate(moshi)
    }

    private fun migrate(moshi: Moshi) {
        // A store with no version key reads as 0 and so counts as a fresh install.
        val version = getPreferences().getInt(VERSION_KEY, 0)
        if (version < VERSION) {
            // Examples with VERSION 54: stored 0 resets; 20 drops configuration and stores 54; 27
            // runs the legacy migration; 30 only stores 54; 60 resets.
            if (version == 0) {
                // No previous version - clean start
                resetPreservingUserId()
            } else {
                if (version <= 24) {
                    // Remove the whole configuration pref
                    getPreferences()
                        .edit()
                        .remove("configuration")
                        .markCurrentVersion()
                        .apply()
                } else {
                    // Versions 25, 26 and 28 to 53 need no data changes; they only get the version
                    // stamp.
                    when (version) {
                        27 -> {
                            // Strip surrounding quotes from legacy string values
                            val pref = getPreferences().edit()
                            // The values are read from the saved preferences, not from this
                            // editor, so the edits queue up and land together in the final apply.
                            listOf(
                                LegacyPreferenceKeys.fourth,
                                LegacyPreferenceKeys.third,
                                LegacyPreferenceKeys.first,
                                LegacyPreferenceKeys.second
                            )
                                .forEach { pref.unquoteLegacyValue(this, it.key) }
                            pref.remove("script")

                            // Move userId out of the legacy userIdToMetricChance pair
                            val userIdRepository =
                                JsonRepositoryFactory(this, moshi, NoOpErrorReporter()).createRepository(TypeFactory.newParameterizedType(Pair::class.java, String::class.java, Int::class.javaObjectType))
                            // The legacy entry is decoded as a JSON Pair of String and Int, and
                            // its first component becomes the new userId. When the lookup is
                            // empty, the existing userId is unquoted instead.
                            val userId = when (val stored = userIdRepository.get("userIdToMetricChance").toOptional()) {
                                is EmptyValue -> stored
                                is MaybeSome -> MaybeSome((stored.value as Pair<*, *>).first as String?)
                            }
                            when (userId) {
                                is EmptyValue -> pref.unquoteLegacyValue(this, "userId")
                                is MaybeSome -> pref.putString("userId", userId.value as String?)
                            }

                            // The unquoted values, the removal of script, the userId and the
                            // version stamp are all committed in one apply.
                            pref.markCurrentVersion().apply()
                        }
                        else -> {
                            getPreferences()
                                .edit()
                                .markCurrentVersion()
                                .apply()
                        }
                    }
                }
            }
        } else if (version > VERSION) {
            // Data from a newer schema is not trusted, so the store resets as it would for a fresh
            // install.
            resetPreservingUserId()
        }
    }

    fun getPreferences(): SharedPreferences {
        return preferences
    }

    fun getString2(key: String): String? {
        return getPreferences().getString(key, null)
    }

    /**
     * userId is captured before clearing and written back with the version stamp; if it was
     * absent, putString with null leaves the key absent.
     */
    fun resetPreservingUserId() {
        val userId = getString2("userId")

        getPreferences().edit().clear().apply()

        getPreferences()
            .edit()
            .putString("userId", userId)
            .markCurrentVersion()
            .apply()
    }

    private fun Editor.markCurrentVersion(): Editor = putInt(VERSION_KEY, VERSION)

    /**
     * Strips exactly one pair of surrounding double quotes, so a stored "abc" in quotes becomes
     * abc and a single quote character becomes empty; other values, including a missing key read
     * as null, are written back unchanged.
     */
    private fun Editor.unquoteLegacyValue(repository: PreferencesStore, key: String) {
        val value = repository.getPreferences().getString(key, null)
        val unquoted = if (value != null && value.startsWith('"') && value.endsWith('"')) {
            value.drop(1).dropLast(1)
        } else {
            value
        }
        putString(key, unquoted)
    }
}
