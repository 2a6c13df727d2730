/*
 * Static helpers used across the app: serializer builders, coroutine error routing, drag-direction
 * math, slash-delimited class lists, reader draining, text and typeface styling, widget toggling,
 * crash directory paths, stack-frame filtering, resource closing, article mapping, member
 * signature keys, a background looper and type erasure. Most helpers stand alone. The links
 * between them are readAllText relying on copyAllTo, isPositiveDirection on mainAxisOffset,
 * sessionCrashDirectory on crashesDirectory, and the style helpers on resetTypefaceStyle.
 * classifierErasure and typeErasure call each other recursively through type-parameter bounds. The
 * only shared state is the companion's looper, which backgroundLooper fills once.
 */
package app.belmetor.core

import activity.BackCallback
import activity.BackDispatcher
import activity.BarStyle
import activity.EdgeToEdge
import activity.NightModeCheck
import ai.belmetor.bug.j_2
import android.content.ComponentName
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.Spanned
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import article.ArticleRecord
import com.priraro.liskov.MainApplication
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver
import com.google.android.gms.internal.ads.j81_2
import com.google.android.gms.internal.measurement.k4_2
import compat.CloseCompat
import constraints.Anchor
import constraints.AnchorLink
import constraints.ConstrainScope
import coroutines.CoroutineExceptions
import descriptors.ClassDecl
import descriptors.DeclKind
import errors.GlobalExceptionHandlers
import fonts.Font
import fonts.ResourceFont
import fonts.Weight
import fragments.HostActivity
import fragments.Page
import fragments.PageManager
import fragments.PageTransaction
import gestures.DragState
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.b1_2
import kotlin.jvm.internal.x0_2
import lang.Exceptions
import lang.UnmatchedBranchError
import layout.ScrollAxis
import lifecycle.LifecycleHolder
import app.logging.Logger
import members.MemberSignature
import parsing.ArticleParser
import reflect.ClassReference
import reflect.Classifier
import reflect.TypeParameter
import reflect.TypeReference
import reflectimpl.TypeImpl
import reflection.SignatureKey
import app.serialization2.Serializer
import serialization.builtins.BuiltinSerializer
import serialization.builtins.ElementListSerializer
import serialization.builtins.KeyValueSerializer
import serialization.builtins.OptionalSerializer
import serialization.builtins.TypedArraySerializer
import settings.UiSettings
import signatures.FieldSignature
import signatures.MethodSignature
import stacktrace.StackElement
import strings.StringConcat
import subscription.SubscriptionTier
import text.Joiner
import threads.NamedHandlerThread

abstract class AppUtils {

  abstract fun isEnabled(): Boolean

  abstract fun setExpanded(expanded: Boolean)

  abstract fun setEnabled(enabled: Boolean)

  abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

  abstract fun wrapInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter>

  companion object {
    // Holds the background looper; it stays null until backgroundLooper first runs and is then
    // reused by every later caller.
    @JvmField
    var looper: Looper? = null

    const val MODE_NONE = 0

    const val FLAG_NONE = 0

    @JvmStatic
    fun Serializer.nullable(): Serializer {
      // Returning this for a serializer whose descriptor is already nullable keeps an optional
      // wrapper from being nested inside another.
      if (descriptor.isNullable()) return this
      return OptionalSerializer(this)
    }

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, throwable: Throwable) {
      // Cancellation is normal coroutine shutdown, so it is never reported.
      if (throwable is CancellationException) return
      try {
        GlobalExceptionHandlers.handle(throwable)
      } catch (th: Throwable) {
        // If a global handler itself throws, that failure is attached to the original throwable as
        // suppressed, and the original still reaches the uncaught handler.
        Exceptions.addSuppressed(throwable, th)
        CoroutineExceptions.handleUncaught(context, throwable)
      }
    }

    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
      if (!condition) {
        // The message is formatted only when the condition fails, so a passing check never pays
        // for String.format.
        throw AssertionError("hardAssert failed: " + String.format(format, *args))
      }
    }

    @JvmStatic
    fun isPositiveDirection(state: DragState, delta: Float): Boolean {
      val reverse = state.config().reverseDirection
      // With delta use the delta's sign is inverted; otherwise the current main-axis offset
      // decides. For example, delta 5 gives -5, which is not positive.
      val positive = (if (state.usesDelta()) -delta else mainAxisOffset(state)) > 0.0f
      // This is true exactly when positive equals reverse: with delta 5 and reverse false,
      // positive is false, so the result is true.
      return positive && reverse || !positive && !reverse
    }

    @JvmStatic
    fun linkTo(scope: ConstrainScope, anchor: Anchor) {
      // The link is only queued on the scope's task list with zero offsets and is applied later by
      // whoever runs those tasks.
      scope.tasks.add(AnchorLink(scope, anchor, 0, 0, 0))
    }

    @JvmStatic
    fun joinClasses(strings: List<String>): String {
      // An empty list yields "/", which splitClasses turns back into an empty list.
      if (strings.isEmpty()) return "/"
      val classNames = StringBuilder()
      var notLambda = true
      for (className in strings) {
        // A slash goes before every name except the first, so ["a","b"] becomes "a/b" with no
        // leading or trailing slash.
        if (!notLambda) classNames.append("/")
        classNames.append(className)
        notLambda = false
      }
      return classNames.toString()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun Reader.readAllLines(): ArrayList<String> {
      val lines = ArrayList<String>()
      forEachLine { s -> lines.add(s) }
      return lines
    }

    @JvmStatic
    fun Reader.readAllText(): String {
      val writer = StringWriter()
      copyAllTo(writer)
      return writer.toString()
    }

    @JvmStatic
    fun isSpanStartAt(text: CharSequence?, span: Any?, position: Int): Boolean {
      return text is Spanned && text.getSpanStart(span) == position
    }

    @JvmStatic
    fun b1_2.loadSerializer() {
      BuiltinSerializer
    }

    @JvmStatic
    fun setLineHeight(textView: TextView, lineHeight: Int) {
      k4_2.j(lineHeight)
      val fontHeight = textView.paint.getFontMetricsInt(null)
      // Only the difference from the font's natural height is added as extra spacing: a line
      // height of 24 over a font height of 19 adds 5. When the two are equal, the current spacing
      // is left as it is.
      if (lineHeight != fontHeight) textView.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }

    @JvmStatic
    fun setWidgetEnabledState(application: MainApplication, changeState: Int) {
      try {
        val componentName = ComponentName(
          application,
          TwibGlanceAppWidgetReceiver::class.java
        )
        // Failures here are caught and logged below, so a caller is never interrupted by a
        // package-manager error.
        application.packageManager.setComponentEnabledSetting(componentName, changeState, 1)
        // The label serves only the log message; any value other than 1 or 2 is logged as unknown
        // after the call has already been made.
        val str = when (changeState) {
          1 -> "enabled"
          2 -> "disabled"
          else -> "unknown"
        }
        Logger.tree.info("Widget $str successfully")
      } catch (e: Exception) {
        Logger.tree.error(e, "Failed to change widget state")
      }
    }

    @JvmStatic
    fun splitClasses(str: String): ArrayList<String> {
      val delimiters = str.split("/").toTypedArray()
      val splitted: ArrayList<String> = ArrayList()
      for (j in delimiters) {
        // Empty segments are dropped, so "/a//b/" yields ["a","b"].
        if (j != "") {
          splitted.add(j)
        }
      }
      return splitted
    }

    @JvmStatic
    fun resolveTypefaceForStyle(id: Int, valueToResolve: Any?, targetTypeface: Font, fontVariation: Weight, buttonStyle: Int): Any? {
      // Values that are not typefaces pass through unchanged.
      if (valueToResolve !is Typeface) return valueToResolve
      // Bold is synthesized only when the requested weight reaches the threshold and the font's own weight does not
      val z2 = (id and 1) != 0 && (targetTypeface as ResourceFont).weight != fontVariation &&
        fontVariation >= Weight.BOLD_THRESHOLD && (targetTypeface as ResourceFont).weight < Weight.BOLD_THRESHOLD
      // Bit 2 of id requests a style change, made only when the requested style differs from the
      // font's own style.
      val z3 = (id and 2) != 0 && buttonStyle != (targetTypeface as ResourceFont).style
      if (!z3 && !z2) return valueToResolve
      val i = if (z2) fontVariation.value else (targetTypeface as ResourceFont).weight.value
      val italic = if (z3) buttonStyle == 1 else (targetTypeface as ResourceFont).style == 1
      // The weight and italic flag each come from the request when their bit applies and from the
      // font otherwise.
      return Typeface.create(valueToResolve, i, italic)
    }

    @JvmStatic
    fun arraySerializer(kClass: ClassReference, elementSerializer: Serializer): TypedArraySerializer =
      TypedArraySerializer(kClass, elementSerializer)

    @JvmStatic
    fun listSerializer(elementSerializer: Serializer): ElementListSerializer =
      ElementListSerializer(elementSerializer, 0)

    @JvmStatic
    fun mapSerializer(keySerializer: Serializer, valueSerializer: Serializer): KeyValueSerializer =
      KeyValueSerializer(keySerializer, valueSerializer, 1)

    @JvmStatic
    fun crashesDirectory(baseDirectory: File): File = File(baseDirectory.absolutePath + File.separator + "crashes")

    @JvmStatic
    fun sessionCrashDirectory(baseDirectory: File, sessionId: String): File =
      File(crashesDirectory(baseDirectory).absolutePath + File.separator + sessionId)

    @JvmStatic
    fun isExcludedFrame(frame: StackElement?, ignored: HashSet<StackElement>?): Boolean {
      // Frames without a class name are never excluded.
      if (frame == null) return false
      val className = frame.className ?: return false
      // Frames from these networking packages are always excluded, whatever the ignore set holds.
      if (className.startsWith("java.net") || className.startsWith("javax.net") || className.startsWith("ai.belmetor.library.networkv2")) return true
      if (ignored == null) return false
      for (element in ignored) {
        // A null module, method or file name in an ignore entry acts as a wildcard. The class name
        // must be present and match exactly.
        val z: Boolean = element.moduleName == null || element.moduleName == frame.moduleName
        val z2: Boolean = element.methodName == null || element.methodName == frame.methodName
        val z3: Boolean = element.fileName == null || element.fileName == frame.fileName
        val z4: Boolean = element.className != null && element.className == frame.className
        if (z && z2 && z3 && z4) return true
      }
      return false
    }

    @JvmStatic
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
      val value: Any?
      if (parcel.readInt() != 0) {
        value = creator.createFromParcel(parcel)
      } else {
        value = null
      }
      return value
    }

    @JvmStatic
    fun BackDispatcher.composeBack(lifecycleOwner: LifecycleHolder?, onBackPressed: Function1<Any?, Unit>) {
      val callback = BackCallback(onBackPressed, 0)
      // Binding the callback to a lifecycle owner lets the dispatcher tie it to that lifecycle;
      // without one it stays registered until removed.
      if (lifecycleOwner != null) {
        addCallback(lifecycleOwner, callback)
        return
      }
      addCallback(callback)
    }

    @JvmStatic
    fun applyButtonStyle(button: Button?, habitInteractionStyle: j_2?) {
      if (button != null) {
        UiSettings.getInstance()
        val color = UiSettings.primaryColor()
        // A primary color of -1 leaves the button's current text color untouched.
        if (color != -1) button.setTextColor(color)
        if (habitInteractionStyle != null) {
          button.setTypeface(button.typeface, 0)
        }
      }
    }

    @JvmStatic
    fun applyTextStyle(textView: TextView?, habitInteractionStyle: j_2?) {
      if (habitInteractionStyle != null) {
        resetTypefaceStyle(textView)
      }
    }

    @JvmStatic
    fun applyLabelStyle(textView: TextView?, habitInteractionStyle: j_2?) {
      if (habitInteractionStyle != null) {
        resetTypefaceStyle(textView)
      }
    }

    @JvmStatic
    fun resetTypefaceStyle(textView: TextView?) {
      if (textView != null) {
        textView.setTypeface(textView.typeface, 0)
      }
    }

    @JvmStatic
    fun Page.applySystemBars(selector: SubscriptionTier?) {
      (hostActivity() as HostActivity).setFullscreenTheme(selector == SubscriptionTier.INSIDER)
    }

    @JvmStatic
    fun breakpointWidth(sizeClass: Int): Float {
      return when (sizeClass) {
        // Size class 2 maps to 840, size class 1 to 600, and any other value to 0.
        2 -> 840.0f
        1 -> 600.0f
        else -> 0.0f
      }
    }

    @JvmStatic
    fun PageManager.dismissDialog() {
      val transaction = PageTransaction(this)
      val dialog = findByTag("Dialog")
      if (dialog != null) {
        transaction.remove(dialog)
      }
      // The transaction is committed even when no tag matches, in which case it is empty.
      transaction.commit()
    }

    @JvmStatic
    fun closeFinally(closeable: AutoCloseable?, th: Throwable?) {
      if (closeable == null) return
      // When a throwable is already in flight, close failures are added to it as suppressed
      // instead of replacing it.
      if (th != null) {
        try {
          CloseCompat.close(closeable)
        } catch (th2: Throwable) {
          Exceptions.addSuppressed(th, th2)
        }
        return
      }
      if (closeable is AutoCloseable) {
        // Without a pending throwable, an exception from close propagates to the caller.
        closeable.close()
      } else if (closeable is ExecutorService) {
        if (closeable !== ForkJoinPool.commonPool()) {
          var terminated = closeable.isTerminated
          if (!terminated) {
            closeable.shutdown()
            var interrupted = false
            while (!terminated) {
              try {
                terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
              } catch (e: InterruptedException) {
                if (!interrupted) {
                  closeable.shutdownNow()
                  interrupted = true
                }
              }
            }
            if (interrupted) {
              Thread.currentThread().interrupt()
            }
          }
        }
      } else {
        if (closeable !is TypedArray) {
          throw IllegalArgumentException()
        }
        closeable.recycle()
      }
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
      if (context == null) {
        // Without a context the dp value is returned unscaled.
        return dp.toInt()
      }
      // toInt truncates toward zero, so a scaled 10.7 becomes 10.
      return TypedValue.applyDimension(1, dp, context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun Reader.copyAllTo(out: StringWriter) {
      val buffer = CharArray(8192)
      var count = this.read(buffer)
      // The loop stops only when read returns a negative count at end of stream; each chunk of up
      // to 8192 chars is written as it arrives.
      while (count >= 0) {
        out.write(buffer, 0, count)
        count = this.read(buffer)
      }
    }

    @JvmStatic
    fun toArticleEntityData(articleData: ArticleRecord): ArticleEntityData {
      // Body-derived values such as blocks, links, layout and chapters come from the parser, and
      // the metadata comes from details().
      val parts = ArticleParser.parse(articleData)
      val id = articleData.details().id
      val url = articleData.details().url
      val headline = articleData.details().headline
      val subheadline = articleData.details().subheadline
      val rubric = articleData.details().rubric
      val kind = articleData.details().kind
      val brand = articleData.details().brand
      val tags = articleData.details().tags
      val identity = articleData.details().identity
      val status = articleData.details().status
      val locked = articleData.details().locked
      val image = articleData.details().image
      val audio = articleData.details().audio
      val section = articleData.details().section
      val topics = articleData.details().topics
      val related = articleData.details().related
      val source = articleData.details().source
      val wordCount = articleData.details().wordCount
      val print = articleData.details().print
      val datePublished = articleData.details().datePublished
      val dateModified = articleData.details().dateModified
      val dateline = articleData.details().dateline
      val flyTitle = articleData.details().flyTitle
      val byline = articleData.details().byline
      val imageCaption = articleData.details().imageCaption
      val location = articleData.details().location
      val blocks = parts.blocks
      val footnotes = parts.footnotes
      val links = parts.links
      val keywords = parts.keywords
      val layout = parts.layout
      val ads = parts.ads
      val live = articleData.details().isLive
      val teaserTitle = articleData.details().teaserTitle
      val teaserSubtitle = articleData.details().teaserSubtitle
      val teaserImageUrl = articleData.details().teaserImageUrl
      val podcastUrl = articleData.details().podcastUrl
      val podcastTitle = articleData.details().podcastTitle
      val teaserBackgroundColor = articleData.details().teaserBackgroundColor
      val hasAudio = articleData.details().hasAudio
      val showId = articleData.details().showId
      val episodeId = articleData.details().episodeId
      val transcriptUrl = articleData.details().transcriptUrl
      val podcastId = parts.podcastId
      val showQnA = parts.showQnA
      val chapters = parts.chapters
      // The arguments are positional and must follow the constructor's parameter order. Here
      // keywords sits after related, podcastTitle comes before podcastUrl, and null is passed
      // right after live.
      return ArticleEntityData(
        id, url, headline, subheadline, rubric, kind, brand, tags, identity, status, locked, image, audio,
        section, topics, related, keywords, source, wordCount, print, datePublished, dateModified, dateline,
        flyTitle, byline, imageCaption, location, live, null, blocks, footnotes, links, layout, ads,
        teaserTitle, teaserSubtitle, teaserImageUrl, podcastTitle, podcastUrl, teaserBackgroundColor,
        hasAudio, showId, episodeId, transcriptUrl, podcastId, showQnA, chapters
      )
    }

    @JvmStatic
    fun mainAxisOffset(state: DragState): Float {
      // The offset packs the horizontal component in the high 32 bits and the vertical one in the low 32 bits
      if (state.config().orientation == ScrollAxis.Horizontal) {
        // Float.fromBits reinterprets the 32 raw bits as a float rather than converting the
        // integer value numerically.
        return Float.fromBits((state.offset() shr 32).toInt())
      }
      return Float.fromBits((state.offset() and 0xffffffffL).toInt())
    }

    @JvmStatic
    fun HostActivity.setFullscreenTheme(insider: Boolean) {
      // Light system bars only for non-insider users while night mode is off
      val style = if (!insider && (resources.configuration.uiMode and 0x30) == 16) {
        BarStyle(-1, -1, 1, NightModeCheck.LIGHT)
      } else {
        BarStyle(-16777216, -16777216, 2, NightModeCheck.DARK)
      }
      EdgeToEdge.enable(this, style, style)
    }

    @JvmStatic
    fun signatureKey(signature: MemberSignature): SignatureKey {
      if (signature is MethodSignature) {
        // Method keys join the name and descriptor directly, while field keys put '#' between
        // them, so the two kinds stay distinguishable.
        return SignatureKey(StringConcat.concat(signature.name, signature.desc))
      }
      if (signature !is FieldSignature) {
        throw UnmatchedBranchError(0)
      }
      return SignatureKey(Joiner.join('#', signature.name, signature.desc))
    }

    @JvmStatic
    fun backgroundLooper(): Looper? {
      // Double-checked locking: the unsynchronized check skips the lock once the looper exists,
      // and the check inside the lock keeps two racing callers from each starting a thread.
      if (looper == null) {
        synchronized(AppUtils::class.java) {
          if (looper == null) {
            val thread = NamedHandlerThread("background")
            // The thread is started before its looper is read.
            thread.start()
            looper = thread.looper
          }
        }
      }
      return looper
    }

    @JvmStatic
    fun Classifier.classifierErasure(): ClassReference {
      if (this is ClassReference) return this
      if (this !is TypeParameter) {
        throw j81_2("Cannot calculate JVM erasure for type: $this")
      }
      val bounds = upperBounds
      // Prefer the first bound that is a class other than an interface or annotation
      val bound = bounds.firstOrNull {
        val declaration = (it as TypeImpl).type.typeConstructor().declaration()
        val classDecl = declaration as? ClassDecl
        classDecl != null && classDecl.kind() != DeclKind.INTERFACE && classDecl.kind() != DeclKind.ANNOTATION_CLASS
      } ?: bounds.firstOrNull()
      if (bound != null) {
        // The bound is erased recursively, so a parameter bounded by another parameter resolves
        // through that parameter's own bounds.
        return bound.typeErasure()
      }
      // A parameter with no bounds erases to Any.
      return x0_2.a.b(Any::class.java)
    }

    @JvmStatic
    fun TypeReference.typeErasure(): ClassReference {
      // A type with no classifier cannot be erased and throws the same error as an unsupported
      // classifier.
      return classifier()?.classifierErasure()
        ?: throw j81_2("Cannot calculate JVM erasure for type: $this")
    }
  }
}
