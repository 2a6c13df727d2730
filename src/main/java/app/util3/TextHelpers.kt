/*
 * Stateless helpers for text and glue code. Two parsers map lowercased strings to integer codes
 * and throw JsonException on unknown input. StringBuilder extensions append to the builder they
 * are given and return its whole contents, so the builder keeps the appended text. Further helpers
 * forward error text to logging calls, read a binder interface from a Parcel, store packed colors
 * and submit tasks.
 */
package app.util3

import ai.belmetor.bug.s_2
import android.graphics.Color
import android.os.Parcel
import android.support.v4.media.session.b_2
import androidx.recyclerview.widget.RecyclerView
import anr.CoreHelper
import anr.InstabugConfig
import app.dispatch27.Task
import app.dispatch27.TaskWrapper
import binder.RemoteObject
import binder.RemoteObjectStub
import com.bumptech.glide.c_2
import core.util.CoreUtils
import extractor.TaskConsumer
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlin.jvm.internal.Intrinsics
import reflect.d_2
import java.util.Arrays

object TextHelpers {

    fun parseOrientation(s: String): Int {
        val constant = s_2.f(2)
        // Codes map as 1 to "portrait" and 2 to "landscape", and any other code throws
        // NullPointerException. "Landscape" matches code 2 because the input is lowercased.
        for (i in constant) {
            if ((if (i != 1) if (i == 2) "landscape" else throw NullPointerException() else "portrait") == s.lowercase()
            ) return i
        }
        throw JsonException("Unknown Orientation value: " + s, 0)
    }

    fun parsePlatform(s: String): Int {
        val constant = s_2.f(3)
        for (i in constant) {
            // Codes 1, 2 and 3 map to "android", "ios" and "web", and any other code throws.
            // Example: "IOS" returns 2.
            if ((if (i != 1) if (i != 2) if (i == 3) "web" else throw NullPointerException() else "ios" else "android") == s.lowercase()
            ) return i
        }
        throw JsonException("Unknown Platform value: " + s, 0)
    }

    /**
     * Counts characters, so a minus sign counts as well. 123.digitCountOffset(2) is 5, and
     * -5.digitCountOffset(0) is 2.
     */
    fun Int.digitCountOffset(offset: Int): Int = this.toString().length + offset

    /**
     * The Int arithmetic wraps on overflow. Equal sets give the same result for the same base and
     * multiplier.
     */
    fun combinedHash(base: Int, multiplier: Int, items: Set<*>): Int =
        (base + items.hashCode()) * multiplier

    fun JsonValue?.checkedResult(
        key: String,
        methodName: String,
    ): JsonMap {
        // A null receiver throws here, with key named in the message, so the later !! is never
        // reached with null.
        Intrinsics.checkNotNullParameter(this, key)
        val result = this!!.toJsonMap()
        Intrinsics.checkNotNullExpressionValue(result, methodName)
        return result
    }

    fun defaultConfig(): InstabugConfig {
        // Touches the core instance before the config is read.
        CoreHelper.getInstance()
        return InstabugConfig.getDefault()
    }

    /**
     * getFromEnd(1) is the last element. A fromEnd of 0, a negative value, or one above size
     * throws IndexOutOfBoundsException.
     */
    fun ArrayList<*>.getFromEnd(fromEnd: Int): Any? =
        this[this.size - fromEnd]

    fun joinWithChar(sep: Char, original: String, append: String): String =
        original + sep + append

    fun RecyclerView.appendViewDescription(sb: StringBuilder): String =
        sb.append(this.D()).toString()

    fun Class<*>.appendClassName(sb: StringBuilder): String =
        sb.append(canonicalName).toString()

    fun Exception.appendExceptionMessage(sb: StringBuilder): String =
        sb.append(message).toString()

    /**
     * Example: ("a=", ";", true) gives "a=true;".
     */
    fun concatWithFlag(prefix: String, suffix: String, value: Boolean): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    fun getTypeName(message: String, type: d_2<*>): String {
        val name = CoreUtils.toJavaClass(type).name
        // Throws NullPointerException, with message as its text, if the class has no name.
        Intrinsics.checkNotNullExpressionValue(name, message)
        return name
    }

    fun StringBuilder.appendObject(obj: Any?, suffix: String): String =
        this.append(obj).append(suffix).toString()

    fun StringBuilder.appendLong(nonce: String, timestamp: Long, suffix: String): String =
        this.append(nonce).append(timestamp).append(suffix).toString()

    fun StringBuilder.appendList(heading: List<*>, description: String): String =
        this.append(heading).append(description).toString()

    fun StringBuilder.appendBooleanChar(value: Boolean, suffix: Char): String =
        this.append(value).append(suffix).toString()

    /**
     * The message and stack trace come from the receiver, while throwable is passed on separately.
     * The caller gets a fresh builder that starts with prefix.
     */
    fun Exception.logException(sb: StringBuilder, throwable: Exception, level: Int, prefix: String): StringBuilder {
        sb.append(this.message)
        sb.append(Arrays.toString(this.stackTrace))
        c_2.g(sb.toString(), level, throwable)
        return StringBuilder(prefix)
    }

    fun OutOfMemoryError.logOutOfMemory(sb: StringBuilder, throwable: OutOfMemoryError, level: Int, prefix: String): StringBuilder {
        sb.append(this.message)
        sb.append(Arrays.toString(this.stackTrace))
        c_2.g(sb.toString(), level, throwable)
        return StringBuilder(prefix)
    }

    fun concatLists(prefix: String, separator: String, left: List<*>, suffix: String, right: List<*>): StringBuilder =
        StringBuilder(prefix).append(left).append(separator).append(right).append(suffix)

    /**
     * The parcel is recycled after the read, so the caller must not use it afterwards.
     */
    fun Parcel.readBinderInterface(): RemoteObject? = RemoteObjectStub.asInterface(this.readStrongBinder()).also { recycle() }

    fun putRgbColor(r: Int, g: Int, b: Int, m: HashMap<String, Int>, key: String) {
        // Color.rgb packs the values with full alpha, so (255, 0, 0) stores 0xFFFF0000. An
        // existing key is overwritten.
        m[key] = Color.rgb(r, g, b)
    }

    fun StringBuilder.appendPair(
        a: Boolean,
        sep: String,
        b: Boolean,
        suffix: String
    ) {
        // Unlike the other append helpers, this one returns nothing; the caller reads the builder.
        this.append(a).append(sep).append(b).append(suffix)
    }

    fun Throwable.logThrowable(sb: StringBuilder, tag: String, throwable: Throwable) {
        sb.append(this.message)
        b_2.t(tag, sb.toString(), throwable)
    }

    fun Task.subscribeWith(observer: TaskConsumer) {
        // The receiver is wrapped in TaskWrapper before it is submitted to observer.
        observer.submit(TaskWrapper(this))
    }
}
