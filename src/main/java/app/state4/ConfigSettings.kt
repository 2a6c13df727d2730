/*
 * Acts as several unrelated helpers chosen by the integer kind. It supplies measurement flag
 * values, saves and restores a SavedEntry as a flat list for Compose state, and parses JSON. The
 * companion holds a lazily created shared instance and preset flag suppliers for kinds 8 through
 * 21. It also has static helpers that build a prompt tree, pick a preference codec and map an
 * error code to an exception. Only get and parseJson look at kind; save and restore ignore it.
 */
package app.state4

import ai.belmetor.library.core.plugin.d_2
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.cache.KeyDigestUpdater
import app.codec.FallbackCodec
import app.convert.StringConverter
import app.dsl.BuilderBlock
import app.error.ErrorEntry
import app.helpers.AppUtils
import app.measurement.FlagRegistry
import app.measurement.FlagSupplier
import app.model.SavedEntry
import app.prefs3.PreferenceCodec
import app.prefs3.Sample
import app.prompt.NoOrderPromptItem
import app.prompt.PromptItem
import app.provider.Provider
import com.google.android.gms.internal.measurement.g8
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y9_2
import dd.c_2
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject
import sdk.error.SdkBaseException

@Suppress("UNCHECKED_CAST")
class ConfigSettings(
  @JvmField val kind: Int,
) : Provider, Saver<Any, Any>, FlagSupplier, KeyDigestUpdater, StringConverter {

  /**
   * The block is never read, so this instance gets kind 7 and falls into the else branches of get
   * and parseJson.
   */
  constructor(block: BuilderBlock) : this(7)

  companion object {

    @JvmField
    var instance: ConfigSettings? = null

    @JvmField
    val booleanFlagProvider = ConfigSettings(8)

    @JvmField
    val intValueProvider = ConfigSettings(9)

    @JvmField
    val stringValueProvider = ConfigSettings(10)

    @JvmField
    val intCountProvider = ConfigSettings(11)

    @JvmField
    val longValueProvider = ConfigSettings(12)

    @JvmField
    val stringNameProvider = ConfigSettings(13)

    @JvmField
    val longTimeProvider = ConfigSettings(14)

    @JvmField
    val intLimitProvider = ConfigSettings(15)

    @JvmField
    val intSizeProvider = ConfigSettings(16)

    @JvmField
    val stringKeyProvider = ConfigSettings(17)

    @JvmField
    val booleanSwitchProvider = ConfigSettings(18)

    @JvmField
    val booleanEnabledProvider = ConfigSettings(19)

    @JvmField
    val booleanAvailableProvider = ConfigSettings(20)

    @JvmField
    val booleanDefaultProvider = ConfigSettings(21)

    // Synchronized, so concurrent first calls still create only one kind 0 instance; later calls
    // return whatever instance holds.
    @JvmStatic
    @Synchronized
    fun getInstance(): ConfigSettings {
      return instance ?: ConfigSettings(0).also { instance = it }
    }

    // Builds a PromptItem tree depth first. Each node becomes the parent of its own children, and
    // null entries in the child list are skipped. A missing child list yields an empty children
    // list, never null.
    @JvmStatic
    fun buildAudioMetadataService(cfgObj: d_2, parentNode: PromptItem?): PromptItem {
      // An order of -1 selects NoOrderPromptItem; any other value, e.g. 3, gives a plain
      // PromptItem with order 3.
      val node = when (cfgObj.a) {
        -1 -> {
          NoOrderPromptItem().apply {
            order = -1
          }
        }

        else -> {
          PromptItem().apply { order = cfgObj.a }
        }
      }

      node.identifier = cfgObj.d
      node.title = cfgObj.b
      node.description = cfgObj.c
      node.icon = cfgObj.e
      node.badge = cfgObj.i
      // Root nodes keep whatever parent the new item starts with.
      if (parentNode != null) {
        node.parent = parentNode
      }

      val subNodes = cfgObj.h
      val mappedList =
        mutableListOf<PromptItem>()
      subNodes?.forEach {
        it?.let {
          mappedList.add(buildAudioMetadataService(it as d_2, node))
        }
      }
      node.children = mappedList
      node.screenshotRequired = cfgObj.g

      return node
    }

    // Null or Sample defaults get a PreferenceCodec; every other default, such as a String, gets
    // FallbackCodec(25).
    @JvmStatic
    fun createPreferenceProperty(defaultValue: Any?, key: String): c_2<Any?> {
      if (defaultValue == null || defaultValue is Sample) {
        return c_2(key, defaultValue, PreferenceCodec())
      }
      return c_2(key, defaultValue, FallbackCodec(25))
    }

    @JvmStatic
    fun fromErrorResponse(theCode: Int?): SdkBaseException? {
      return (ErrorEntry.entries
        .find { it.code == theCode } ?: ErrorEntry.Default).exception
    }

  }

  // Each kind reads a different measurement flag.
  override fun get(): Any? {
    return when (kind) {
      8 -> {
        g8.b.a.a as h8_2
        i8_2.a.b() as Boolean
      }

      9 -> {
        FlagRegistry.flags
        i7_2.b.get()
        (k7_2.l0.b() as Long).toInt()
      }

      10 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.N.b() as String
      }

      11 -> {
        FlagRegistry.flags
        i7_2.b.get()
        (k7_2.O.b() as Long).toInt()
      }

      12 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.h0.b() as Long
      }

      13 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.h.b() as String
      }

      14 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.H.b() as Long
      }

      15 -> {
        FlagRegistry.flags
        i7_2.b.get()
        (k7_2.s.b() as Long).toInt()
      }

      16 -> {
        FlagRegistry.flags
        i7_2.b.get()
        (k7_2.p.b() as Long).toInt()
      }

      17 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.b0.b() as String
      }

      18 -> {
        FlagRegistry.flags
        i7_2.b.get()
        k7_2.C.b() as Boolean
      }

      19 -> {
        FlagRegistry.flags
        w9_2.b.a.a as x9_2
        y9_2.a.b() as Boolean
      }

      20 -> {
        FlagRegistry.flags
        v8_2.b.get()
        x8_2.a.b() as Boolean
      }

      else -> {
        FlagRegistry.flags
        v8_2.b.get()
        x8_2.d.b() as Boolean
      }
    }
  }

  override fun updateDigest(
    data: ByteArray,
    value: Any?,
    digest: MessageDigest,
  ) {
  }

  /**
   * Expects the eight-element list written by save. Index 0 is the code, 1 and 2 are the two
   * strings, 3 to 6 are int halves and 7 is the Long time. Each pair of halves goes back to
   * AppUtils.packRange.
   */
  override fun restore(value: Any): Any? {
    val dataList = value as List<*>
    val reqCode = dataList[0] as Int
    val verboseLevel = dataList[1] as String
    val reqStartTime = dataList[2] as String
    val consoleLayer = dataList[3] as Int
    val fileCount = dataList[4] as Int
    val filePrefix = dataList[5] as Int
    val fileMode = dataList[6] as Int
    val loggerTag = dataList[7] as Long
    val savedConfig =
      SavedEntry(
        reqCode,
        verboseLevel,
        reqStartTime,
        AppUtils.packRange(consoleLayer, fileCount),
        AppUtils.packRange(filePrefix, fileMode),
        loggerTag,
      )
    return savedConfig
  }

  // Each packed range is stored as its upper and lower 32 bits.
  override fun SaverScope.save(value: Any): Any? =
    (value as SavedEntry).run {
      listOf(
        code,
        label,
        text,
        (firstRange shr 32).toInt(),
        (firstRange and 0xffffffffL).toInt(),
        (secondRange shr 32).toInt(),
        (secondRange and 0xffffffffL).toInt(),
        time,
      )
    }

  /**
   * Kind 2 turns a JSON array into a String array using each element's toString, so nested objects
   * become JSON text. All other kinds return a JSONObject, and malformed input throws
   * JSONException.
   */
  override fun parseJson(jsonString: String): Any? {
    return when (this.kind) {
      2 -> {
        val jsonArr = JSONArray(jsonString)
        val elements = mutableListOf<String>()
        for (i in 0 until jsonArr.length()) {
          val elemStr = jsonArr.get(i)
          elements.add(elemStr.toString())
        }
        elements.toTypedArray()
      }

      else ->
        JSONObject(jsonString)
    }
  }
}
