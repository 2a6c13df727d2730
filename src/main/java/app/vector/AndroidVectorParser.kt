/*
 * Wraps an XML resource parser and reads float attributes from a TypedArray, using the stored
 * value only when the current XML element carries the named attribute and the default otherwise.
 * Every read merges the array's changing-configuration flags into one mask, exposed as config, and
 * equality and hashing combine the parser with that mask.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import cache.CacheManager
import org.xmlpull.v1.XmlPullParser
import xml.hasAttribute

internal class AndroidVectorParser(xmlResourceParser: XmlResourceParser) {

    val xmlParser: XmlPullParser = xmlResourceParser

    val tempBuffer = CacheManager(13).apply { buffer = FloatArray(64) }

    private var _config = 0
    val config: Int
        get() {
            return _config
        }

    fun addChangingConfigurations(added: Int) {
        // Bitwise OR makes flags accumulate and never clears them, so adding 0b01 and then 0b10
        // leaves 0b11.
        _config = _config or added
    }

    fun readFloatAttribute(a: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val res = if (hasAttribute(xmlParser, name)) a.getFloat(index, defaultValue) else defaultValue
        // The flags are merged even when the attribute is absent and the default is returned.
        addChangingConfigurations(a.changingConfigurations)
        return res
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return _config == other._config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + _config.hashCode()

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$_config)"

}
