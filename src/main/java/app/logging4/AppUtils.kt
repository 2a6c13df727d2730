/*
 * Gathers unrelated static helpers in one companion object: theme and color math, overscroll edge
 * effects, orientation-based offsets, character and string scanning, stream copying, date
 * conversion, settings intents, HMAC signing, plugin definitions, and a mapper from
 * descriptor-based Kotlin types to JVM type objects. Most helpers are pure and independent, but
 * several build on one another: readAllBytes drives copyStream, buildCharTree drives the recursive
 * buildCharTreeLevel, and mapKotlinTypeToAsm recurses into itself and uses getInternalName2 for
 * class names. The only shared state touched is held elsewhere: the log store and observer
 * registry come from ServiceLocator, and isColorDark reuses a scratch array from ColorUtils.
 */
package app.logging4

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.b_2
import android.util.Base64
import android.view.View
import android.widget.EdgeEffect
import applog.AppLog
import attributes.AttributeKey
import builtins.BuiltIns
import builtins.FqNames
import builtins.SuspendFunctionTypes
import capabilities.Capability
import capabilities.CapabilitySet
import chartree.CharTree
import chartree.CharTreeNode
import colorutil.ColorUtils
import com.priraro.liskov.feature.main.MainFragment
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import constraints.LayoutReference
import constraints.layoutId
import app.di3.ServiceLocator
import corelog.CoreLogger
import cos.CosDictionary
import cos.CosName
import cosfilter.PredictorOutputStream
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptors.CallableDescriptor
import descriptors.CapturedTypeParameterDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassifierDescriptorWithTypeParameters
import descriptors.PackageFragmentDescriptor
import descriptors.ParentFilter
import descriptors.ParentTakeWhile
import descriptors.ParentTypeParameters
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import descriptorutils.ContainingDeclarationGetter
import descriptorutils.DescriptorUtils
import deserialization.NameResolver
import diagnostics.NonFatalReporter
import drawing.DrawTarget
import edgeeffect.EdgeEffectApi21
import edgeeffect.EdgeEffectApi31
import errors.ErrorUtils
import features.FeaturesManager
import featurestate.FeatureState
import format.AbstractFormatBuilder
import format.FormatBuilder
import functiontypes.FunctionTypes
import geometry.Offset
import geometry.OffsetComponents
import app.calendar2.Orientation
import handles.ScopedHandle
import app.ads4.SharedHelpers
import innertypes.PossiblyInnerType
import intarrays.IntArrayValue
import intunit.IntOffset
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.ExecutionException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import jvmannotations.JvmAnnotationNames
import jvmnames.JvmClassName
import jvmnames.JvmPrimitiveType
import jvmtypes.JvmType
import jvmtypes.TypeMappingMode
import jvmtypes.TypeMappingSupport
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import layoutmodifiers.EmptyModifier
import layoutmodifiers.LayoutModifier
import logparsing.LogReader
import logs.LogRequest
import modifiers.ClipElement
import modifiers.ShapeElement
import names.ClassId
import names.Name
import names.SpecialNames
import org.json.JSONArray
import platform.JavaClassMapping
import plugins.DefaultConfigFactory
import plugins.PluginDefinition
import plugins.PluginInstance
import profile.Api31Flags
import profile.ContextInfo
import profile.DisplayProfile
import profile.FlagsInfo
import registry.ObserverRegistry
import requests.RequestContext
import resolveutil.InlineClassChecks
import resolveutil.LocalityChecks
import scopes.EmptyScope
import scopes.MemberScope
import sequenceutil.SequenceBuilders
import sequenceutil.SequenceOps
import shapes.CornerShape
import shapes.Shapes
import app.dispatch14.LogStore
import strings.StringConcat
import typealiases.TypeAliasDescriptorImpl
import typechecks.TypeSystemChecks
import types.ExpandedTypes
import types.IntersectionTypeConstructor
import types.KotlinType
import types.KotlinTypeFactory
import types.SimpleType
import types.TypeAttributes
import types.TypeConstructor
import types.Variance
import typesystem.ClassicTypeSystem
import typevariance.TypeVariance
import typeinfo.TypeInfo
import androidx.compose.ui.Modifier
import utils.Functions
import utils.ScopeList

abstract class AppUtils {
    abstract fun onEdgeEffectUpdate(target: DrawTarget, distance: Float, displacement: Float)

    companion object {
        const val NONE = 0

        @JvmStatic
        fun getMainAxisComponent(offset: Long, orientation: Orientation): Float = when (orientation) {
            Orientation.Vertical -> OffsetComponents.y(offset)
            Orientation.Horizontal -> OffsetComponents.x(offset)
        }

        @JvmStatic
        fun readClassId(nameResolver: NameResolver, index: Int): ClassId =
            ClassId.fromString(nameResolver.getQualifiedClassName(index), nameResolver.isLocalClassName(index))

        @JvmStatic
        fun resolveThemeColor(ctx: Context, res: Int, fb: Int): Int {
            val d = SharedHelpers.resolve(ctx, res)
            val r = d?.let {
                val resourceId = it.resourceId
                // A nonzero resourceId means the attribute points at a color resource, so that
                // resource is loaded. Otherwise the raw data of the resolved value is used as the
                // color itself.
                if (resourceId != 0) ctx.getColor(resourceId) else it.data
            }
            return r ?: fb
        }

        @JvmStatic
        fun resolveViewColor(v: View, res: Int): Int {
            val ctx = v.context
            val tv = SharedHelpers.resolveOrThrow(v.javaClass.canonicalName, v.context, res)
            return when {
                (tv.resourceId != 0) -> ctx.getColor(tv.resourceId)
                else -> tv.data
            }
        }

        @JvmStatic
        fun releaseAndNull(reference: LayoutReference): String? {
            reference.reset()
            return null
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // The pull distance can only be queried from API 31 on. Older releases always report 0
            // here.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0f
        }

        @JvmStatic
        fun getBelmetorLogsJson(): String {
            try {
                // get() blocks the calling thread until the store's query finishes, so this should
                // not run on a thread that must stay responsive.
                val array = (ServiceLocator.logStore.value as LogStore).query(LogRequest(29), LogReader(0)).get() as JSONArray?
                if (array != null) {
                    // The array is serialized through the instrumentation helper rather than
                    // JSONArray.toString directly.
                    return JSONArrayInstrumentation.toString(array)
                }
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError while building the array is reported as non-fatal and
                // logged, and execution then falls through to the empty array.
                NonFatalReporter.report("Couldn't parse Belmetor logs due to an OOM", 0, e)
                CoreLogger.w("BELMETOR-Core", "Couldn't parse Belmetor logs due to an OOM", e)
            } catch (e: InterruptedException) {
                CoreLogger.w("BELMETOR-Core", "Error while getting log messages", e)
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up the stack can still see the interruption.
                Thread.currentThread().interrupt()
            } catch (e: ExecutionException) {
                NonFatalReporter.report("Error retrieving log messages from store", 0, e)
                CoreLogger.w("BELMETOR-Core", "Error retrieving log messages from store", e)
            }
            return "[]"
        }

        @JvmStatic
        fun readGuessedType(nameResolver: NameResolver, index: Int): Name =
            Name.guessByFirstCharacter(nameResolver.getString(index))

        @JvmStatic
        fun createFromProperties(context: RequestContext): ScopedHandle =
            ScopedHandle(context.scope, 12)

        @JvmStatic
        fun applyShapeRadius(modifier: Modifier, radius: Float): Modifier {
            val r = ShapeElement(CornerShape(radius))
            return modifier.then(r)
        }

        @JvmStatic
        fun isColorDark(color: Int): Boolean {
            if (color != 0) {
                // A scratch array is reused across calls. It is created with length 3 on first use
                // and stored back so later calls find it.
                val tempArray = ColorUtils.TEMP_ARRAY
                var outXyz = tempArray.get()
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    tempArray.set(outXyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                // Guards against a scratch array of the wrong size, because the three XYZ slots
                // below are written by fixed index.
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // sRGB to linear channel values
                var sr = red / 255.0
                // This is the sRGB linearization: small values are divided by 12.92 and the rest
                // go through the 2.4 power curve. For example, 255 gives 1.0 and then
                // ((1.0+0.055)/1.055)^2.4 = 1.0.
                sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                var sg = green / 255.0
                sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                var sb = blue / 255.0
                sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
                // Worked example for opaque white: every linear channel is 1.0, so Y =
                // (0.0722+0.7152+0.2126)*100 = 100. Then 100/100 = 1.0 is not below 0.5 and the
                // method returns false. Opaque black gives Y = 0 and returns true.
                outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
                outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
                // the Y component is the relative luminance
                if (outXyz[1] / 100.0 < 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasBothCapabilities(r: CapabilitySet): Boolean =
            r.hasAll(Capability.BASE, Capability.EXTENDED)

        @JvmStatic
        fun hasCapability(r: CapabilitySet): Boolean =
            r.hasAll(Capability.BASE)

        @JvmStatic
        fun isInstabugLogsDisabled(): Boolean =
            FeaturesManager.getInstance().getFeatureState("INSTABUG_LOGS") == FeatureState.DISABLED

        @JvmStatic
        fun isPunctuationChar(codePoint: Int): Boolean {
            // The Unicode general category of the code point is compared against a fixed set of
            // category values. A further fixed set of individual code points is accepted whatever
            // its category.
            val t = Character.getType(codePoint)
            return (
                t == 23
                || t == 24
                || t == 20
                || t == 21
                || t == 22
                || t == 30
                || t == 29
                || codePoint == 36
                || codePoint == 43
                || codePoint == 60
                || codePoint == 61
                || codePoint == 62
                || codePoint == 94
                || codePoint == 96
                || codePoint == 124
                || codePoint == 126
            )
        }

        @JvmStatic
        fun isTablet(context: Context): Boolean {
            val c = context.resources.configuration
            // Uses the smallest screen width, which stays the same when the device rotates, so the
            // answer is stable across orientation changes.
            return c.smallestScreenWidthDp >= 600
        }

        @JvmStatic
        fun isWhitespaceChar(codePoint: Int): Boolean {
            // The listed code points return true at once. Every other code point is accepted only
            // if its general category matches the single value checked.
            if (codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13 && codePoint != 32) {
                return Character.getType(codePoint) == 12
            }
            return true
        }

        @JvmStatic
        fun blendColorWithAlpha(background: Int, alphaFraction: Float, color: Int): Int {
            // Scales the color's existing alpha by alphaFraction and rounds the result before
            // compositing over the background. For example, alpha 200 with fraction 0.5 becomes
            // 100.
            val translucent = ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaFraction))
            return ColorUtils.compositeColors(translucent, background)
        }

        @JvmStatic
        fun layoutIdOf(layoutId: String): LayoutModifier =
            EmptyModifier.INSTANCE.layoutId(layoutId)

        @JvmStatic
        fun filterActiveScopes(scopes: ArrayList<*>): ScopeList<MemberScope> {
            val result = ScopeList<MemberScope>()
            for (scope in scopes) {
                val memberScope = scope as MemberScope?
                if (memberScope != null && memberScope !== EmptyScope.INSTANCE) {
                    result.add(memberScope)
                }
            }
            return result
        }

        @JvmStatic
        fun mapKotlinTypeToAsm(
            kotlinType: KotlinType,
            mode: TypeMappingMode,
            writeGenericType: Function3<KotlinType, Any, TypeMappingMode, Unit>
        ): Any {
            // Maps a Kotlin type to a JVM type object in a fixed order of cases. Each case either
            // returns directly or recurses on a rewritten type: suspend function types, built-in
            // primitives and primitive arrays, Kotlin classes with Java counterparts,
            // intersections, error types, arrays, inline classes, KClass in annotations, ordinary
            // classes, type parameters, and type aliases. writeGenericType is invoked with the
            // Kotlin type and its mapped JVM type in the branches that produce a class or mapped
            // type directly.
            val isForAnnotationParameter = mode.isForAnnotationParameter
            val typeMappingConfiguration = TypeMappingSupport.configuration
            // A suspend function type is rebuilt as an ordinary function type whose last parameter
            // is a continuation of the original return type and whose return type is nullable Any.
            // The rebuilt type is then mapped again.
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                // suspend function types are mapped as plain function types with a trailing continuation
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = b_2.p(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = FunctionTypes.getReceiverTypeFromFunctionType(kotlinType)
                val contextReceiverTypes = FunctionTypes.getContextReceiverTypesFromFunctionType(kotlinType)
                val parameterTypes = FunctionTypes.getValueParameterTypesFromFunctionType(kotlinType).map { it.type }
                val attributes = TypeAttributes.EMPTY
                val continuationConstructor = SuspendFunctionTypes.fakeContinuationClass.typeConstructor
                FunctionTypes.checkFunctionType(kotlinType)
                // The last type argument of a function type is its return type, and it becomes the
                // continuation's type argument.
                val returnType = kotlinType.arguments.last().type
                val parameters = parameterTypes +
                    KotlinTypeFactory.simpleType(listOf(b_2.f(returnType)), attributes, continuationConstructor, false)
                val nullableAnyType = b_2.p(kotlinType).nullableAnyType
                return mapKotlinTypeToAsm(
                    FunctionTypes.createFunctionType(builtIns, annotations, receiverType, contextReceiverTypes, parameters, nullableAnyType, false)
                        .makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    mode,
                    writeGenericType
                )
            }
            val typeSystem = ClassicTypeSystem.INSTANCE
            val typeConstructor = typeSystem.typeConstructor(kotlinType)
            var jvmType: Any? = null
            if (TypeSystemChecks.isClassTypeConstructor(typeConstructor)) {
                require(typeConstructor is TypeConstructor) {
                    "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                }
                val primitiveType = BuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as ClassDescriptor)
                if (primitiveType != null) {
                    // The primitive's enum ordinal selects the matching JVM primitive, so this
                    // table depends on the declaration order of the primitive enum.
                    val primitiveJvmType = when (primitiveType.ordinal) {
                        0 -> JvmType.BOOLEAN
                        1 -> JvmType.CHAR
                        2 -> JvmType.BYTE
                        3 -> JvmType.SHORT
                        4 -> JvmType.INT
                        5 -> JvmType.FLOAT
                        6 -> JvmType.LONG
                        7 -> JvmType.DOUBLE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A primitive is treated as nullable either when its type is marked nullable
                    // or when it carries the enhanced-nullability annotation. The flag is passed
                    // to b_2.g together with the primitive.
                    val isNullable = TypeSystemChecks.isNullableType(kotlinType) ||
                        TypeSystemChecks.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                    jvmType = b_2.g(primitiveJvmType, isNullable)
                } else {
                    val arrayElementType = BuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as ClassDescriptor)
                    if (arrayElementType != null) {
                        val jvmPrimitiveType = JvmPrimitiveType.byPrimitiveType[arrayElementType]!!
                        // A primitive array maps to "[" followed by its element descriptor, so an
                        // array of int gets the int descriptor prefixed with one bracket.
                        jvmType = TypeMappingSupport.createFromString("[" + jvmPrimitiveType.desc)
                    } else {
                        val classifier = typeConstructor.declarationDescriptor
                        if (classifier != null && BuiltIns.isUnderKotlinPackage(classifier)) {
                            val fqName = DescriptorUtils.getFqNameUnsafe(typeConstructor.declarationDescriptor as ClassDescriptor)
                            val classId = if (fqName != null) JavaClassMapping.mapKotlinToJava(fqName) else null
                            if (classId != null) {
                                // When collections are not converted to Java collections and the
                                // Java class is a target of the mutability mappings, jvmType stays
                                // null. The type is then mapped later through the ordinary class
                                // path.
                                jvmType = if (!mode.kotlinCollectionsToJavaCollections &&
                                    JavaClassMapping.mutabilityMappings.any { it.javaClassId == classId }
                                ) {
                                    null
                                } else {
                                    TypeMappingSupport.createObjectType(JvmClassName.byClassId(classId).internalName)
                                }
                            }
                        }
                    }
                }
            }
            if (jvmType != null) {
                // Any directly found type is passed to b_2.g with the boxing flag of the mode.
                // writeGenericType is reported that result, which is also returned.
                val boxedType = b_2.g(jvmType, mode.needPrimitiveBoxing)
                writeGenericType.invoke(kotlinType, boxedType, mode)
                return boxedType
            }
            val constructorOfType = kotlinType.constructor
            if (constructorOfType is IntersectionTypeConstructor) {
                val alternativeType = constructorOfType.alternativeType
                // Only intersection types that carry an alternative type can be mapped. Any other
                // intersection fails with an AssertionError that lists its members.
                if (alternativeType == null) {
                    val intersectedTypes = constructorOfType.intersectedTypes
                    throw AssertionError("There should be no intersection type in existing descriptors, but found: " + intersectedTypes.joinToString())
                }
                return mapKotlinTypeToAsm(b_2.J(alternativeType), mode, writeGenericType)
            }
            val descriptor = constructorOfType.declarationDescriptor
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            if (ErrorUtils.isError(descriptor)) {
                // Types whose descriptor is an error get one fixed placeholder class name instead
                // of failing.
                val errorType = TypeMappingSupport.createObjectType("error/NonExistentClass")
                descriptor as ClassDescriptor
                return errorType
            }
            val isClass = descriptor is ClassDescriptor
            if (isClass && BuiltIns.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.arguments[0]
                val memberType = memberProjection.type
                val arrayElementType: Any
                // An in-projected element type (Array<in T>) is mapped as java/lang/Object,
                // because nothing more specific can be read from such an array.
                if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
                    arrayElementType = TypeMappingSupport.createObjectType("java/lang/Object")
                } else {
                    val variance = memberProjection.projectionKind
                    // Outside annotation parameters, the element is mapped with the mode for its
                    // projection kind (invariant for ordinal 0, contravariant for 1, otherwise the
                    // general argument mode). If that mode is absent, the current mode is used.
                    val argumentMode = if (!isForAnnotationParameter) {
                        when (variance.ordinal) {
                            0 -> mode.genericInvariantArgumentMode ?: mode
                            1 -> mode.genericContravariantArgumentMode ?: mode
                            else -> mode.genericArgumentMode ?: mode
                        }
                    } else {
                        mode
                    }
                    arrayElementType = mapKotlinTypeToAsm(memberType, argumentMode, writeGenericType)
                }
                // Builds the array type by prefixing "[" to the element's JVM descriptor. The cast
                // requires the element mapping to have produced a JvmType.
                return TypeMappingSupport.createFromString("[" + TypeMappingSupport.toDescriptor(arrayElementType as JvmType))
            }
            if (isClass) {
                // When wrapping is not required, an inline class is mapped as its expanded
                // underlying type. The mode is copied with its second constructor argument set to
                // true and every other field kept.
                if (InlineClassChecks.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                    val expandedType = ExpandedTypes.computeExpandedTypeForInlineClass(kotlinType, HashSet()) as KotlinType?
                    if (expandedType != null) {
                        return mapKotlinTypeToAsm(
                            expandedType,
                            TypeMappingMode(
                                mode.needPrimitiveBoxing,
                                true,
                                mode.isForAnnotationParameter,
                                mode.skipDeclarationSiteWildcards,
                                mode.skipDeclarationSiteWildcardsIfPossible,
                                mode.genericArgumentMode,
                                mode.kotlinCollectionsToJavaCollections,
                                mode.genericContravariantArgumentMode,
                                mode.genericInvariantArgumentMode
                            ),
                            writeGenericType
                        )
                    }
                }
                // Inside annotation parameters, a KClass type is written as java/lang/Class.
                if (isForAnnotationParameter && BuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, FqNames.KCLASS)) {
                    val classType = TypeMappingSupport.createObjectType("java/lang/Class")
                    writeGenericType.invoke(kotlinType, classType, mode)
                    return classType
                }
                var classDescriptor = descriptor as ClassDescriptor
                classDescriptor.original
                // An enum entry with its own class body maps to its enum class, so every entry
                // shares the enum's JVM type.
                if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
                }
                val objectType = TypeMappingSupport.createObjectType(getInternalName2(classDescriptor.original, typeMappingConfiguration))
                writeGenericType.invoke(kotlinType, objectType, mode)
                return objectType
            }
            if (descriptor is TypeParameterDescriptor) {
                val upperBound = b_2.y(descriptor)
                // A type parameter maps to its upper bound, made nullable when the use site is
                // marked nullable. It is passed the no-op callback so the bound's generic
                // signature is not written.
                return mapKotlinTypeToAsm(if (kotlinType.isMarkedNullable) b_2.E(upperBound) else upperBound, mode, Functions.doNothing3)
            }
            // Type aliases are expanded only when the mode allows it. Every other descriptor kind
            // reaching this point is rejected.
            if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapKotlinTypeToAsm((descriptor as TypeAliasDescriptorImpl).expandedType, mode, writeGenericType)
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun openAppSettings(ctx: android.content.Context) {
            // Opens this app's details screen in system settings. Any exception from starting the
            // activity, such as a missing settings screen, is logged and not rethrown.
            try {
                val intent = android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(android.net.Uri.parse("package:" + ctx.packageName))
                ctx.startActivity(intent)
            } catch (logException: java.lang.Exception) {
                AppLog.shared.error(logException, "Intent destination doesn\'t exists.")
            }
        }

        @JvmStatic
        fun openNotificationSettings(context: Context) {
            // Unlike openAppSettings, no exception handling is done here, so a failure to start
            // the activity reaches the caller.
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            context.startActivity(intent)
        }

        @JvmStatic
        fun formatIfZero(builder: FormatBuilder, ifZero: String, format: Function1<FormatBuilder, Unit>) {
            if (builder !is AbstractFormatBuilder) {
                throw IllegalStateException("impossible")
            }
            @Suppress("UNCHECKED_CAST")
            builder.appendOptional(ifZero, format as Function1<AbstractFormatBuilder, Unit>)
        }

        @JvmStatic
        @Synchronized
        fun addObserver(observer: LogObserver) {
            (ServiceLocator.observerRegistry.value as ObserverRegistry).add(observer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // available() is only an estimate, so it sizes the initial buffer to at least 8192
            // bytes. The stream is read to its end and is not closed here.
            val result = ByteArrayOutputStream(Math.max(8192, stream.available()))
            copyStream(stream, result, 8192)
            return result.toByteArray()
        }

        @JvmStatic
        fun formatWithAlternatives(
            builder: FormatBuilder,
            alternativeFormats: Array<out Function1<FormatBuilder, Unit>>,
            primaryFormat: Function1<FormatBuilder, Unit>
        ) {
            if (builder !is AbstractFormatBuilder) {
                throw IllegalStateException("impossible")
            }
            @Suppress("UNCHECKED_CAST")
            builder.appendAlternativeParsing(
                *alternativeFormats,
                primaryFormat = primaryFormat as Function1<AbstractFormatBuilder, Unit>
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIntArrayFromStream(stream: InputStream): IntArrayValue {
            val dataInputStream = DataInputStream(stream)
            // Reads a big-endian int count and then that many big-endian ints. For example, the
            // bytes 00 00 00 02 followed by two ints give a two-element array. A count of zero or
            // less yields an empty array because the range 1..count is empty.
            val values = (1..dataInputStream.readInt()).map { dataInputStream.readInt() }
            return IntArrayValue(*values.toIntArray())
        }

        @JvmStatic
        fun <T> buildCharTree(from: List<T>, length: Function1<T, Int>, charAt: Function2<T, Int, Char>): CharTree {
            val longest = from.maxByOrNull { length(it) }
                ?: throw NoSuchElementException("Unable to build char tree from an empty list")
            length(longest)
            if (from.any { length(it) == 0 }) throw IllegalArgumentException("There should be no empty entries")
            val stack = ArrayList<CharTreeNode>()
            // The top-level nodes, one per distinct first character, are collected into stack
            // starting at index 0.
            buildCharTreeLevel(stack, from, 0, length, charAt)
            stack.trimToSize()
            CharTreeNode('\u0000', emptyList<T>(), stack)
            return CharTree()
        }

        @JvmStatic
        fun createOffsetInOrientation(offset: Long, orientation: Orientation): Long =
            when (orientation) {
                // Flips the sign of the main-axis component and keeps the cross-axis component. A
                // vertical offset (3, 5) becomes (3, -5), and a horizontal one becomes (-3, 5).
                Orientation.Vertical -> Offset(OffsetComponents.x(offset), -OffsetComponents.y(offset))
                Orientation.Horizontal -> Offset(-OffsetComponents.x(offset), OffsetComponents.y(offset))
            }

        @JvmStatic
        fun <T> buildCharTreeLevel(
            results: ArrayList<CharTreeNode>,
            entries: List<T>,
            index: Int,
            length: Function1<T, Int>,
            charAt: Function2<T, Int, Char>
        ) {
            // Groups the entries by their character at index. groupBy keeps the order in which
            // each character first appears, so child order follows input order.
            val grouped = entries.groupBy { charAt(it, index) }
            grouped.forEach { entry ->
                val groupedList = entry.value
                val nextIndex = index + 1
                val temp = ArrayList<CharTreeNode>()
                // Only entries longer than nextIndex continue to deeper levels. Entries of exactly
                // that length end here and are stored on this node. For example, entries ab, abc
                // and b at index 0 make node a with child b (holding ab), whose child c holds abc,
                // plus a separate node b holding b.
                buildCharTreeLevel(temp, groupedList.filter { length(it) > nextIndex }, nextIndex, length, charAt)
                // Trimming each child list after it is filled keeps the tree's memory close to its
                // real size.
                temp.trimToSize()
                results.add(CharTreeNode(entry.key, groupedList.filter { length(it) == nextIndex }, temp))
            }
        }

        @JvmStatic
        fun skipBlanksForward(startIndex: Int, endIndex: Int, string: CharSequence): Int {
            // Returns the first index in [startIndex, endIndex) whose character is neither a space
            // nor a tab. If all are blank it returns endIndex: " \tx" from 0 to 3 gives 2.
            for (index in startIndex until endIndex) {
                if (string[index] != ' ' && string[index] != '\t') return index
            }
            return endIndex
        }

        @JvmStatic
        fun createOuterClassType(type: SimpleType, classifier: ClassifierDescriptorWithTypeParameters?, index: Int): PossiblyInnerType? {
            // Returns null for a missing or error classifier, which also ends the recursion at the
            // top of the chain.
            if (classifier == null || ErrorUtils.isError(classifier)) return null
            val toIndex = classifier.declaredTypeParameters.size + index
            if (!classifier.isInner) {
                if (toIndex != type.arguments.size) {
                    LocalityChecks.isLocal(classifier)
                }
                // A class that is not inner takes every remaining argument from index onward and
                // has no outer part.
                return PossiblyInnerType(classifier, type.arguments.subList(index, type.arguments.size), null)
            }
            val arguments = type.arguments.subList(index, toIndex)
            return PossiblyInnerType(
                classifier,
                arguments,
                createOuterClassType(type, classifier.containingDeclaration as? ClassifierDescriptorWithTypeParameters, toIndex)
            )
        }

        @JvmStatic
        fun skipBlanksBackward(startIndex: Int, endIndex: Int, string: CharSequence): Int {
            for (index in startIndex downTo endIndex) {
                if (string[index] != ' ' && string[index] != '\t') return index
            }
            return endIndex - 1
        }

        @JvmStatic
        fun appendChar(builder: FormatBuilder, value: Char) {
            // The character is passed as a one-character literal string, so it is matched and
            // printed verbatim.
            return builder.chars(value.toString())
        }

        @JvmStatic
        fun truncateString(maxLength: Int, text: String?): String {
            if (text == null) {
                return "null"
            }
            if (text.length > maxLength) {
                return text.substring(0, maxLength)
            }
            return text
        }

        @JvmStatic
        fun compareVersions(version1: String, version2: String): Int {
            // Empty trailing fields from a trailing dot are dropped, so "1.2." compares like
            // "1.2".
            val vS1 = version1.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
            val vS2 = version2.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
            val maxlen = maxOf(vS1.size, vS2.size)
            for (i in 0 until maxlen) {
                when {
                    i < vS1.size && i < vS2.size -> {
                        // Compares numerically rather than as text, so "1.10" against "1.9"
                        // returns 1.
                        if (Integer.parseInt(vS1[i]) < Integer.parseInt(vS2[i])) return -1
                        if (Integer.parseInt(vS1[i]) > Integer.parseInt(vS2[i])) return 1
                    }

                    i < vS1.size -> {
                        val v1 = Integer.parseInt(vS1[i])
                        // Fields present in only one version count only when nonzero, so "1.2" and
                        // "1.2.0" compare equal, but "1.2.1" is greater than "1.2".
                        if (v1 != 0) return 1
                    }

                    i < vS2.size -> {
                        val v2 = Integer.parseInt(vS2[i])
                        if (v2 != 0) return -1
                    } else -> continue
                }
            }
            return 0
        }

        @JvmStatic
        fun createCornerRadius(radius: Float): Modifier {
            // Returns only a clip element with the given corner radius. It is not chained onto an
            // existing modifier.
            val s = ClipElement(CornerShape(radius))
            return s
        }

        @JvmStatic
        fun applyAlphaFraction(color: Int, alphaValue: Int): Int {
            // Scales the current alpha by alphaValue out of 255, using integer division. Alpha 128
            // with alphaValue 128 gives 16384 / 255 = 64.
            val d = ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaValue / 255)
            return d
        }

        @JvmStatic
        fun wrapWithBufferedOutput(os: OutputStream, decodeParams: CosDictionary): OutputStream {
            // The predictor defaults to -1 when the key is absent. Values of 1 or less return the
            // stream unchanged, so only higher values add predictor encoding.
            val predictor = decodeParams.getInt(CosName.PREDICTOR, null, -1)
            if (predictor > 1) {
                // The color count is capped at 32, and the bits-per-component and columns default
                // to 8 and 1 when the dictionary has no value for them.
                val colors = Math.min(decodeParams.getInt(CosName.COLORS, null, 1), 32)
                val bitsPerComponent = decodeParams.getInt(CosName.BITS_PER_COMPONENT, null, 8)
                val columns = decodeParams.getInt(CosName.COLUMNS, null, 1)
                return PredictorOutputStream(os, predictor, colors, bitsPerComponent, columns)
            } else {
                return os
            }
        }

        @JvmStatic
        fun getAllTypeParameters(klass: ClassifierDescriptorWithTypeParameters): List<TypeParameterDescriptor> {
            val declaredParameters = klass.declaredTypeParameters
            // A top-level or nested non-inner class outside any function sees only its own
            // parameters.
            if (!klass.isInner && klass.containingDeclaration !is CallableDescriptor) {
                return declaredParameters
            }
            val parents = ContainingDeclarationGetter.INSTANCE
            // Walks the containing declarations starting after klass itself, keeping them while
            // ParentTakeWhile accepts them. It then keeps those ParentFilter accepts and flattens
            // the type parameters ParentTypeParameters gives for each.
            val parametersFromContainingFunctions = SequenceOps.toList(
                SequenceOps.flatMap(
                    SequenceOps.filter(
                        SequenceOps.takeWhile(
                            SequenceOps.drop(SequenceBuilders.generateSequence(klass, parents), 1),
                            ParentTakeWhile.INSTANCE
                        ),
                        ParentFilter.INSTANCE
                    ),
                    ParentTypeParameters.INSTANCE
                )
            )
            // type parameters of the nearest enclosing class
            var containingClass: ClassDescriptor? = null
            // Only the first ClassDescriptor met while walking outward is used, so parameters of
            // more distant outer classes are not added here.
            for (parent in SequenceOps.drop(SequenceBuilders.generateSequence(klass, parents), 1)) {
                if (parent is ClassDescriptor) {
                    containingClass = parent
                    break
                }
            }
            val containingClassTypeParameters = containingClass?.typeConstructor?.parameters ?: emptyList()
            if (parametersFromContainingFunctions.isEmpty() && containingClassTypeParameters.isEmpty()) {
                return klass.declaredTypeParameters
            }
            // The captured parameters are wrapped so they belong to klass, and each is given the
            // declared-parameter count as its index offset, so they number after klass's own
            // parameters.
            return declaredParameters + (parametersFromContainingFunctions + containingClassTypeParameters).map {
                CapturedTypeParameterDescriptor(it, klass, declaredParameters.size)
            }
        }

        @JvmStatic
        fun getInternalName2(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingSupport): String {
            val container = klass.containingDeclaration
            var name = klass.name
            if (name == null || name.isSpecial) {
                // Anonymous or special names are replaced by the fixed safe identifier, so every
                // class still gets a usable name.
                name = SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME
            }
            val simpleName = name.identifier
            if (container is PackageFragmentDescriptor) {
                val fqName = (container as PackageFragmentDescriptorImpl).fqName
                if (fqName.isRoot) {
                    return simpleName
                }
                return fqName.asString().replace('.', '/') + "/" + simpleName
            }
            val containerClass = container as? ClassDescriptor
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            // A nested class joins its container's internal name and its own simple name with '$',
            // recursing until a package is reached. Any container that is neither a package nor a
            // class throws IllegalArgumentException.
            return StringConcat.join('$', getInternalName2(containerClass, typeMappingConfiguration), simpleName)
        }

        @JvmStatic
        fun <T> unionCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
            // If nothing is added, existing is returned as is, even when null. A null existing
            // returns the argument collection itself rather than a copy.
            if (collection.isEmpty()) return existing
            if (existing == null) return collection
            // A LinkedHashSet is grown in place, so the caller's set is modified. Any other
            // collection is copied into a new LinkedHashSet first.
            if (existing is LinkedHashSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (existing as LinkedHashSet<T>).addAll(collection)
                return existing
            }
            return LinkedHashSet(existing).also { it.addAll(collection) }
        }

        @JvmStatic
        fun toVarianceKind(p: Variance): TypeVariance =
            when (p) {
                // Maps in and out projections to their variance kinds, and treats everything else,
                // including invariant, as invariant.
                Variance.IN_VARIANCE -> TypeVariance.IN
                Variance.OUT_VARIANCE -> TypeVariance.OUT
                else -> TypeVariance.INV
            }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(source: InputStream, out: OutputStream, bufferSize: Int): Long {
            // Copies until read returns a negative value at end of stream. A read of zero bytes
            // writes nothing and loops again. Neither stream is closed, and the return value is
            // the total number of bytes copied.
            val temp = ByteArray(bufferSize)
            var bytesCopied = 0L
            var bytes = source.read(temp)
            while (bytes >= 0) {
                out.write(temp, 0, bytes)
                bytesCopied += bytes
                bytes = source.read(temp)
            }
            return bytesCopied
        }

        @JvmStatic
        fun <PluginConfigT : Any> createTestConfiguration(
            name: String,
            createConfiguration: Function0<PluginConfigT>,
            body: Function1<*, Unit>
        ): PluginDefinition<PluginConfigT> {
            val plugin = PluginDefinition<PluginConfigT>()
            plugin.createConfiguration = createConfiguration
            plugin.body = body
            val instanceClass = PluginInstance::class
            var instanceType: KType? = null
            try {
                // typeOf can fail at runtime when full type information is unavailable. That
                // Throwable is swallowed so the key is still built from the class alone.
                instanceType = typeOf<PluginInstance<PluginConfigT>>()
            } catch (e: Throwable) {
                // the key is created without a reified type when it cannot be resolved
            }
            plugin.key = AttributeKey(name, TypeInfo(instanceClass, instanceType))
            return plugin
        }

        @JvmStatic
        fun createSimpleConfiguration(name: String, body: Function1<*, Unit>): PluginDefinition<*> =
            createTestConfiguration(name, DefaultConfigFactory(2), body)

        @JvmStatic
        fun createDisplayProfile(c: Context): DisplayProfile {
            val profile = ContextInfo(c)
            // Flag information is only read on API 31 and later. Older releases always store 0.
            val flags = if (Build.VERSION.SDK_INT >= 31) {
                Api31Flags.INSTANCE.flags(c)
            } else { 0 }
            return DisplayProfile(profile, FlagsInfo(flags))
        }

        @JvmStatic
        fun dateToMillis(date: Date?): Long? {
            // The conversion works both ways: a null date gives null, and any date gives its epoch
            // milliseconds.
            if (date != null) {
                return date.time
            }
            return null
        }

        @JvmStatic
        fun getFragmentDimension(fragment: MainFragment, res: Int): Int =
            fragment.resources.getDimensionPixelSize(res)

        @JvmStatic
        fun ellipsize(maxLength: Int, text: String?): String? {
            if (text != null && text.trim { it <= ' ' }.length > maxLength) {
                return text.trim { it <= ' ' }.substring(0, maxLength) + "\u2026"
            }
            // Text that fits is returned untrimmed, so surrounding spaces stay in that case.
            return text
        }

        @JvmStatic
        fun clipToOutline(modifier: Modifier): Modifier {
            // Clips to a circle first and then adds a circular shape element on top of the clipped
            // chain.
            return clipWithRoundedCorners(modifier).then(ShapeElement(Shapes.circle))
        }

        @JvmStatic
        fun clipWithRoundedCorners(modifier: Modifier): Modifier =
            modifier.then(ClipElement(Shapes.circle))

        @JvmStatic
        fun indexOfChar(char: Char, text: CharSequence, startIndex: Int): Int {
            for (index in startIndex until text.length) {
                if (text[index] == char) { return index }
            }
            return -1
        }

        @JvmStatic
        fun createIntOffset(orientation: Orientation, value: Int): Long =
            when (orientation) {
                Orientation.Vertical -> IntOffset(0, value)
                Orientation.Horizontal -> IntOffset(value, 0)
            }

        @JvmStatic
        fun toDate(millis: Long?): Date? {
            if (millis != null) {
                return Date(millis.toLong())
            }
            return null
        }

        @JvmStatic
        fun createHmacSignature(timeStamp: Long, correlationId: String, secretKey: String): String {
            val message = correlationId + ":" + timeStamp
            val keyBytes = secretKey.toByteArray(Charsets.UTF_8)
            val spec = SecretKeySpec(keyBytes, "HmacSHA256")
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            sha256HMAC.init(spec)
            val signature = sha256HMAC.doFinal(message.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(signature, Base64.NO_WRAP)
        }

        @JvmStatic
        fun findActivity(context: Context): Activity? {
            // Unwraps wrapper contexts through their base contexts until an Activity is found, and
            // returns null for any other context. The Activity check must come first because an
            // Activity is itself a ContextWrapper.
            return when (context) {
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }
    }
}
