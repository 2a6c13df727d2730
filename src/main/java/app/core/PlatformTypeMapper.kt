/*
 * Holds no state and does a lookup only: ("FLUTTER", 0) yields 8 and ("WEB", 3) yields the
 * fallback 3. A name that is not a String, or a fallback that is not a Number, fails its cast.
 */
package app.core

import kotlin.Pair
import mapping.Mapper

/**
 * Maps a (platform name, fallback code) pair to the platform's numeric code;
 * unknown names fall back to the pair's second value.
 */
class PlatformTypeMapper : Mapper {

    override fun map(payload: Any?): Any? {
        val result = payload as Pair<*, *>
        return when (result.first as String) {
            "ANDROID" -> 2
            "RN" -> 4
            "CORDOVA" -> 6
            "XAMARIN" -> 5
            "UNITY" -> 7
            "FLUTTER" -> 8
            else -> (result.second as Number).toInt()
        }
    }
}
