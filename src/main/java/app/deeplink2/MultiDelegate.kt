/*
 * Lets one object fill many unrelated callback and interface roles: it holds a single untyped
 * delegate, and each method casts that delegate to the type its role needs. The constructor you
 * pick decides which methods can work. Kind 4 gives the deque that release refills, and any other
 * kind gives the DefaultProvider that provider returns. The typed constructors store the
 * repositories used by isSupportedDeeplink, update and getVideo. The descriptor visitors form one
 * rendering path: accessors go through renderAccessor, which may call renderFunction, and every
 * renderer method appends to the caller's StringBuilder through a DescriptorRenderer delegate.
 * Other methods fill a HeaderReader from annotation arguments, post load results, register event
 * listeners, post a notification when playback can't resume, and turn a Trace into a TraceMetric
 * recursively.
 */
package app.deeplink2

import adloading.AdLoadResult
import android.app.NotificationChannel
import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Pair
import android.webkit.WebView
import animation.AnimationClock
import appevents.OnEventListener
import app.articles2.ArticleRepository
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor
import boundary.BoundaryReflection
import builtins.BuiltInNames
import builtins.BuiltIns
import callbacks.ResultCallback
import com.priraro.lamarr.R
import com.priraro.liskov.player.session.AudioSessionService
import com.google.android.gms.internal.ads.an1
import com.google.android.gms.internal.ads.c90_2
import com.google.android.gms.internal.ads.qa1_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.zw0
import com.google.android.gms.internal.measurement.a1
import com.google.android.gms.internal.measurement.i1
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.internal.measurement.l1
import com.google.firebase.perf.metrics.Trace
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import constants.ClassLiteralValue
import deeplink.DeeplinkRepository
import descriptorimpl.AccessorDescriptorImpl
import descriptorimpl.ClassDescriptorImpl
import descriptorimpl.ConstructorDescriptorImpl
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.GetterDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.SetterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.ClassKind
import descriptors.DeclarationDescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.TypeAliasDescriptor
import display.AnimationSettings
import androidx.media3.exoplayer.util.EventLogger
import eventlog.EventLoggerImpl
import eventrequest.EventRequest
import events.Event
import fields.FieldDescriptor
import header.HeaderKind
import header.HeaderReader
import header.StringArrayCollector
import images.ImageCallback
import items.ConstantItem
import items.Item
import items.ItemLookup
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.t0_2
import names.ClassId
import names.Name
import names.SpecialNames
import notifications.BigTextStyle
import notifications.NotificationBuilder
import notifications.NotificationManagerWrapper
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import perfcounter.Counter
import perfproto.TraceMetric
import perfsession.PerfSession
import pooling.PooledParser
import providers.DefaultProvider
import providers.ProviderSource
import reduce.Reducer
import refresh.Refresher
import renderer.AccessorRenderingPolicy
import renderer.DescriptorRenderer
import renderer.ParameterNameFunction
import renderer.RendererModifier
import renderer.RendererOptions
import renderer.TypeRenderFunction
import resolve.DescriptorUtils
import session.SessionListener
import settings.SettingsRepository
import split.SplitIterator
import split.SplitStrategy
import splitter.Splitter
import types.KotlinType
import v4.ImageTarget
import app.coroutine5.VideoRepository
import videoplayer.VideoPlayerConfigRepository
import videousecase.VideoRequest

/**
 * Nothing is checked when the object is built. A method whose cast doesn't match the stored
 * delegate throws ClassCastException when it is called, so a maintainer must pair each instance
 * only with the roles its delegate supports.
 */
public class MultiDelegate : WebViewProviderFactory, ProviderSource, ImageCallback, SplitStrategy, t81_2<Any?>,
    AnnotationArgumentVisitor, Reducer, ResultCallback, ItemLookup, SessionListener,
    DeclarationDescriptorVisitor<Unit, StringBuilder> {

    /**
     * Holds whichever collaborator a constructor received, or null after the no-argument
     * constructor. Every cast below reads this field again, so reassigning it changes the type all
     * later calls expect.
     */
    @JvmField
    public var delegate: Any? = null

    public constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Kind 4 stores an empty ArrayDeque for release to offer pooled parsers into. Every other
     * value, including negatives, stores DefaultProvider.INSTANCE, which provider() returns.
     */
    public constructor(kind: Int) {
        when (kind) {
            4 -> delegate = ArrayDeque<Any?>(0)
            else -> delegate = DefaultProvider.INSTANCE
        }
    }

    public constructor(deeplinkRepository: DeeplinkRepository) {
        delegate = deeplinkRepository
    }

    public constructor(settingsRepository: SettingsRepository) {
        delegate = settingsRepository
    }

    public constructor(videoPlayerConfigRepository: VideoPlayerConfigRepository) {
        delegate = videoPlayerConfigRepository
    }

    public constructor(videoRepository: VideoRepository) {
        delegate = videoRepository
    }

    public constructor(articleRepository: ArticleRepository) {
        delegate = articleRepository
    }

    /**
     * Leaves delegate null. Methods that cast it to a non-null type then fail. The visitor
     * callbacks with empty bodies, label, iterator and visitArray never read it.
     */
    public constructor()

    /**
     * Passes this instance as the strategy, so the iterator can call back into this object;
     * delegate is not consulted.
     */
    public override fun iterator(splitter: Splitter, charSequence: CharSequence): SplitIterator {
        return SplitIterator(this, splitter, charSequence, 0)
    }

    /**
     * Works only on an instance built with a kind other than 4, because the result is returned as
     * a () -> Unit function value.
     */
    public override fun provider(): () -> Unit {
        return delegate as DefaultProvider
    }

    /**
     * The cast only checks that delegate is an AnimationClock, throwing otherwise. The result is
     * the global duration scale times the duration, truncated toward zero: a scale of 0.5 and 300
     * gives 150, and a scale of 0 gives 0.
     */
    public fun scaleDuration(duration: Long): Long {
        delegate as AnimationClock
        return (AnimationSettings.getInstance().durationScale * duration).toLong()
    }

    public override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptorImpl,
        builder: StringBuilder,
    ) {
        // Uses the shared static property renderer with this instance's DescriptorRenderer, so
        // property output matches what renderAccessor produces for "getter for" and "setter for".
        DescriptorRenderer.renderProperty(delegate as DescriptorRenderer, descriptor, builder)
    }

    /**
     * Renders a constructor signature in a fixed order: annotations, visibility, member kind,
     * optional keyword and class name, parameters, an optional delegation call, then the where
     * clause.
     */
    public override fun visitConstructorDescriptor(
        constructorDescriptor: ConstructorDescriptorImpl,
        builder: StringBuilder,
    ) {
        val isPrimary = constructorDescriptor.isPrimary
        val renderer = delegate as DescriptorRenderer
        renderer.renderAnnotations(builder, constructorDescriptor, null)
        val options = renderer.options

        // Visibility of constructors of sealed classes is only rendered when the option asks for it
        val visibilityRendered: Boolean =
            if (options.renderDefaultVisibility.getValue(
                    options,
                    RendererOptions.PROPERTIES[13]
                ) as Boolean || constructorDescriptor.constructedClass.modality != Modality.SEALED
            ) {
                // renderVisibility reports whether it actually wrote anything. That flag, not the
                // option, decides below whether the "constructor" keyword may be dropped.
                renderer.renderVisibility(constructorDescriptor.visibility, builder)
            } else {
                false
            }

        renderer.renderMemberKind(builder, constructorDescriptor)
        // The keyword is dropped only for a primary constructor when the option is off and no
        // visibility was written. For example, a primary constructor whose default visibility was
        // not printed renders as just its parameter list, while a private primary one keeps
        // "private constructor".
        val renderKeyword = if (!(options.renderConstructorKeyword.getValue(
                options,
                RendererOptions.PROPERTIES[40]
            ) as Boolean) && isPrimary && !visibilityRendered) false else true
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val containingDeclaration = constructorDescriptor.containingDeclaration
        // With this option the class name, and later the where clause, appear as if the
        // constructor were a function named after its class. The space is written only when the
        // keyword came before it.
        if (options.renderConstructorWithClassName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }

            renderer.renderName(containingDeclaration, builder, true)
            renderer.renderTypeParameters(constructorDescriptor.typeParameters, builder, false)
        }

        renderer.renderValueParameters(
            constructorDescriptor.valueParameters,
            constructorDescriptor.hasSynthesizedParameterNames(),
            builder
        )
        // Secondary constructors can be shown as delegating to the primary one. This needs a
        // containing declaration that actually has a primary constructor, otherwise nothing is
        // added.
        if (options.secondaryConstructorsAsPrimary.getValue(
                options,
                RendererOptions.PROPERTIES[15]
            ) as Boolean && !isPrimary && containingDeclaration != null
        ) {
            val primaryConstructor = containingDeclaration.unsubstitutedPrimaryConstructor
            if (primaryConstructor != null) {
                val primaryParameters = (primaryConstructor as FunctionDescriptorImpl).valueParameters

                // Parameters without a default value and without vararg are passed on to this(...)
                val collection = ArrayList<ValueParameterDescriptorImpl>()
                for (item in primaryParameters) {
                    val parameter = item as ValueParameterDescriptorImpl
                    if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                        collection.add(parameter)
                    }
                }

                // For a primary constructor (a: Int, b: Int = 0, vararg c: Int) this appends " :
                // this(a)". If every parameter has a default or is vararg, nothing is appended at
                // all.
                if (!collection.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(
                        collection.joinToString(
                            ", ",
                            "(",
                            ")",
                            transform = ParameterNameFunction.INSTANCE
                        )
                    )
                }
            }
        }
        // Checked a second time because the where suffix must come after the parameters and any
        // delegation call that were appended in between.
        if (options.renderConstructorWithClassName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            renderer.renderWhereSuffix(constructorDescriptor.typeParameters, builder)
        }
    }

    /**
     * Getters and setters share renderAccessor; only the label word passed in differs.
     */
    public override fun visitPropertyGetterDescriptor(
        descriptor: GetterDescriptorImpl,
        builder: StringBuilder,
    ) {
        renderAccessor(descriptor, builder, "getter")
    }

    public override fun visitPropertySetterDescriptor(
        descriptor: SetterDescriptorImpl,
        builder: StringBuilder,
    ) {
        renderAccessor(descriptor, builder, "setter")
    }

    /**
     * Goes straight to renderFunction, so a function reached through the visitor renders exactly
     * like one rendered directly.
     */
    public override fun visitFunctionDescriptor(
        function: FunctionDescriptor,
        builder: StringBuilder,
    ) {
        renderFunction(function, builder)
    }

    /**
     * Class literal arguments are ignored by this visitor.
     */
    public override fun visitClassLiteral(
        fqName: Name,
        name: ClassLiteralValue,
    ) {
    }

    /**
     * Returning null gives no visitor for nested annotation arguments, so this object collects
     * none of them.
     */
    public override fun visitAnnotation(
        classId: ClassId,
        packageFqName: Name,
    ): AnnotationArgumentVisitor? {
        return null
    }

    public override fun visitEnd() {
    }

    /**
     * Ignores the position and returns the same ConstantItem for every index.
     */
    public override fun get(
        itemPosition: Int,
    ): Item {
        return delegate as ConstantItem
    }

    /**
     * Success callback. The load result is wrapped and passed to O1 while holding the monitor of
     * the service object, so it cannot interleave with v or with any other code that locks the
     * same object.
     */
    public override fun s(value: Any?) {
        val service: an1 = delegate as c90_2
        val result = value as AdLoadResult
        synchronized(service) {
            service.O1(zw0(result, 18))
        }
    }

    /**
     * Failure callback. Only the throwable's message is passed on, and it may be null. The locking
     * matches s.
     */
    public override fun v(t: Throwable) {
        val service: an1 = delegate as c90_2
        val message = t.message
        synchronized(service) {
            service.O1(qa1_2(message, 7))
        }
    }

    /**
     * Suspends until the settings repository finishes its update; skipCache is passed through
     * unchanged.
     */
    public suspend fun update(
        skipCache: Boolean,
    ) {
        (delegate as SettingsRepository).update(skipCache)
    }

    /**
     * Fills the HeaderReader delegate from one annotation argument chosen by its name. A known
     * name whose value has the wrong type, and any unknown name, falls through without storing
     * anything, so earlier values on the reader stay as they were.
     */
    public override fun visit(
        name: Name,
        value: Any?,
    ) {
        val reader = delegate as HeaderReader
        val nameStr = name.asString()
        if ("k" == nameStr) {
            if (value is Int) {
                // An id that is missing from the byId lookup sets the kind to UNKNOWN instead of
                // null.
                val kind = HeaderKind.byId.get(value) as HeaderKind?
                reader.kind = kind ?: HeaderKind.UNKNOWN
                return
            }
        } else if ("mv" == nameStr) {
            if (value is IntArray) {
                reader.metadataVersion = value
                return
            }
        } else if ("xs" == nameStr) {
            if (value is String) {
                // An empty string is skipped, so the reader keeps its previous extra string.
                if (value.length > 0) {
                    reader.extraString = value
                    return
                }
            }
        } else if ("xi" == nameStr) {
            if (value is Int) {
                reader.extraInt = value
                return
            }
        } else if ("pn" == nameStr) {
            // "pn" is recognised but not stored
            return
        }
    }

    /**
     * Returns a collector that writes back through this object: slot 0 for "d1" and slot 1 for
     * "d2". Every other array name gets null.
     */
    public override fun visitArray(proto: Name): AnnotationArrayArgumentVisitor? {
        val nameStr = proto.asString()
        if ("d1" == nameStr) {
            return StringArrayCollector(this, 0)
        } else if ("d2" == nameStr) {
            return StringArrayCollector(this, 1)
        }
        return null
    }

    /**
     * Needs a delegate that is a Refresher; no typed constructor stores one, so it must come from
     * the Any? constructor.
     */
    public suspend fun refresh() {
        (delegate as Refresher).refresh()
    }

    /**
     * Only the request's id reaches the repository; the other request fields are not used here.
     */
    public suspend fun getVideo(
        params: VideoRequest,
    ): Result<Any?> {
        return (delegate as VideoRepository).getVideo(params.id)
    }

    /**
     * Returns true for two URL forms and false for everything else, including a URL with no
     * scheme. The cast only checks that delegate is a DeeplinkRepository.
     */
    public fun isSupportedDeeplink(url: String): Boolean {
        delegate as DeeplinkRepository
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (scheme != null) {
            if (scheme == "com.priraro.lamarr") {
                val authority = uri.authority
                if (authority != null) {
                    return listOf("topic", "bookmarks").contains(authority)
                }
            } else if (scheme == "https") {
                // For https, a true result from j4.p rejects the URL at once. Otherwise the full
                // URL string is searched for a /topics/ segment followed by at least one non-slash
                // character.
                if (!j4.p(uri.toString())) {
                    if (Regex("\\/topics\\/([^\\/]+)").find(
                            uri.toString()
                        ) == null
                    ) {
                        if (Regex("\\/for-you(?:\\/.*)?").find(uri.toString()) == null) {
                            return false
                        }
                        return true
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Appends a class header to the builder: modifiers and kind keyword, name or companion label,
     * type parameters, primary constructor, supertypes and where clause. It always returns Unit.
     */
    public fun renderClass(
        descriptor: ClassDescriptorImpl,
        builder: StringBuilder,
    ): Any {
        val renderer = delegate as DescriptorRenderer
        val options = renderer.options
        // Enum entries are flagged here because they skip visibility, type parameters, constructor
        // and supertypes below.
        val isEnumEntry = if (descriptor.kind == ClassKind.ENUM_ENTRY) 1 else 0
        // When rendering starts from the name, all annotations, modifiers and the kind keyword are
        // left out.
        if (!renderer.startsFromName()) {
            renderer.renderAnnotations(builder, descriptor, null)
            renderer.renderContextReceivers(descriptor.contextReceivers, builder)
            if (isEnumEntry == 0) {
                renderer.renderVisibility(descriptor.visibility, builder)
            }
            // Modality is left out where it is implied: an abstract interface gets no "abstract",
            // and a final singleton such as an object gets no "final". A final class still passes
            // this test and goes to renderModality with the default modality for comparison.
            if ((descriptor.kind != ClassKind.INTERFACE || descriptor.modality != Modality.ABSTRACT) &&
                (!descriptor.kind.isSingleton() || descriptor.modality != Modality.FINAL)
            ) {
                renderer.renderModality(descriptor.modality, builder, DescriptorRenderer.defaultModality(descriptor))
            }

            renderer.renderMemberModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.enabledModifiers().contains(RendererModifier.INNER) && descriptor.isInner, "inner")
            renderer.renderModifier(builder, renderer.enabledModifiers().contains(RendererModifier.DATA) && descriptor.isData, "data")
            renderer.renderModifier(builder, renderer.enabledModifiers().contains(RendererModifier.INLINE) && descriptor.isInline, "inline")
            renderer.renderModifier(builder, renderer.enabledModifiers().contains(RendererModifier.VALUE) && descriptor.isValue, "value")
            renderer.renderModifier(builder, renderer.enabledModifiers().contains(RendererModifier.FUN) && descriptor.isFun, "fun")
            // A type alias or a companion object overrides the ClassKind keyword.
            val kind: String = when {
                descriptor is TypeAliasDescriptor -> {
                    "typealias"
                }
                descriptor.isCompanionObject -> {
                    "companion object"
                }
                else -> {
                    // Depends on the declaration order of ClassKind's constants. Reordering them
                    // changes the keywords, and any ordinal above 5 throws.
                    when (descriptor.kind.ordinal) {
                        0 -> "class"
                        1 -> "interface"
                        2 -> "enum class"
                        3 -> "enum entry"
                        4 -> "annotation class"
                        5 -> "object"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            builder.append(renderer.renderKeyword(kind))
        }
        // Non-companions write their name after a space. Companions instead get an optional "of
        // Outer" label and write their own name only when it is not the default one, unless the
        // renderer is verbose.
        if (!DescriptorUtils.isCompanionObject(descriptor)) {
            if (!renderer.startsFromName()) {
                DescriptorRenderer.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            // In the starts-from-name mode the kind keyword was not written above, so "companion
            // object" is written here before "of".
            if (options.renderCompanionObjectName.getValue(
                    options,
                    RendererOptions.PROPERTIES[31]
                ) as Boolean
            ) {
                if (renderer.startsFromName()) {
                    builder.append("companion object")
                }
                DescriptorRenderer.renderSpaceIfNeeded(builder)
                val containingDeclaration = descriptor.containingDeclaration
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val containingName = containingDeclaration.name
                    builder.append(renderer.renderNameString(containingName, false))
                }
            }
            if (renderer.isVerbose() || descriptor.name != SpecialNames.DEFAULT_COMPANION_NAME) {
                if (!renderer.startsFromName()) {
                    DescriptorRenderer.renderSpaceIfNeeded(builder)
                }
                val name = descriptor.name
                builder.append(renderer.renderNameString(name, true))
            }
        }
        // Enum entries end here, so they render no type parameters, constructor, supertypes or
        // where clause.
        if (isEnumEntry == 0) {
            val typeParameters = descriptor.declaredTypeParameters
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Objects and other singletons never show a primary constructor. The keyword
            // "constructor" is written without checking whether visibility produced any text.
            if (!descriptor.kind.isSingleton() && options.renderPrimaryConstructor.getValue(
                    options,
                    RendererOptions.PROPERTIES[7]
                ) as Boolean
            ) {
                val validPrimaryConstructor = descriptor.unsubstitutedPrimaryConstructor
                if (validPrimaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, validPrimaryConstructor, null)
                    val primaryConstructor = validPrimaryConstructor as FunctionDescriptorImpl
                    renderer.renderVisibility(primaryConstructor.visibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    renderer.renderValueParameters(
                        primaryConstructor.valueParameters,
                        validPrimaryConstructor.hasSynthesizedParameterNames(),
                        builder
                    )
                }
            }
            // Supertypes are left out when the option says so or when the class's default type is
            // Nothing.
            if (!(options.withoutSuperTypes.getValue(options, RendererOptions.PROPERTIES[22]) as Boolean) &&
                !BuiltIns.isNothing(descriptor.defaultType)
            ) {
                val supertypes = descriptor.typeConstructor.supertypes
                // A lone Any or Any? supertype is left out, so plain classes render no ": Any".
                // Two supertypes such as A and B render as ": A, B", each through
                // TypeRenderFunction.
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !BuiltIns.isAnyOrNullableAny(supertypes.iterator().next() as KotlinType))
                ) {
                    DescriptorRenderer.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(
                        builder,
                        ", ",
                        transform = TypeRenderFunction(renderer, 1)
                    )
                }
            }
            renderer.renderWhereSuffix(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Appends a function signature: the optional prefix with modifiers, "fun", type parameters and
     * receiver, then name, parameters, receiver suffix, return type and where clause.
     * renderAccessor reuses it for accessors.
     */
    public fun renderFunction(
        descriptor: FunctionDescriptor,
        builder: StringBuilder,
    ) {
        val renderer = delegate as DescriptorRenderer
        val options = renderer.options
        if (!renderer.startsFromName()) {
            // With startFromDeclarationKeyword set, annotations and modifiers are skipped, but
            // "fun", type parameters and receiver are still written.
            if (!(options.startFromDeclarationKeyword.getValue(
                    options,
                    RendererOptions.PROPERTIES[5]
                ) as Boolean)
            ) {
                renderer.renderAnnotations(builder, descriptor, null)
                renderer.renderContextReceivers(descriptor.contextReceiverParameters, builder)
                renderer.renderVisibility(descriptor.visibility, builder)
                renderer.renderModalityForCallable(builder, descriptor)
                if (options.includeAdditionalModifiers.getValue(options, RendererOptions.PROPERTIES[43]) as Boolean) {
                    renderer.renderMemberModifiers(descriptor, builder)
                }
                renderer.renderOverride(builder, descriptor)
                if (options.includeAdditionalModifiers.getValue(options, RendererOptions.PROPERTIES[43]) as Boolean) {
                    // "operator" and "infix" are only rendered when no overridden function already has them,
                    // unless modifiers are always rendered
                    val isOperator = descriptor.isOperator &&
                        (descriptor.overriddenDescriptors.none { (it as FunctionDescriptor).isOperator } ||
                            options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)
                    val isInfix = descriptor.isInfix &&
                        (descriptor.overriddenDescriptors.none { (it as FunctionDescriptor).isInfix } ||
                            options.alwaysRenderModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean)

                    // The order of these calls fixes the modifier order in the output: tailrec,
                    // suspend, inline, infix, operator.
                    renderer.renderModifier(builder, descriptor.isTailrec, "tailrec")
                    renderer.renderModifier(builder, descriptor.isSuspend, "suspend")
                    renderer.renderModifier(builder, descriptor.isInline, "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    // Without the additional-modifiers option, suspend is the only modifier kept,
                    // so the rendered function still shows that it suspends.
                    renderer.renderModifier(builder, descriptor.isSuspend, "suspend")
                }
                renderer.renderMemberKind(builder, descriptor)
                // Verbose mode makes the two hidden flags visible as inline block comments.
                if (renderer.isVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }

                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(descriptor.typeParameters, builder, true)
            renderer.renderReceiver(builder, descriptor)
        }
        // Written even in starts-from-name mode, so the name and parameters always appear.
        renderer.renderName(descriptor, builder, true)
        renderer.renderValueParameters(descriptor.valueParameters, descriptor.hasSynthesizedParameterNames(), builder)
        renderer.renderReceiverAfterName(builder, descriptor)
        val returnType = descriptor.returnType
        // When unitReturnType is off, a Unit return type and a null one both produce no suffix:
        // fun f(): Unit renders as "fun f()". When the option is on, every return type is written,
        // and a null one becomes ": [NULL]".
        if (!(options.withoutReturnType.getValue(options, RendererOptions.PROPERTIES[10]) as Boolean)) {
            if (!(options.unitReturnType.getValue(options, RendererOptions.PROPERTIES[9]) as Boolean) && returnType != null) {
                // A Unit return type is left out
                if (!BuiltIns.isConstructedFromClass(returnType, BuiltInNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        renderer.renderWhereSuffix(descriptor.typeParameters, builder)
    }

    /**
     * Chooses the accessor output by the ordinal of the rendering policy.
     */
    public fun renderAccessor(
        descriptor: AccessorDescriptorImpl,
        builder: StringBuilder,
        kind: String,
    ) {
        val renderer = delegate as DescriptorRenderer
        val options = renderer.options
        val ordinal = (options.propertyAccessorRenderingPolicy.getValue(
            options,
            RendererOptions.PROPERTIES[32]
        ) as AccessorRenderingPolicy).ordinal
        // Ordinal 1 renders the accessor as an ordinary function. Any ordinal other than 0 or 1
        // writes nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            renderFunction(descriptor, builder)
            return
        }
        // Ordinal 0 writes the modifiers, then for example "getter for " followed by the full
        // rendering of the accessor's property.
        renderer.renderMemberModifiers(descriptor, builder)
        builder.append(kind + " for ")
        val property = descriptor.correspondingProperty
        DescriptorRenderer.renderProperty(renderer, property, builder)
    }

    /**
     * Only a success sets flag a on the delegate; a failure leaves whatever value it already had.
     */
    public override fun onResult(success: Boolean) {
        if (success) {
            (delegate as t0_2).a = true
        }
    }

    /**
     * Returns the same fixed label for every instance.
     */
    public override fun label(): String {
        return "unknown"
    }

    /**
     * A null bitmap, or a target whose imageView is null, is ignored; otherwise the bitmap is
     * shown at once.
     */
    public override fun onBitmap(
        bitmap: Bitmap?,
    ) {
        if (bitmap != null) {
            ((delegate as ImageTarget).imageView ?: return).setImageBitmap(bitmap)
        }
    }

    public override fun visitEnum(
        packageFqName: Name,
        nameResolver: ClassId,
        api: Name,
    ) {
    }

    /**
     * Copies name, category, label and value into a new Event and logs it with the request's
     * context.
     */
    public fun logEvent(
        param: EventRequest,
    ) {
        val logger = delegate as EventLoggerImpl
        val event = Event(
            param.name,
            param.category,
            param.label,
            param.value
        )
        val context = param.context

        (logger as EventLoggerImpl).log(event, context)
    }

    /**
     * When last is true, function is returned as is and the delegate is never called. When false,
     * the delegate reduces with null in place of last. A null last fails the Boolean cast.
     */
    public override fun reduce(
        descriptor: FieldDescriptor,
        last: Any?,
        function: Any?,
    ): Any? {
        if (!(last as Boolean)) {
            return (delegate as Reducer).reduce(descriptor, null, function)
        }
        return function
    }

    /**
     * Posts one notification telling the user to restart playback. It runs on the audio session
     * service stored in delegate.
     */
    public override fun onPlaybackResumeFailed() {
        val audioSessionService: AudioSessionService = delegate as AudioSessionService
        // From API 33 on, posting notifications needs the runtime permission, so without it the
        // method gives up before creating a channel.
        if (Build.VERSION.SDK_INT >= 33) {
            val perm = "android.permission.POST_NOTIFICATIONS"
            val granted = 0
            val permissionState = audioSessionService.checkSelfPermission(perm)
            if (permissionState != granted) {
                // Permissions were not granted, so there is nothing we can do.
                return
            }
        }

        val service = NotificationManagerWrapper(audioSessionService)
        val channelId = "playback_session_notification_channel_id"
        val channelName: String = "Playback cannot be resumed"
        val importance = 3

        // The channel is created only when the platform reports none with this id, so repeated
        // calls reuse it.
        if (service.notificationManager.getNotificationChannel(channelId) == null) {
            service.notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
        }
        val notificationMessage =
            "Press on the play button on the media notification if it\n    is still present, otherwise please open the app to start the playback and re-connect the session\n    to the controller"
        val smallIconResId = R.drawable.media3_notification_small_icon
        // The title and the big-text body go through limitCharSequenceLength. The flag and
        // priority calls change the built notification's settings.
        val builder = NotificationBuilder(audioSessionService, channelId)
        builder.notification.icon = smallIconResId
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(channelName)
        val style = BigTextStyle(0)
        style.bigText = NotificationBuilder.limitCharSequenceLength(notificationMessage)
        builder.setStyle(style)
        builder.setFlag(2, true)
        builder.priority = 0

        builder.setFlag(0x10, true)
        // The content intent is optional; a null intent leaves the notification with none.
        val pendingIntent: PendingIntent? = audioSessionService.createContentIntent()
        if (pendingIntent != null) {
            builder.contentIntent = pendingIntent
        }

        val notificationTag: String? = null
        // Posts with a null tag and the fixed id 1001 on every call.
        service.notify(notificationTag, 1001, builder.build())
    }

    /**
     * Each call asks the wrapped factory for a new provider and casts it to the boundary interface
     * through BoundaryReflection.
     */
    public override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryReflection.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view),
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Returned straight from the factory, with no cast step, unlike the other factory calls.
     */
    public override fun getSupportedFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    public override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryReflection.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).profileStore,
        ) as ProfileStoreBoundaryInterface
    }

    public override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryReflection.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface
    }

    /**
     * Registers a listener once. The duplicate check and the list update run under a lock on the
     * listener list, and registration happens after the lock is released.
     */
    public fun registerOnEventListener(eventListener: OnEventListener) {
        val measurement = delegate as l1
        val listeners = measurement.c
        // The return in the loop leaves the whole method, so a listener that is already registered
        // only logs a warning and gets no new wrapper.
        val wrapper: i1 = synchronized(listeners) {
            for (index in 0 until listeners.size) {
                if (eventListener == (listeners.get(index) as Pair<*, *>).first) {
                    LogInstrumentation.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            val created = i1(eventListener)
            listeners.add(Pair(eventListener, created))
            created
        }
        // When f is null, direct registration is skipped and only the fallback call at the end
        // runs.
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only these exception types lead to the retry. Any other exception is rethrown,
                // after the wrapper has already been added to the list.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException &&
                    e !is NullPointerException && e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.",
                )
            }
        }
        // Fallback path: passes a new a1, built from the delegate and the wrapper, to c. It runs
        // after a caught failure or when f is null.
        measurement.c(a1(measurement, wrapper, 3))
    }

    /**
     * Locks this instance, not the deque. Clearing data and state first means a pooled parser
     * keeps no references from its last use. It needs the kind 4 constructor.
     */
    @Synchronized
    public fun release(sslCertificateJson: PooledParser) {
        sslCertificateJson.data = null
        sslCertificateJson.state = null
        (delegate as ArrayDeque<PooledParser>).offer(sslCertificateJson)
    }

    /**
     * Copies the delegate Trace's fields d, k and l into the name, start and duration fields. Each
     * counter is added under its own name.
     */
    public fun buildTraceMetric(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.setName((delegate as Trace).d)
        builder.setClientStartTimeUs((delegate as Trace).k.a)
        val trace = delegate as Trace
        builder.setDurationUs(trace.k.c(trace.l))
        for (counter in (delegate as Trace).e.values as Collection<Counter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).h
        if (!subtraces.isEmpty()) {
            // Each subtrace is converted through a new wrapper, so the recursion depth equals the
            // nesting depth of the trace tree.
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(MultiDelegate(subtrace).buildTraceMetric())
            }
        }
        builder.putAllCustomAttributes((delegate as Trace).attributes)
        val sessionTrace = delegate as Trace
        // The session list is copied while holding its own lock, so concurrent changes can't break
        // the iteration. Null entries are dropped, and the copy is read-only.
        val sessions: List<PerfSession> = synchronized(sessionTrace.g) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in sessionTrace.g as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        // When buildProtos returns null, no sessions are added and the metric is still built.
        val sessionProtos = PerfSession.buildProtos(sessions)
        if (sessionProtos != null) {
            builder.addAllPerfSessions(Arrays.asList(*sessionProtos))
        }
        return builder.build() as TraceMetric
    }
}
