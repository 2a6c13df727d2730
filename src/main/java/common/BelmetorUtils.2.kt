/*
 * Groups static helpers used across the app: leveled logging that writes to the platform log and
 * queues records on a shared background logger, field-by-field JSON parsing into model objects,
 * conversion between article records and their stored and display forms, URL builder copying,
 * reflection on generic types, Compose semantics export for autofill, and one-off tasks such as
 * reading a packet timestamp, classifying a drawn path and loading a keystore key. The companion
 * object holds the only shared state: the volatile logger that every log method reads before
 * queuing, plus lazily filled caches for a class loader, its thread and an encryption key.
 */
package common

import ai.belmetor.library.encryption.StaticKeyProvider
import ai.belmetor.library.util.TimeUtils
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.ui.platform.toLegacyClassName
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.ByteBuffer
import java.security.Key
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import javax.crypto.KeyGenerator
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass

/**
 * Subclasses choose kind when they are constructed. Only kind 2 makes toString return the
 * subclass's describe(); every other value keeps the default Object text.
 */
public abstract class BelmetorUtils(@JvmField public val kind: Int) {
  override fun toString(): String = when(kind) {
    2 -> describe()
    else -> super.toString()
  }

  /**
   * Passes inputBuffer's e buffer, after a check, to decodeBody. e must be non-null, or the !!
   * throws NullPointerException before any decoding starts.
   */
  public fun decodeFrame(inputBuffer: gt.c_2): tr.q0_2 {
    val buffer = inputBuffer.e!!
    // The condition given to ed.a_2.s holds only for a buffer at position 0 whose backing array
    // starts at offset 0, so decodeBody sees a buffer whose array index 0 is its first byte.
    ed.a_2.s(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
    return decodeBody(inputBuffer, buffer)
  }

  /**
   * toString returns this text when kind is 2.
   */
  public abstract fun describe(): String

  /**
   * Receives the same inputBuffer together with its e buffer, already checked by decodeFrame.
   */
  public abstract fun decodeBody(inputBuffer: gt.c_2, buffer: ByteBuffer): tr.q0_2

  public companion object {
    public const val DEFAULT_INT: Int = 0

    /**
     * Read by dispatchLog, logCoreMessage and logVerbose. While it is null, those methods still
     * write to the platform log but queue nothing. It is marked volatile so that a logger set on
     * one thread becomes visible to threads that log.
     */
    @Volatile
    @JvmField
    public var logger: z81.s? = null

    /**
     * Filled by resolveDynamiteClassLoader. A null result is stored as null, so the lookup runs
     * again on the next call.
     */
    @JvmField
    public var dynamiteClassLoader: ClassLoader? = null

    /**
     * Holds the thread that findGmsDynamiteThread found or created, so later calls skip the
     * thread-group search.
     */
    @JvmField
    public var gmsDynamiteThread: Thread? = null

    /**
     * Set on first use by loadEncryptionKey to the keystore key or the static fallback. Later
     * calls return it without touching the keystore.
     */
    @JvmField
    public var encryptionKey: Key? = null

    /**
     * Reads a contact-match record. channelId, contactId and isMatching are required, and
     * matchedExperimentId is optional. Any nb1.a_2, from a missing field or a bad type, is logged
     * with pa1.f_2.d and turned into a null result. Other exceptions propagate to the caller.
     */
    @JvmStatic
    public fun parseContactMatch(json: nb1.c_2): pa1.i_2? {
      try {
        // Converts each entry of allEvaluatedExperimentsMetadata with q() and keeps the list
        // order.
        val experiments = json.h("allEvaluatedExperimentsMetadata").p().e().map { value -> value.q() }
        val channelIdValue = json.b("channelId") ?: throw nb1.a_2("Missing required field: 'channelId'", 0)
        // The target type is fixed to String, so the when below takes its String branch and reads
        // the value through r(). The same pattern repeats for every parsed field in this file.
        val channelIdType: KClass<*> = String::class
        val channelId: String = when (channelIdType) {
          String::class -> channelIdValue.r()
          CharSequence::class -> channelIdValue.r()
          Boolean::class -> channelIdValue.b(false) as String
          Long::class -> channelIdValue.j(0L) as String
          bf1.g0::class -> bf1.g0(channelIdValue.j(0L)) as String
          Double::class -> channelIdValue.c(0.0) as String
          Float::class -> channelIdValue.d(0.0f) as String
          java.lang.Integer::class -> channelIdValue.f(0) as String
          bf1.d0_2::class -> bf1.d0_2(channelIdValue.f(0)) as String
          nb1.b_2::class -> channelIdValue.p() as String
          nb1.c_2::class -> channelIdValue.q() as String
          nb1.g::class -> channelIdValue as String
          else -> throw nb1.a_2("Invalid type 'String' for field 'channelId'", 0)
        }
        val contactIdValue = json.b("contactId") ?: throw nb1.a_2("Missing required field: 'contactId'", 0)
        val contactIdType: KClass<*> = String::class
        val contactId: String = when (contactIdType) {
          String::class -> contactIdValue.r()
          CharSequence::class -> contactIdValue.r()
          Boolean::class -> contactIdValue.b(false) as String
          Long::class -> contactIdValue.j(0L) as String
          bf1.g0::class -> bf1.g0(contactIdValue.j(0L)) as String
          Double::class -> contactIdValue.c(0.0) as String
          Float::class -> contactIdValue.d(0.0f) as String
          java.lang.Integer::class -> contactIdValue.f(0) as String
          bf1.d0_2::class -> bf1.d0_2(contactIdValue.f(0)) as String
          nb1.b_2::class -> contactIdValue.p() as String
          nb1.c_2::class -> contactIdValue.q() as String
          nb1.g::class -> contactIdValue as String
          else -> throw nb1.a_2("Invalid type 'String' for field 'contactId'", 0)
        }
        // A missing matchedExperimentId gives null instead of an error, unlike the three required
        // fields.
        val matchedExperimentValue = json.b("matchedExperimentId")
        val matchedExperimentId: String? = if (matchedExperimentValue == null) null else {
          val matchedExperimentType: KClass<*> = String::class
          when (matchedExperimentType) {
            String::class -> matchedExperimentValue.r()
            CharSequence::class -> matchedExperimentValue.r()
            Boolean::class -> matchedExperimentValue.b(false) as String?
            Long::class -> matchedExperimentValue.j(0L) as String?
            bf1.g0::class -> bf1.g0(matchedExperimentValue.j(0L)) as String?
            Double::class -> matchedExperimentValue.c(0.0) as String?
            Float::class -> matchedExperimentValue.d(0.0f) as String?
            java.lang.Integer::class -> matchedExperimentValue.f(0) as String?
            Int::class -> matchedExperimentValue.f(0) as String?
            bf1.d0_2::class -> bf1.d0_2(matchedExperimentValue.f(0)) as String?
            nb1.b_2::class -> matchedExperimentValue.p() as String?
            nb1.c_2::class -> matchedExperimentValue.q() as String?
            nb1.g::class -> matchedExperimentValue as String?
            else -> throw nb1.a_2("Invalid type 'String' for field 'matchedExperimentId'", 0)
          }
        }
        val isMatchingValue = json.b("isMatching") ?: throw nb1.a_2("Missing required field: 'isMatching'", 0)
        // The target type is fixed to Boolean here, so the value is read with b(false).
        val isMatchingType: KClass<*> = Boolean::class
        val isMatching: Boolean = when (isMatchingType) {
          String::class -> isMatchingValue.r() as Boolean
          CharSequence::class -> isMatchingValue.r() as Boolean
          Boolean::class -> isMatchingValue.b(false)
          Long::class -> isMatchingValue.j(0L) as Boolean
          bf1.g0::class -> bf1.g0(isMatchingValue.j(0L)) as Boolean
          Double::class -> isMatchingValue.c(0.0) as Boolean
          Float::class -> isMatchingValue.d(0.0f) as Boolean
          java.lang.Integer::class -> isMatchingValue.f(0) as Boolean
          bf1.d0_2::class -> bf1.d0_2(isMatchingValue.f(0)) as Boolean
          nb1.b_2::class -> isMatchingValue.p() as Boolean
          nb1.c_2::class -> isMatchingValue.q() as Boolean
          nb1.g::class -> isMatchingValue as Boolean
          else -> throw nb1.a_2("Invalid type 'Boolean' for field 'isMatching'", 0)
        }
        // The constructor order differs from the parse order: experiments is passed fourth, after
        // matchedExperimentId.
        return pa1.i_2(channelId, contactId, matchedExperimentId, experiments, isMatching)
      } catch (e: nb1.a_2) {
        UALog.e(e, pa1.f_2.d)
        return null
      }
    }

    /**
     * Turns a list of feature names into a z81.x_2 set. Each name is lowercased before the lookup
     * in z81.x_2.k, so "Push" and "push" resolve to the same entry. A single unknown name fails
     * the whole set, and that failure is logged and returned as null.
     */
    @JvmStatic
    public fun parseFeatureSet(value: nb1.g): z81.x_2? {
      try {
        val features = value.t().map { item -> item.v() }.map { strValue ->
          z81.x_2.k[strValue.lowercase()] as z81.x_2?
            ?: throw IllegalArgumentException("Invalid feature $strValue")
        }
        return z81.x_2.i.c(z81.x_2.d(features))
      } catch (e: Exception) {
        UALog.e(e, z81.w.c)
        return null
      }
    }

    /**
     * Reduces any reflective Type to the Class that a value of it would have. For List<String>[],
     * the generic-array branch recurses to List, makes a zero-length List array and returns that
     * array's class. For ? extends Number, the first upper bound, Number, is used. A bare type
     * variable falls back to Object. Any other Type, or null, throws with the class name of the
     * offending type.
     */
    @JvmStatic
    public fun rawClassOf(type: Type?): Class<*> = when(type) {
      is Class<*> -> type
      is ParameterizedType -> type.rawType as Class<*>
      is GenericArrayType -> java.lang.reflect.Array.newInstance(rawClassOf(type.genericComponentType), 0).javaClass
      is TypeVariable<*> -> Any::class.java
      is WildcardType -> rawClassOf(type.upperBounds[0])
      else -> throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${(type?.javaClass?.name ?: "null")}")
    }

    /**
     * Info level. A null message is dropped entirely. The platform log is written only when
     * o5.a_2.k(3) allows it, but dispatchLog runs either way. Any failure is reported through
     * logErrorWithThrowable under the fixed logger tag instead of being thrown.
     */
    @JvmStatic
    public fun logInfo(tag: String, message: String?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(3)) {
          LogInstrumentation.i(tag, message)
        }
        dispatchLog(tag, message)
      } catch (exception: Exception) {
        logErrorWithThrowable("IB-BelmetorSDKLogger", exception.message, exception)
      }
    }

    /**
     * Maps an article record to its stored form, field by field in position. An empty m list is
     * stored as null, and a non-empty one is stored sorted, so [3, 1, 2] becomes [1, 2, 3]. The
     * last argument stamps the wall-clock time at which the conversion ran.
     */
    @JvmStatic
    public fun id0.d_2.toStoredArticle(): ia0.p {
      val issues = this.m.takeIf { it.isNotEmpty() }?.sorted()
      return ia0.p(
        this.a,
        this.b,
        this.c,
        this.d,
        this.e,
        this.f,
        this.g,
        this.h,
        this.i,
        this.j,
        this.k,
        this.l,
        issues,
        this.n,
        this.p,
        this.q,
        this.r,
        this.s_2,
        System.currentTimeMillis(),
      )
    }

    /**
     * Converts the articles in list order into a new ArrayList. An empty input gives an empty
     * list.
     */
    @JvmStatic
    public fun List<id0.d_2>.mapToStoredArticles(): ArrayList<ia0.p> = mapTo(ArrayList()) { article ->
      article.toStoredArticle()
    }

    /**
     * Maps a stored article back to a record. A null m becomes an empty list, so an article stored
     * with no issues comes back with an empty list, and any non-null list is sorted again.
     */
    @JvmStatic
    public fun ia0.p.toArticleRecord(): id0.d_2 {
      val issues = this.m?.sorted() ?: emptyList()
      return id0.d_2(
        this.a,
        this.b,
        this.c,
        this.d,
        this.e,
        this.f,
        this.g,
        this.h,
        this.i,
        this.j,
        this.k,
        this.l,
        issues,
        this.n,
        this.o,
        this.p,
        this.q,
        this.r,
      )
    }

    /**
     * Builds a content item from a discovery item. It returns null when discoveryItem.h or its b
     * is missing. Text fields that are absent on the discovery item become empty strings.
     */
    @JvmStatic
    public fun toContentItem(discoveryItem: sd0.e5_2): id0.c_2? {
      val forYouMetadata = discoveryItem.h ?: return null
      val articleMetadata = forYouMetadata.b ?: return null
      // Produces the record whose a gives the item id. That same a is passed, with
      // forYouMetadata.c, to qh.j_2.R to get the article fields.
      val record = articleMetadata.b.toArticleMetadata()
      val articleFields = qh.j_2.R(record.a, forYouMetadata.c)
      val id = record.a
      val blurb = articleFields.a
      val headline = discoveryItem.b.orEmpty()
      val section = discoveryItem.c.orEmpty()
      val sectionLabel = discoveryItem.e.orEmpty()
      // The image URL falls back in order: first the discovery item's own nested image, then
      // articleFields.k?.c, then an empty string. The result is therefore never null.
      val imageUrl = discoveryItem.g?.a?.b?.h
        ?: articleFields.k?.c
        ?: ""
      return id0.c_2(
        id,
        blurb,
        headline,
        section,
        sectionLabel,
        imageUrl,
        articleFields.f,
        articleFields,
        record,
        qh.j_2.N(forYouMetadata.c),
      )
    }

    // The record's date keeps its default value.
    @JvmStatic
    public fun sd0.mc_2.toArticleMetadata(): id0.d_2 = id0.d_2(
      a = this@toArticleMetadata.a.orEmpty(),
      b = this@toArticleMetadata.a.orEmpty(),
      c = this@toArticleMetadata.h.orEmpty(),
      d = this@toArticleMetadata.g.orEmpty(),
      e = this@toArticleMetadata.d.orEmpty(),
      f = this@toArticleMetadata.e.orEmpty(),
      h = this@toArticleMetadata.c?.a.orEmpty(),
      i = this@toArticleMetadata.k?.a.orEmpty(),
      j = this@toArticleMetadata.b?.a,
      k = this@toArticleMetadata.f,
      l = this@toArticleMetadata.l ?: -1,
      m = (this@toArticleMetadata.m?.filterNotNull() ?: emptyList()).sorted(),
      n = this@toArticleMetadata.o,
      p = this@toArticleMetadata.n,
      q = this@toArticleMetadata.q,
      r = this@toArticleMetadata.p,
      s_2 = this@toArticleMetadata.r.formatInsiderStatus(),
    )

    /**
     * Only INSIDER and NON_INSIDER have text. Null and every other constant map to null.
     */
    @JvmStatic
    public fun de0.q2_2?.formatInsiderStatus(): String? = when(this) {
      null -> null
      de0.q2_2.INSIDER -> "INSIDER"
      de0.q2_2.NON_INSIDER -> "NON_INSIDER"
      else -> null
    }

    /**
     * Builds an s71.b_2 for rawType with no owner type and the given arguments. An empty argument
     * list throws IllegalArgumentException, with a message that a31.d_2.l builds from rawType and
     * the "Missing type arguments for " prefix.
     */
    @JvmStatic
    public fun newParameterizedType(rawType: Class<*>, vararg typeArguments: Type): s71.b_2 {
      if (typeArguments.isEmpty()) {
        throw IllegalArgumentException(a31.d_2.l(rawType, "Missing type arguments for "))
      }
      return s71.b_2(null, rawType, typeArguments)
    }

    /**
     * Sends content to channel according to its kind. For ae1.c_2, its e() bytes are written in
     * full, channel.d() is called, and content is returned. For ae1.d_2 and ae1.e_2, a new channel
     * is passed with channel to oy0.a_2.r, and content is returned paired with that new channel in
     * od1.f_2. For vd1.b_2, only channel.d() is called. Any other kind throws bf1.p.
     */
    @JvmStatic
    public suspend fun writeContent(content: ae1.f_2, channel: io.ktor.utils.io.m): Any {
      if (content is ae1.c_2) {
        val bytes = content.e()
        io.ktor.utils.io.k0_2.b(channel, bytes, bytes.size)
        channel.d()
        return content
      }
      if (content is ae1.d_2) {
        val copy = io.ktor.utils.io.m(false)
        oy0.a_2.r(content.e(), channel, copy)
        return od1.f_2(content, copy)
      }
      if (content is ae1.e_2) {
        val copy = io.ktor.utils.io.m(false)
        // For ae1.e_2, the source handed to oy0.a_2.r is the channel of the writer started through
        // io.ktor.utils.io.k0_2.d around nt0.z_2(content), not content itself.
        val writer = io.ktor.utils.io.k0_2.d(pi1.b1_2.a, pi1.o0_2.a, nt0.z_2(content, null, 10), 2)
        oy0.a_2.r(writer.a_3 as io.ktor.utils.io.m, channel, copy)
        return od1.f_2(content, copy)
      }
      if (content !is vd1.b_2) {
        throw bf1.p(0)
      }
      channel.d()
      return content
    }

    /**
     * Queues a record on the logger's executor, logger.d. Nothing happens for a null message or
     * while logger is unset.
     */
    @JvmStatic
    public fun dispatchLog(tag: String, message: String?) {
      if (message != null && logger != null) {
        val currentLogger = logger!!
        // The thread name and time are taken here, on the calling thread, before the executor hop.
        // The record therefore names the thread that logged, not the worker that writes the
        // record.
        val name = Thread.currentThread().name
        val currentTimeMillis = System.currentTimeMillis()
        (currentLogger.d as Executor).execute(yd.b_2(currentLogger, tag, message, name, currentTimeMillis, 0))
      }
    }

    /**
     * Fills a ViewStructure from a Compose semantics node for autofill. The first pass reads the
     * node's own properties for field-level facts: content type, editable text, role, toggle state
     * and actions. The second pass reads a merged configuration that also includes descendants,
     * and supplies the enabled state and the visible text. The collected values are then written
     * in a fixed order, because later setClassName calls overwrite earlier ones.
     */
    @JvmStatic
    public fun fillAutofillStructure(
      viewStructure: ViewStructure,
      semanticsInfo: wn.r_2,
      autofillId: AutofillId,
      idPackage: String?,
      savedState: xn.c_2,
    ) {
      val node = semanticsInfo as rn.h0_2
      var contentDataType: sm.e_2? = null
      var isEditable = false
      var toggleState: yn.a_2? = null
      var editableText: zn.g? = null
      var fillableData: sm.g? = null
      var contentType: sm.n_2? = null
      var selected: Boolean? = null
      var role: wn.l_2? = null
      var isPassword = false
      // Starts true, so a node without the wn.z_2.o property is reported as holding sensitive
      // data.
      var isSensitiveData = true
      var maxTextLength: Int? = null

      // Walks the occupied slots of the node's own semantics properties.
      val properties = node.u()?.a
      if (properties != null) {
        val keys = properties.b
        val values = properties.c
        val metadata = properties.a
        // Each long in metadata holds eight one-byte slot markers. lastIndex is the last group
        // scanned, so with three longs only groups 0 and 1 are visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var groupIndex = 0
          while (true) {
            var slots = metadata[groupIndex]
            // -0x7f7f7f7f7f7f7f80L has the high bit of every byte set. The test equals it only
            // when every marker has its high bit set and its low bit clear, and such groups are
            // skipped without reading any slot.
            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
              // The count is 8 for every group before lastIndex, because groupIndex - lastIndex is
              // then negative and its inverse has a clear sign bit. For the last group the count
              // is 7, and that shorter count also ends the outer loop below.
              val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
              for (slotIndex in 0 until slotCount) {
                // A marker below 128 marks a filled slot. Its key and value sit at groupIndex*8 +
                // slotIndex, so slot 3 of group 2 reads index 19.
                if ((slots and 0xffL) < 128L) {
                  val index = (groupIndex shl 3) + slotIndex
                  val key = keys[index] as wn.d0_2
                  val value = values[index]
                  // Keys that are not listed are ignored. For wn.z_2.N only the key's presence
                  // matters, and its value is never read.
                  when (key) {
                    wn.z_2.s -> contentDataType = value as sm.e_2
                    wn.z_2.a -> {
                      @Suppress("UNCHECKED_CAST")
                      val description = (value as List<String>).firstOrNull()
                      if (description != null) {
                        viewStructure.setContentDescription(description)
                      }
                    }
                    wn.z_2.r -> contentType = value as sm.n_2
                    wn.z_2.t -> fillableData = value as sm.g
                    wn.z_2.G -> editableText = value as zn.g
                    wn.z_2.l -> viewStructure.setFocused(value as Boolean)
                    wn.z_2.R -> maxTextLength = value as Int
                    wn.z_2.N -> isPassword = true
                    wn.z_2.o -> isSensitiveData = value as Boolean
                    wn.z_2.z -> role = value as wn.l_2
                    wn.z_2.K -> selected = value as Boolean
                    wn.z_2.L -> toggleState = value as yn.a_2
                    wn.o_2.b -> viewStructure.setClickable(true)
                    wn.o_2.c -> viewStructure.setLongClickable(true)
                    wn.o_2.w -> viewStructure.setFocusable(true)
                    wn.o_2.k -> isEditable = true
                  }
                }
                // Moves the next slot's marker byte into the low eight bits.
                slots = slots shr 8
              }
              if (slotCount != 8) {
                break
              }
            }
            if (groupIndex == lastIndex) {
              break
            }
            groupIndex++
          }
        }
      }

      var mergedConfig = node.u()
      // The merged configuration is built only when u()'s c is true and its d is false. Otherwise
      // the node's own configuration is used as is in the second pass.
      if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
        // b() gives the configuration that descendants are merged into.
        mergedConfig = mergedConfig.b()
        // Descendants are walked depth-first with a stack. The last entry is popped, and its
        // configuration is merged when its c is false. Its children are pushed only when its d is
        // also false. A descendant with no configuration, or with c true, adds nothing, and
        // neither does its subtree.
        val remainingDescendants = uk.k0_2(node.k().size)
        remainingDescendants.h(node.k())
        while (remainingDescendants.e()) {
          val descendant = remainingDescendants.l(remainingDescendants.b - 1) as rn.h0_2
          val descendantConfig = descendant.u()
          if (descendantConfig != null && !descendantConfig.c) {
            mergedConfig.g(descendantConfig)
            if (!descendantConfig.d) {
              remainingDescendants.h(descendant.k())
            }
          }
        }
      }

      // The second pass, over the merged properties, reads only wn.z_2.j and wn.z_2.C. This lets
      // descendants disable the structure and supply its text.
      var textList: List<zn.g>? = null
      val mergedProperties = mergedConfig?.a
      if (mergedProperties != null) {
        val keys = mergedProperties.b
        val values = mergedProperties.c
        val metadata = mergedProperties.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var groupIndex = 0
          while (true) {
            var slots = metadata[groupIndex]
            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
              val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
              for (slotIndex in 0 until slotCount) {
                if ((slots and 0xffL) < 128L) {
                  val index = (groupIndex shl 3) + slotIndex
                  val key = keys[index] as wn.d0_2
                  val value = values[index]
                  when (key) {
                    wn.z_2.j -> viewStructure.setEnabled(false)
                    wn.z_2.C -> {
                      @Suppress("UNCHECKED_CAST")
                      textList = value as List<zn.g>
                    }
                  }
                }
                slots = slots shr 8
              }
              if (slotCount != 8) {
                break
              }
            }
            if (groupIndex == lastIndex) {
              break
            }
            groupIndex++
          }
        }
      }

      // A node whose s() is null gets virtual id -1 instead of its b.
      val semanticsId: Int? = if (node.s() == null) null else node.b
      val virtualId = semanticsId ?: -1
      viewStructure.setAutofillId(autofillId, virtualId)
      viewStructure.setId(virtualId, idPackage, null, null)

      // Priority order: an explicit content data type wins, then editability, then a toggle state.
      // With none of them, no autofill type is set.
      val autofillType: Int? = if (contentDataType != null) {
        contentDataType.a
      } else if (isEditable) {
        1
      } else if (toggleState != null) {
        2
      } else {
        null
      }
      if (autofillType != null) {
        viewStructure.setAutofillType(autofillType)
      }

      if (editableText != null) {
        // Text of more than 5000 chars is cut to 5000 chars, or to 4999 when the cut would split a
        // surrogate pair. For example, if chars 4999 and 5000 of a 6000-char text form a pair,
        // 4999 chars are kept and the whole pair is dropped.
        var text = editableText.b
        if (text.length > 5000) {
          text = if (Character.isHighSurrogate(text[4999]) && Character.isLowSurrogate(text[5000])) {
            text.take(4999)
          } else {
            text.take(5000)
          }
        }
        viewStructure.setAutofillValue(AutofillValue.forText(text))
      }
      // Runs after the text value is set, so fillable data replaces any text value set above.
      if (fillableData != null) {
        viewStructure.setAutofillValue(fillableData.a)
      }
      if (contentType != null) {
        // Hints come from qh.j_2.r for the content type. A null result leaves the hints unset.
        val hints = qh.j_2.r(contentType)
        if (hints != null) {
          viewStructure.setAutofillHints(hints)
        }
      }

      // Passes a ViewStructure wrapper and the node's b to savedState.b.R.
      savedState.b.R(ak1.z_2(viewStructure, 1), node.b)

      if (selected != null) {
        viewStructure.setSelected(selected)
      }
      // A toggle state makes the structure checkable, with checked meaning On. Without one, a
      // selected flag is used as the checked state, unless the role's a is 4.
      if (toggleState != null) {
        viewStructure.setCheckable(true)
        viewStructure.setChecked(toggleState == yn.a_2.On)
      } else if (selected != null && (role == null || role.a != 4)) {
        viewStructure.setCheckable(true)
        viewStructure.setChecked(selected)
      }

      // The first hint that qh.j_2.r gives for sm.m.b is treated as the password hint. A content
      // type whose hints include it counts as sensitive, and so does the presence of wn.z_2.N.
      val passwordHint = qh.j_2.r(sm.m.b)!!.first()
      val hasPasswordHint = contentType != null && qh.j_2.r(contentType)?.contains(passwordHint) == true
      val isSensitive = isPassword || hasPasswordHint
      // The data is marked sensitive when it looks like a password or when isSensitiveData is
      // true, which is the default.
      viewStructure.setDataIsSensitive(isSensitive || isSensitiveData)
      viewStructure.setVisibility(if (!(node.H.e as rn.i1).f1()) 0 else 4)

      val texts = textList
      if (texts != null) {
        // Each text is followed by a newline, so ["a", "b"] becomes "a\nb\n", trailing newline
        // included.
        var cumulativeText = ""
        for (i in 0 until texts.size) {
          cumulativeText = "$cumulativeText${texts[i].b}\n"
        }
        viewStructure.setText(cumulativeText)
        viewStructure.setClassName("android.widget.TextView")
      }

      // A leaf node with a role takes the role's legacy class name, replacing the TextView name
      // set above.
      if (node.k().isEmpty() && role != null) {
        val legacyClassName = role.toLegacyClassName()
        if (legacyClassName != null) {
          viewStructure.setClassName(legacyClassName)
        }
      }

      // Editable nodes always end as EditText, overriding any class name set earlier. The max
      // length and input type are set only for these nodes.
      if (isEditable) {
        viewStructure.setClassName("android.widget.EditText")
        if (maxTextLength != null) {
          viewStructure.setMaxTextLength(maxTextLength)
        }
        if (isSensitive) {
          viewStructure.setInputType(129)
        }
      }
    }

    /**
     * Unlike the leveled methods, this one does not check for a null message and writes nothing to
     * the platform log. It always uses a fixed core tag, takes the time from TimeUtils, and passes
     * 1 as the last record argument where dispatchLog passes 0.
     */
    @JvmStatic
    public fun logCoreMessage(message: String?) {
      if (logger != null) {
        val currentLogger = logger!!
        val name = Thread.currentThread().name
        val currentTimeMillis = TimeUtils.currentTimeMillis()
        (currentLogger.d as Executor).execute(yd.b_2(currentLogger, "BELMETOR-Core", message, name, currentTimeMillis, 1))
      }
    }

    // Returns the 33-bit PCR base of the packet, or the unset time value when absent.
    @JvmStatic
    public fun readPcrTimestamp(packetBuffer: wr.u, startOfPacket: Int, pcrPid: Int): Long {
      // Moves to startOfPacket. If a() reports fewer than 5 bytes left, the unset value is
      // returned.
      packetBuffer.N(startOfPacket)
      if (packetBuffer.a() < 5) {
        return -9223372036854775807L
      }
      // header is tested bit by bit. Bit 23 set rejects the packet, bits 8 to 20 must equal
      // pcrPid, and bit 5 must be set before the timestamp is read.
      val header = packetBuffer.m()
      if ((0x800000 and header) != 0) {
        return -9223372036854775807L
      }
      if ((0x1fff00 and header) shr 8 != pcrPid) {
        return -9223372036854775807L
      }
      // The read also needs A() to be at least 7, at least 7 bytes left by a(), and bit 4 of A()
      // set.
      if ((header and 0x20) != 0 && packetBuffer.A() >= 7 && packetBuffer.a() >= 7 && (packetBuffer.A() and 0x10) == 16) {
        val pcrBytes = ByteArray(6)
        packetBuffer.k(0, 6, pcrBytes)
        // The base spans 33 bits: four whole bytes fill bits 32 to 1, and the top bit of the fifth
        // byte becomes bit 0. Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
        // The sixth byte read is not used.
        return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
            ((pcrBytes[1].toLong() and 0xffL) shl 17) or
            ((pcrBytes[2].toLong() and 0xffL) shl 9) or
            ((pcrBytes[3].toLong() and 0xffL) shl 1) or
            ((pcrBytes[4].toLong() and 0xffL) shr 7)
      }
      return -9223372036854775807L
    }

    /**
     * Copies each field of url into this builder. The parameters go into a new xd1.c0_2, which
     * q4.c_2.h fills from url.i. j is then built from that same new object, so i and j refer to
     * one instance.
     */
    @JvmStatic
    public fun xd1.e0_2.copyUrlBuilder(url: xd1.e0_2) {
      this.d = url.d
      this.f(url.a)
      this.g(url.c)
      this.e(url.h)
      this.e = url.e
      this.f = url.f
      val parameters = xd1.c0_2()
      q4.c_2.h(parameters, url.i)
      this.i = parameters
      this.j = com.android.billingclient.api.k0_2(parameters)
      this.g = url.g
      this.b = url.b
    }

    /**
     * Fills this builder from a built URL. When url.b is 0, url.i.b is used instead.
     */
    @JvmStatic
    public fun xd1.e0_2.copyUrl(url: xd1.j0_2) {
      this.d = url.h
      this.f(url.a)
      this.g(url.b.takeIf { it != 0 } ?: url.i.b)
      // The lazily held values are read through value and cast to String.
      qh.j_2.a0(this, url.j.value as String)
      this.e = url.l.value as String
      this.f = url.m.value as String
      val parameters = xd1.c0_2()
      // The query parameters are parsed again from url.k's string by qh.f_2.z0 into a new
      // xd1.c0_2.
      parameters.a(qh.f_2.z0(url.k.value as String))
      this.i = parameters
      this.j = com.android.billingclient.api.k0_2(parameters)
      this.g = url.n.value as String
      this.b = url.e
    }

    /**
     * Maps a stored summary to a content item. Null text fields become empty strings, and the last
     * three arguments are always null.
     */
    @JvmStatic
    public fun ia0.d_2.toContentItemFromSummary(): id0.c_2 = id0.c_2(
      this.b ?: "",
      this.c ?: "",
      this.d ?: "",
      this.e ?: "",
      this.f ?: "",
      this.g ?: "",
      this.h ?: "",
      null,
      null,
      null,
    )

    /**
     * Joins the entries as key=value pairs separated by &, in the map's iteration order and
     * without escaping. For example, {a=1, b=2} gives "a=1&b=2", and an empty map gives "". The &
     * added after the last pair is removed.
     */
    @JvmStatic
    public fun Map<String, String>.toQueryString(): String {
      val builder = StringBuilder("")
      for ((key, value) in this) {
        builder.append("$key=$value&")
      }
      return (if (builder.endsWith("&")) {
        builder.subSequence(0, builder.length - 1)
      } else {
        builder.subSequence(0, builder.length)
      }).toString()
    }

    /**
     * Verbose level, gated by o5.a_2.k(4) for the platform log. A long message is split into
     * 4000-char chunks, after a line that gives its length and the chunk count. Example: 9000
     * chars gives chunkCount 2 and three chunks, covering 0-4000, 4000-8000 and 8000-9000. The
     * queued record always carries the whole message.
     */
    @JvmStatic
    public fun logVerbose(tag: String, message: String?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(4)) {
          if (message.length > 4000) {
            val length = message.length
            val chunkCount = length / 4000
            val chunksNumber = chunkCount + 1
            LogInstrumentation.v(tag, "logMessage length = $length divided to $chunksNumber chunks")
            var i = 0
            while (i <= chunkCount) {
              val max = (i + 1) * 4000
              val chunk = if (max < message.length) {
                message.substring(i * 4000, max)
              } else {
                message.substring(i * 4000)
              }
              LogInstrumentation.v(tag, "chunk ${i + 1} of $chunksNumber:\n$chunk")
              i++
            }
          } else {
            LogInstrumentation.v(tag, message)
          }
        }

        // Works like dispatchLog, except the record carries 1 instead of 0 as its last argument.
        if (logger != null) {
          val currentLogger = logger!!
          val name = Thread.currentThread().name
          val currentTimeMillis = System.currentTimeMillis()
          (currentLogger.d as Executor).execute(yd.b_2(currentLogger, tag, message, name, currentTimeMillis, 1))
        }
      } catch (exception: Exception) {
        logErrorWithThrowable("IB-BelmetorSDKLogger", exception.message, exception)
      }
    }

    /**
     * Reads the type discriminator, maps it through m91.w1_2.a, and calls the parser for that
     * constant's ordinal with the whole json. Ordinal 31 throws nb1.a_2 naming the unknown type,
     * and ordinals past 31 throw bf1.p. Because dispatch goes by ordinal, reordering m91.w1_2's
     * constants changes which parser runs.
     */
    @JvmStatic
    public fun parseViewModel(json: nb1.c_2): r11.b_2 {
      val typeValue = json.b("type") ?: throw nb1.a_2("Missing required field: 'type'", 0)
      val typeClass: KClass<*> = String::class
      val discriminator: String = when (typeClass) {
        String::class -> typeValue.r()
        CharSequence::class -> typeValue.r()
        Boolean::class -> typeValue.b(false) as String
        Long::class -> typeValue.j(0L) as String
        bf1.g0::class -> bf1.g0(typeValue.j(0L)) as String
        Double::class -> typeValue.c(0.0) as String
        Float::class -> typeValue.d(0.0f) as String
        java.lang.Integer::class -> typeValue.f(0) as String
        bf1.d0_2::class -> bf1.d0_2(typeValue.f(0)) as String
        nb1.b_2::class -> typeValue.p() as String
        nb1.c_2::class -> typeValue.q() as String
        nb1.g::class -> typeValue as String
        else -> throw nb1.a_2("Invalid type 'String' for field 'type'", 0)
      }
      return when (m91.w1_2.a(discriminator).ordinal) {
        0 -> k91.t(json)
        1 -> k91.u0(json)
        2 -> k91.l1(json)
        3 -> k91.y(json)
        4 -> k91.j2(json)
        5 -> k91.x0_2(json)
        6 -> k91.r0_2(json)
        7 -> k91.j0_2(json)
        8 -> k91.g0(json)
        9 -> k91.n_2(json)
        10 -> k91.z0_2(json)
        11 -> k91.b1_2(json)
        12 -> k91.a1(json)
        13 -> k91.n1_2(json)
        14 -> k91.z_2(json)
        15 -> k91.y0_2(json)
        16 -> k91.p(json)
        17 -> k91.q_2(json)
        18 -> k91.a2_2(json)
        19 -> k91.g(json)
        20 -> k91.f1_2(json)
        21 -> k91.r_2(json)
        22 -> k91.d1_2(json)
        23 -> k91.e1_2(json)
        24 -> k91.s1_2(json)
        25 -> k91.j1(json)
        26 -> k91.m1_2(json)
        27 -> k91.x_2(json)
        28 -> k91.d0_2(json)
        29 -> k91.i1(json)
        30 -> k91.k1_2(json)
        31 -> {
          val builder = StringBuilder("Unknown view type! '")
          // The type is read a second time only to build the error text, for example Unknown view
          // type! 'foo'.
          val unknownTypeValue = json.b("type") ?: throw nb1.a_2("Missing required field: 'type'", 0)
          val unknownTypeClass: KClass<*> = String::class
          val unknownType: String = when (unknownTypeClass) {
            String::class -> unknownTypeValue.r()
            CharSequence::class -> unknownTypeValue.r()
            Boolean::class -> unknownTypeValue.b(false) as String
            Long::class -> unknownTypeValue.j(0L) as String
            bf1.g0::class -> bf1.g0(unknownTypeValue.j(0L)) as String
            Double::class -> unknownTypeValue.c(0.0) as String
            Float::class -> unknownTypeValue.d(0.0f) as String
            java.lang.Integer::class -> unknownTypeValue.f(0) as String
            bf1.d0_2::class -> bf1.d0_2(unknownTypeValue.f(0)) as String
            nb1.b_2::class -> unknownTypeValue.p() as String
            nb1.c_2::class -> unknownTypeValue.q() as String
            nb1.g::class -> unknownTypeValue as String
            else -> throw nb1.a_2("Invalid type 'String' for field 'type'", 0)
          }
          throw nb1.a_2(builder.append(unknownType).append('\'').toString(), 0)
        }
        else -> throw bf1.p(0)
      }
    }

    /**
     * Warning level, gated by o5.a_2.k(2). Otherwise it follows the same path as logInfo.
     */
    @JvmStatic
    public fun logWarning(tag: String, message: String?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(2)) {
          LogInstrumentation.w(tag, message)
        }
        dispatchLog(tag, message)
      } catch (exception: Exception) {
        logErrorWithThrowable("IB-BelmetorSDKLogger", exception.message, exception)
      }
    }

    /**
     * Resolves the class loader once, under the class lock. It reuses the cached thread or finds
     * one in the main looper thread's group, then reads that thread's context class loader while
     * holding the thread's own lock. A SecurityException there leaves the loader null, which is
     * stored and so retried on the next call.
     */
    @JvmStatic
    @Synchronized
    public fun resolveDynamiteClassLoader(): ClassLoader? {
      if (dynamiteClassLoader == null) {
        var dynamiteLoaderThread = gmsDynamiteThread
        var loader: ClassLoader? = null
        if (dynamiteLoaderThread == null) {
          // getThreadGroup returns null once the main thread has terminated. In that case no
          // thread is found and the loader stays null.
          val threadGroup = Looper.getMainLooper().thread.threadGroup
          dynamiteLoaderThread = if (threadGroup == null) {
            null
          } else {
            // The search runs while holding the lock on Void::class.java.
            synchronized(Void::class.java) {
              findGmsDynamiteThread(threadGroup)
            }
          }
          gmsDynamiteThread = dynamiteLoaderThread
        }
        if (dynamiteLoaderThread != null) {
          synchronized(dynamiteLoaderThread) {
            try {
              loader = gmsDynamiteThread!!.contextClassLoader
            } catch (e: SecurityException) {
              LogInstrumentation.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
            }
          }
        }
        dynamiteClassLoader = loader
      }
      return dynamiteClassLoader
    }

    /**
     * Finds or creates the dynamiteLoader group under threadGroup, and inside it the GmsDynamite
     * thread. A missing group or thread is created on the spot. A newly created thread gets a null
     * context class loader and is started before it is returned. A SecurityException during
     * enumeration is logged, and whatever was found so far is returned, possibly null.
     */
    private fun findGmsDynamiteThread(threadGroup: ThreadGroup): Thread? {
      var foundThread: Thread? = null
      try {
        val groupCount = threadGroup.activeGroupCount()
        val groups = arrayOfNulls<ThreadGroup>(groupCount)
        threadGroup.enumerate(groups)
        var dynamiteThreadGroup: ThreadGroup? = null
        for (i in 0 until groupCount) {
          val group = groups[i]!!
          if ("dynamiteLoader" == group.name) {
            dynamiteThreadGroup = group
            break
          }
        }
        if (dynamiteThreadGroup == null) {
          dynamiteThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
        }
        val threadCount = dynamiteThreadGroup.activeCount()
        val threads = arrayOfNulls<Thread>(threadCount)
        dynamiteThreadGroup.enumerate(threads)
        for (i in 0 until threadCount) {
          val thread = threads[i]!!
          if ("GmsDynamite" == thread.name) {
            foundThread = thread
            break
          }
        }
        if (foundThread == null) {
          val createdThread = dk1.d_2(dynamiteThreadGroup, "GmsDynamite")
          foundThread = createdThread
          createdThread.contextClassLoader = null
          createdThread.start()
        }
      } catch (e: SecurityException) {
        LogInstrumentation.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
      }
      return foundThread
    }

    /**
     * Parses urlString into a new builder through xd1.f0_2.b.
     */
    @JvmStatic
    public fun urlBuilderOf(urlString: String): xd1.e0_2 = xd1.f0_2.b(xd1.e0_2(), urlString)

    /**
     * Builds from a fresh builder filled by copyUrlBuilder, so b() is never called on builder
     * itself.
     */
    @JvmStatic
    public fun buildUrl(builder: xd1.e0_2): xd1.j0_2 {
      val copy = xd1.e0_2()
      copy.copyUrlBuilder(builder)
      return copy.b()
    }

    /**
     * Only IBG_LOG and NETWORK_LOG types are limited, each reading its limit from the current
     * config. Any other type gets Int.MAX_VALUE.
     */
    @JvmStatic
    public fun eh.d_2.getLogRetentionLimit(): Int {
      val config = dh.z_2.a() as ch.b_2
      val logType = this.c()
      if (logType == "IBG_LOG") {
        return (config.i.d(config, ch.b_2.K[4]) as Number).toInt()
      }
      if (logType == "NETWORK_LOG") {
        return (config.f.d(config, ch.b_2.K[2]) as Number).toInt()
      }
      return Int.MAX_VALUE
    }

    /**
     * Classifies a drawn path by comparing it with ideal shapes: the arrow at 36 rotations, and
     * the stats that a(2) and a(3) return. Whichever of arrow, circle or square has the highest c
     * chooses the branch. Each branch sets result.b to 5 when e or f of the winning stats exceeds
     * 0.5.
     */
    @JvmStatic
    public fun detectArrowDirection(contour: Path): bu.d_2 {
      val result = bu.d_2()
      val arrowDetector = l5.a_2(contour)
      val squareStats = arrowDetector.a(3)
      val statsList = ArrayList<l5.d_2>()
      // The ideal arrow fits in a 28 by 28 box. Its shaft runs from (0, 14) to (28, 14) at angle
      // 0. Two strokes reach the tip from points 9 units away, at 225 and 135 degrees past the
      // shaft angle, computed by oy0.a_2.M.
      val sourceAxisEnd = PointF(0.0f, 14.0f)
      val targetAxisEnd = PointF(28.0f, 14.0f)
      val angleTo0 = Math.toDegrees(Math.atan2((targetAxisEnd.y - sourceAxisEnd.y).toDouble(),
          (targetAxisEnd.x - sourceAxisEnd.x).toDouble())).toFloat()
      val arrowLine1End = oy0.a_2.M(9.0f, 225.0f + angleTo0, targetAxisEnd)
      val arrowLine2End = oy0.a_2.M(9.0f, angleTo0 + 135.0f, targetAxisEnd)
      val arrowIdeal = Path().apply {
        moveTo(sourceAxisEnd.x, sourceAxisEnd.y)
        lineTo(targetAxisEnd.x, targetAxisEnd.y)
        moveTo(arrowLine1End.x, arrowLine1End.y)
        lineTo(targetAxisEnd.x, targetAxisEnd.y)
        lineTo(arrowLine2End.x, arrowLine2End.y)
      }

      // Scores the contour against the ideal arrow rotated in 10 degree steps.
      for (i in 0..<36) {
        // The path is rotated about the box centre (14, 14), and the candidate's b records its
        // angle. statsList[k] therefore always holds the candidate at 10*k degrees.
        val degs = i * 10
        val rotatedArrowIdeal = Path(arrowIdeal)
        Matrix().apply {
          postRotate(degs.toFloat(), 14.0f, 14.0f)
        }.let(rotatedArrowIdeal::transform)
        val resemblance = arrowDetector.b(l5.c_2.a(rotatedArrowIdeal), arrowDetector.g)
        resemblance.b = degs
        statsList.add(resemblance)
      }

      // The best candidate is chosen by l5.d_2's ordering.
      var bestFit = Collections.max(statsList)
      val angle = bestFit.b
      // Angles within 20 degrees of 0, 180 or 360 are kept. Above 180 with j > h, or below 180
      // with j <= h, the candidate 180 degrees away replaces the best fit. Example: 250 with j > h
      // becomes statsList[7], the 70 degree candidate.
      if ((angle < 0 || angle > 20) && (angle > 360 || angle < 340) && (angle < 160 || angle > 200) &&
          (angle <= 180 || bestFit.j > bestFit.h) && (angle >= 180 || bestFit.j <= bestFit.h)) {
        bestFit = if (angle < 180) {
          statsList[(angle + 180) / 10]
        } else {
          statsList[(angle - 180) / 10]
        }
        for (candidate in statsList) {
          val score = candidate.c
        }
        statsList.size
      }
      val circleStats = arrowDetector.a(2)
      // The arrow wins only if its c is strictly greater than both the circle's and the square's.
      // A tie goes to the circle or square branches.
      if (bestFit.c > circleStats.c && bestFit.c > squareStats.c) {
        if (bestFit.e > 0.5f || bestFit.f > 0.5f) {
          result.b = 5
        } else if (bestFit.k < 100.0f) {
          result.b = if (Math.abs(bestFit.h - bestFit.j) < 10 && Math.abs(bestFit.i - bestFit.g)
              < 10) 4 else 1
          result.c = bestFit.b
        } else {
          result.b = 5
        }
        return result
      }
      // When the circle's c beats the square's, result takes c from the circle stats' b and a from
      // their d.
      if (circleStats.c > squareStats.c) {
        if (circleStats.e > 0.5f || circleStats.f > 0.5f) {
          result.b = 5
        } else {
          result.b = 2
          result.c = circleStats.b
          result.a = circleStats.d
        }
        return result
      }
      if (squareStats.e > 0.5f || squareStats.f > 0.5f) {
        result.b = 5
      } else {
        result.b = 3
        result.c = squareStats.b
        result.a = squareStats.d
      }
      return result
    }

    /**
     * Creates an empty file in parentDir named after the current TimeUtils milliseconds plus .txt,
     * for example 12345.txt. An existing file of that name is returned as is. A null parentDir or
     * a failed create gives null, while an IOException from createNewFile propagates.
     */
    @JvmStatic
    public fun createTimestampFile(parentDir: File?): File? {
      if (parentDir != null) {
        val timestampFile = File("${parentDir.absolutePath}/${TimeUtils.currentTimeMillis()}.txt")
        if (!timestampFile.exists() && !timestampFile.createNewFile()) {
          return null
        }
        return timestampFile
      }

      return null
    }

    /**
     * Returns the cached key, or loads it on first use. When the store is null or lacks the
     * aes_key alias, a 256-bit AES key for GCM with no padding is generated under that alias in
     * AndroidKeyStore. Randomized encryption is not required, so callers may supply their own IV.
     * A generation failure is logged and passed to a.a_2.g instead of being thrown.
     */
    @JvmStatic
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    public fun loadEncryptionKey(): Key? {
      if (encryptionKey == null) {
        val keyStore = vb.c_2.b
        if (keyStore == null || !keyStore.containsAlias("aes_key")) {
          try {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
              .apply {
                init(KeyGenParameterSpec.Builder("aes_key", KeyProperties.PURPOSE_ENCRYPT
                    or KeyProperties.PURPOSE_DECRYPT)
                  .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                  .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                  .setKeySize(256)
                  .setRandomizedEncryptionRequired(false)
                  .build())
              }
              .also(KeyGenerator::generateKey)
          } catch (e: Exception) {
            logError("BELMETOR-Core", "Failed to generate encryption key using keystore")
            a.a_2.g("Failed to generate encryption key using keystore", 0, e)
          }
        }
        // With a null store, or no key under the alias, the key from StaticKeyProvider is cached
        // instead. The keystore exceptions declared on this method propagate from getKey.
        val key = keyStore?.getKey("aes_key", vb.c_2.a_3)
        encryptionKey = key ?: StaticKeyProvider.a()
      }
      return encryptionKey
    }

    @JvmStatic
    public fun getSharedSet(): Set<*> = (ei.j_2.c.value as bg.a_2).b as Set<*>

    /**
     * Builds the call context from client's context, a job that pi1.j1 makes from request.e, and
     * id1.h_2.a. It then starts gq0.u(client, request) through pi1.d0_2.f and suspends until w()
     * returns the result.
     */
    @JvmStatic
    public suspend fun runInCoroutine(client: id1.d_2, request: sd1.d_2): Any? {
      val requestJob = request.e
      val callJob: pi1.o1_2 = pi1.j1(requestJob)
      val callContext: CoroutineContext = client.coroutineContext.plus(callJob).plus(id1.h_2.a)
      // Ties the call job to the caller's job so either side's cancellation reaches the other.
      val parentJob = coroutineContext[pi1.g1.a] as pi1.h1?
      if (parentJob != null) {
        val handle = parentJob.p(ag1.h_2(callJob, 7), true, true)
        callJob.j(ag1.h_2(handle, 6))
      }
      val deferred = pi1.d0_2.f(client, callContext.plus(id1.i_2(callContext)), gq0.u(client, request, null, 16), 2)
      return deferred.w()
    }

    /**
     * Returns it unchanged unless c().J is non-null and c().j is not PODCAST. In that case, it
     * applies a(...) to a configuration that oc0.d_2.a rebuilds from c() with the given mask
     * arguments.
     */
    @JvmStatic
    public fun clearPodcastFlag(it: oc0.a_2): oc0.a_2 = if (it.c().J != null) {
        if (it.c().j != lc0.i_2.PODCAST) {
      val newConfiguration = oc0.d_2.a(it.c(), null, null, null, null, null, null, null, null, null,
          null, null, -513, 127)
      it.a(newConfiguration)
        } else {
      it
        }
      } else {
        it
      }

    /**
     * Returns the lazily created executor held by ei.j_2.a.
     */
    @JvmStatic
    public fun getBackgroundExecutor(): Executor = ei.j_2.a.value as Executor

    /**
     * Sorts the listed files with qh.j_2.f0 and deletes whichever comes first. A null directory,
     * one that cannot be listed, or an empty one leaves everything as is.
     */
    @JvmStatic
    public fun deleteOldestFile(parentDir: File?) {
      val files = parentDir?.listFiles()
      if (files != null && files.size != 0) {
        val sortedFiles = mutableListOf(*files)
        qh.j_2.f0(sortedFiles)
        sortedFiles[0].delete()
      }
    }

    // Bits of defaultsMask mark which optional arguments take their default.
    @JvmStatic
    public fun buildArticleState(
      articleGroup: ad0.a_2,
      currentFilter: lc0.e_2,
      lastIssuesCount: Int,
      decodingContext: lh0.a_2,
      isBookmarked: sr0.s?,
      getFlyTitleDisplay: sr0.s?,
      transform: Function2<*, *, *>?,
      defaultsMask: Int,
    ): mg0.r_2 {
      // isFlagged is true when bit 8 is clear, and the default bookmark function captures it.
      // Example: a defaultsMask of 0xE0 uses all three default functions and, with bit 8 clear,
      // builds the bookmark default from true.
      val isFlagged = (defaultsMask and 8) == 0
      val display = FlyTitleDisplay.SHOW_SECTION_NAME
      @Suppress("UNCHECKED_CAST")
      val isBookmarkedFn = (if ((defaultsMask and 0x20) != 0) jp0.h0_2(isFlagged, 19) else isBookmarked) as (Any?) -> Any?
      @Suppress("UNCHECKED_CAST")
      val flyTitleFn = (if ((defaultsMask and 0x40) != 0) rr0.e0_2(display, 13) else getFlyTitleDisplay) as (Any?) -> Any?
      @Suppress("UNCHECKED_CAST")
      val transformFn = (if ((defaultsMask and 0x80) != 0) ti1.t(2) else transform) as (Any?, Any?) -> Any?
      val articlesWithStates = (articleGroup.e as Iterable<*>).mapIndexed { index, item ->
        val entry = item as dd0.c_2
        // a.a_2.Q builds each article's state from its index in the group. The result is decoded
        // through a.a_2.R, wrapped in lg0.b_2 with entry.g, and passed with the article to
        // transformFn, which must return an lg0.b_2.
        val article = entry.a
        transformFn(article,
            lg0.b_2.a(a.a_2.R(a.a_2.Q(article, index, articleGroup.a, articleGroup.b, currentFilter, lastIssuesCount,
            null, null, false, isBookmarkedFn(article) as Boolean, null, flyTitleFn(entry.a) as FlyTitleDisplay,
            31456), decodingContext), null, null, null, null, null, null, 0, false, false, false, null, 0.0f, null,
            null, entry.g, -1, 1023)) as lg0.b_2
      }

      // The state keeps the group's a and b and the filter. It holds one ARTICLE-typed entry per
      // article, the article count, and each state's b, all in the original order.
      return mg0.r_2(
        articleGroup.a,
        articleGroup.b,
        currentFilter,
        articlesWithStates.map { state -> mg0.j_2(mg0.f_2(state, lc0.d_2.ARTICLE), null) },
        articlesWithStates.size,
        articlesWithStates.map { state -> state.b },
        112,
      )
    }

    /**
     * Throws NullPointerException for a null result and does nothing otherwise.
     */
    @JvmStatic
    public fun requireNonNullProvided(result: Any?) {
      if (result == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
    }

    /**
     * Finds the element type of a collection type. s71.d_2 resolves contextType's Collection
     * supertype, a wildcard is replaced by its upper bound, and a parameterized result yields its
     * first type argument. Anything else gives Object.
     */
    @JvmStatic
    public fun collectionElementType(contextType: Type): Type {
      if (!Collection::class.java.isAssignableFrom(Collection::class.java)) {
        throw IllegalArgumentException()
      }
      var elementType = s71.d_2.i(contextType, Collection::class.java, s71.d_2.d(contextType, Collection::class.java,
          Collection::class.java), LinkedHashSet())
      if (elementType is WildcardType) {
        elementType = elementType.upperBounds[0]
      }
      if (elementType is ParameterizedType) {
        return elementType.actualTypeArguments[0]
      }
      return Any::class.java
    }

    /**
     * Debug level, gated by o5.a_2.k(3). It splits long messages into the same 4000-char chunks as
     * logVerbose, but the queued record goes through dispatchLog with the whole message.
     */
    @JvmStatic
    public fun logDebug(tag: String, message: String?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(3)) {
          if (message.length > 4000) {
            val length = message.length
            val chunkCount = length / 4000
            val chunksNumber = chunkCount + 1
            LogInstrumentation.d(tag, "logMessage length = $length divided to $chunksNumber chunks")
            var i = 0
            while (i <= chunkCount) {
              val max = (i + 1) * 4000
              val chunk = if (max < message.length) {
                message.substring(i * 4000, max)
              } else {
                message.substring(i * 4000)
              }
              LogInstrumentation.d(tag, "chunk ${i + 1} of $chunksNumber:\n$chunk")
              i++
            }
          } else {
            LogInstrumentation.d(tag, message)
          }
        }
        dispatchLog(tag, message)
      } catch (exception: Exception) {
        logErrorWithThrowable("IB-BelmetorSDKLogger", exception.message, exception)
      }
    }

    /**
     * Builds a multi-line debug dump. It writes the constructor's text, hash and class, then the
     * name from eh1.s.c.w and the class of each declaration, starting at b() and following j_3()
     * until it returns null.
     */
    @JvmStatic
    public fun describeTypeConstructor(typeConstructor: th1.q0_2): String {
      val builder = StringBuilder()
      appendLineTo(builder, "type: $typeConstructor")
      appendLineTo(builder, "hashCode: ${typeConstructor.hashCode()}")
      appendLineTo(builder, "javaClass: ${typeConstructor.javaClass.canonicalName}")
      var declaration = typeConstructor.b()
      while (declaration != null) {
        appendLineTo(builder, "fqName: ${eh1.s.c.w(declaration)}")
        appendLineTo(builder, "javaClass: ${declaration.javaClass.canonicalName}")
        declaration = declaration.j_3()
      }
      return builder.toString()
    }

    /**
     * Every line passed in ends with a newline, so the dump above also ends with one.
     */
    @JvmStatic
    public fun appendLineTo(builder: StringBuilder, line: String) {
      builder.append(line)
      builder.append('\n')
    }

    /**
     * Removes .txt and parses the rest as a Long, so 12345.txt gives 12345. A null file, or a name
     * that is not a number such as notes.txt, gives -1. replace removes every ".txt" in the name,
     * not only the suffix.
     */
    @JvmStatic
    public fun parseTimestampFromFileName(file: File?): Long {
      if (file != null) {
        try {
          var name = file.name
          if (name.endsWith(".txt")) {
            name = name.replace(".txt", "")
          }
          return name.toLong()
        } catch (e: Exception) {
          return -1L
        }
      }
      return -1L
    }

    /**
     * Error level, gated by o5.a_2.k(1). Its own failure goes straight to the platform log instead
     * of through logErrorWithThrowable, so a failing dispatchLog is not entered again from the
     * handler.
     */
    @JvmStatic
    public fun logError(tag: String, message: String?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(1)) {
          LogInstrumentation.e(tag, message)
        }
        dispatchLog(tag, message)
      } catch (exception: Exception) {
        LogInstrumentation.e("BELMETOR-Core", exception.message, exception)
      }
    }

    /**
     * Works like logError but also passes throwable to the platform log. The queued record carries
     * only the message, not the throwable.
     */
    @JvmStatic
    public fun logErrorWithThrowable(tag: String, message: String?, throwable: Throwable?) {
      if (message == null) {
        return
      }

      try {
        if (o5.a_2.k(1)) {
          LogInstrumentation.e(tag, message, throwable)
        }
        dispatchLog(tag, message)
      } catch (exception: Exception) {
        LogInstrumentation.e("BELMETOR-Core", exception.message, exception)
      }
    }

    /**
     * Compares reflective types by structure across implementations. A Class equals a
     * GenericArrayType when their component types match. Parameterized types need equal owners,
     * raw types and arguments. Wildcards must match on both bound arrays. Type variables need the
     * same declaring object and the same name.
     */
    @JvmStatic
    public fun typesEqual(first: Type?, second: Type?): Boolean {
      if (first === second) {
        return true
      }
      if (first is Class<*>) {
        if (second is GenericArrayType) {
          return typesEqual(first.componentType, second.genericComponentType)
        }
        return first == second
      }
      if (first is ParameterizedType) {
        if (second !is ParameterizedType) {
          return false
        }
        // For s71.b_2, its own c array is compared instead of actualTypeArguments.
        val firstArguments = if (first is s71.b_2) first.c else first.actualTypeArguments
        val secondArguments = if (second is s71.b_2) second.c else second.actualTypeArguments
        return typesEqual(first.ownerType, second.ownerType) && first.rawType == second.rawType &&
            Arrays.equals(firstArguments, secondArguments)
      }
      if (first is GenericArrayType) {
        if (second is Class<*>) {
          return typesEqual(second.componentType, first.genericComponentType)
        }
        if (second !is GenericArrayType) {
          return false
        }
        return typesEqual(first.genericComponentType, second.genericComponentType)
      }
      if (first is WildcardType) {
        if (second !is WildcardType) {
          return false
        }
        return Arrays.equals(first.upperBounds, second.upperBounds) &&
            Arrays.equals(first.lowerBounds, second.lowerBounds)
      }
      if (first is TypeVariable<*>) {
        if (second !is TypeVariable<*>) {
          return false
        }
        if (first.genericDeclaration === second.genericDeclaration && first.name == second.name) {
          return true
        }
      }
      return false
    }

    // Escapes the bytes as in a C string literal, using octal for non-printable bytes.
    @JvmStatic
    public fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.h_2): String {
      // Capacity starts at the byte count, the smallest possible output, since each byte gives one
      // to four chars.
      val builder = StringBuilder(bytes.size())
      for (i in 0 until bytes.size()) {
        val value = bytes.e(i).toInt()
        when (value) {
          34 -> builder.append("\\\"")
          39 -> builder.append("\\'")
          92 -> builder.append("\\\\")
          7 -> builder.append("\\a")
          8 -> builder.append("\\b")
          9 -> builder.append("\\t")
          10 -> builder.append("\\n")
          11 -> builder.append("\\v")
          12 -> builder.append("\\f")
          13 -> builder.append("\\r")
          else -> {
            // Printable ASCII from space to tilde is copied as is.
            if (value >= 32 && value <= 126) {
              builder.append(value.toChar())
            } else {
              builder.append('\\')
              // Other bytes become a backslash and three octal digits taken from bits 7-6, 5-3 and
              // 2-0; adding 48 turns each digit into its char. Example: 27 gives \033.
              builder.append((((value ushr 6) and 3) + 48).toChar())
              builder.append((((value ushr 3) and 7) + 48).toChar())
              builder.append(((value and 7) + 48).toChar())
            }
          }
        }
      }
      return builder.toString()
    }

    /**
     * Reads two optional fields: actions as an nb1.c_2 whose e() is kept, and behaviors as an
     * nb1.b_2 passed to de0.f2_2.g. An absent field gives null in the result, not an error.
     */
    @JvmStatic
    @Throws(nb1.a_2::class)
    public fun parseBehaviorsAndActions(json: nb1.c_2): m91.m0_2 {
      val actionsValue = json.b("actions")
      val actions: nb1.c_2? = if (actionsValue == null) null else {
        val actionsType: KClass<*> = nb1.c_2::class
        // The target type is fixed to nb1.c_2, so the value is read through q().
        when (actionsType) {
          String::class -> actionsValue.r() as nb1.c_2
          CharSequence::class -> actionsValue.r() as nb1.c_2
          Boolean::class -> actionsValue.b(false) as nb1.c_2
          Long::class -> actionsValue.j(0L) as nb1.c_2
          bf1.g0::class -> bf1.g0(actionsValue.j(0L)) as nb1.c_2
          Double::class -> actionsValue.c(0.0) as nb1.c_2
          Float::class -> actionsValue.d(0.0f) as nb1.c_2
          java.lang.Integer::class -> actionsValue.f(0) as nb1.c_2
          Int::class -> actionsValue.f(0) as nb1.c_2
          bf1.d0_2::class -> bf1.d0_2(actionsValue.f(0)) as nb1.c_2
          nb1.b_2::class -> actionsValue.p() as nb1.c_2
          nb1.c_2::class -> actionsValue.q() as nb1.c_2
          nb1.g::class -> actionsValue as nb1.c_2
          else -> throw nb1.a_2("Invalid type '${nb1.c_2::class.java.simpleName}' for field 'actions'", 0)
        }
      }
      val actionsMap = actions?.e()
      val behaviorsValue = json.b("behaviors")
      val behaviors: nb1.b_2? = if (behaviorsValue == null) null else {
        val behaviorsType: KClass<*> = nb1.b_2::class
        // The target type is fixed to nb1.b_2, so the value is read through p().
        when (behaviorsType) {
          String::class -> behaviorsValue.r() as nb1.b_2
          CharSequence::class -> behaviorsValue.r() as nb1.b_2
          Boolean::class -> behaviorsValue.b(false) as nb1.b_2
          Long::class -> behaviorsValue.j(0L) as nb1.b_2
          bf1.g0::class -> bf1.g0(behaviorsValue.j(0L)) as nb1.b_2
          Double::class -> behaviorsValue.c(0.0) as nb1.b_2
          Float::class -> behaviorsValue.d(0.0f) as nb1.b_2
          java.lang.Integer::class -> behaviorsValue.f(0) as nb1.b_2
          Int::class -> behaviorsValue.f(0) as nb1.b_2
          bf1.d0_2::class -> bf1.d0_2(behaviorsValue.f(0)) as nb1.b_2
          nb1.b_2::class -> behaviorsValue.p() as nb1.b_2
          nb1.c_2::class -> behaviorsValue.q() as nb1.b_2
          nb1.g::class -> behaviorsValue as nb1.b_2
          else -> throw nb1.a_2("Invalid type '${nb1.b_2::class.java.simpleName}' for field 'behaviors'", 0)
        }
      }
      val behaviorList = if (behaviors != null) de0.f2_2.g(behaviors) else null
      return m91.m0_2(actionsMap, behaviorList)
    }
  }
}
