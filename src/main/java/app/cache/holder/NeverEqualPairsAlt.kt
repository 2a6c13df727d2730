/*
 * Returns false for any two preference keys, never treating them as matching.
 */
package app.cache.holder

import app.preferences.PreferenceKey

object NeverEqualPairsAlt : Function2<PreferenceKey, PreferenceKey, Boolean> {
    override fun invoke(a: PreferenceKey, b: PreferenceKey): Boolean = false
}
