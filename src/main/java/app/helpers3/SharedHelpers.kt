/*
 * Collects unrelated static helpers: readers for size-prefixed fields in an Android Parcel,
 * builders for synthesized descriptor nodes such as enum members and property accessors,
 * crash-report preparation, navigation, query-string parsing, overflow-checked arithmetic, and the
 * mapping of playback failures to media errors. The Parcel readers share one pattern.
 * readFieldSize takes a field's size from its header or from the next int, and each reader then
 * moves the position to the field's end. The descriptor builders report null arguments through
 * throwNotNullViolation, whose index chooses the parameter and method named in the message. Most
 * crash-report helpers catch their own failures, log them through logError and return null or
 * nothing. The abstract instance part lets subclasses decode a buffer once decode has checked its
 * layout.
 */
package app.helpers3

import ai.belmetor.bug.k_2
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.State
import annotations.AnnotationDefaults
import annotations.AnnotationSet
import articles.ArticleData
import attachments.AttachmentFiles
import bounds.Bounds
import buffers.BufferInput
import builtins.EnumMemberNames
import callbacks.EventCallbacks
import calls.ArgumentHolder
import catalog.OfferCatalog
import checks.Conditions
import codecerrors.PlaybackMediaError
import com.priraro.lamarr.R
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter
import com.squareup.moshi.internal.NullSafeJsonAdapter
import common.SharedHelper
import compat.DrawableStore
import compat.LongText
import computations.Computations
import contexts.GoalContext
import core.ExtraAttachments
import core.RangePacking
import crash.CrashDetails
import crash.ErrorDetails
import crash.ThreadDetails
import datasource.CodedSourceException
import dates.DateLabels
import decoding.DecodeResult
import descriptorqueries.DescriptorQueries
import descriptorqueries.ModuleCapabilities
import descriptorqueries.ResolverCapability
import descriptors.ClassDescriptorNode
import descriptors.FunctionDescriptorNode
import descriptors.PropertyGetterNode
import descriptors.PropertyNode
import descriptors.PropertySetterNode
import descriptors.ReceiverParameterNode
import descriptors.ValueParameterNode
import errorkinds.ErrorDetailsPayload
import app.error.NetworkErrorKind
import errorkinds.PlaybackErrorKind
import errorkinds.RestrictionReason
import eventbus.EventBus
import eventpost.EventPoster
import events.CrashEvent
import features.FeatureFlags
import http.EmptyQueryParameters
import http.QueryParameters
import http.QueryParametersBuilder
import http.QueryParametersImpl
import httperrors.HttpMediaError
import identity.UserIdentity
import identitystore.IdentityStore
import io.reactivex.internal.operators.observable.r4_2
import items.ArticleItem
import jobs.JobConstraints
import jobs.JobLogger
import jobs.NetworkKind
import jobs.PeriodicJobRequest
import jobs.PeriodicJobRequestBuilder
import jobs.UniqueJobPolicy
import jobspecs.JobSpec
import jsonchecks.JsonChecks
import jsonvalues.JsonArrayNode
import jsonvalues.JsonNode
import jsonvalues.JsonObjectNode
import jsonvalues.JsonParseException
import jvmnames.JvmClassNames
import lambdas.DestinationSteps
import logging.ErrorLog
import app.logging.Logger
import mapping.JavaClassMapping
import mediaerrors.MediaError
import mediaerrors.NetworkMediaError
import mediaerrors.RestrictionMediaError
import model.CallableKind
import model.CallableRef
import model.ClassKindValue
import model.ClassRef
import model.FunctionRef
import model.ModalityKind
import model.PropertyRef
import model.SourceElementRef
import model.VisibilityValues
import nav.HostNavControl
import nav.NavControl
import nav.NavDest
import naming.KnownClassIds
import naming.ReceiverNames
import naming.SimpleName
import netrequests.NetworkRequestHolder
import offers.Offer
import org.json.JSONObject
import parcelio.ParcelReadException
import paywall.DiscountOffer
import app.paywall4.PaywallType
import paywall.StandardOffer
import paywall.TrialOffer
import paywallargs.PaywallArgs
import paywallroutes.PaywallScreenRoute
import paywallroutes.PaywallUpgradeRoute
import playback.PlaybackFailure
import playererrors.AudioCodecFailure
import playererrors.HttpStatusFailure
import playererrors.RestrictedNetworkFailure
import playererrors.VideoCodecFailure
import posttasks.PostCrashTasks
import ranges.RangeChecks
import receivers.ContextReceiverRef
import receivers.ExtensionReceiverRef
import records.DatedGoal
import reflection.TypedArgument
import app.storage.AttachmentType
import reporting.CrashReportState
import reporting.ReportMetadata
import reports.FatalCrash
import reportstate.ReportScheduler
import requests.JobRequestBuilder
import resolution.DescriptorUtilities
import resources.ContextHolder
import rx.ErrorConsumer
import sections.ArticleSection
import sequences.SequenceBuilders
import services.ServiceLocator
import sessionactions.SessionAction
import sessions.SessionController
import settings.SettingsManager
import settings.SettingsStore
import signatures.SignatureParts
import subscriptions.OfferType
import textbuild.SizeText
import textfield.HandleAffinity
import textfield.OffsetTransformer
import textfield.TransformKind
import textfield.TransformState
import textformat.IntText
import textjoin.TextJoin
import textparts.TextParts
import tracing.TraceEvent
import types.TypeAttributes
import types.TypeFactory
import types.TypeProjectionRef
import types.TypeRef
import visibility.VisibilityRef
import workruntime.ClassLookup
import workruntime.JobRuntime
import workruntime.UniqueEnqueue
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType

abstract class SharedHelpers {

    /**
     * Subclasses do the actual decoding here. decode calls it only after the buffer layout check
     * passes, and passes the same buffer it found in input.data.
     */
    abstract fun decodeBuffer(input: BufferInput, buffer: ByteBuffer): DecodeResult

    /**
     * Requires a heap buffer at position 0 without an array offset, then decodes it.
     */
    open fun decode(input: BufferInput): DecodeResult {
        // The buffer's backing array is used from index 0, so position, array presence and array
        // offset are checked together before decodeBuffer sees the buffer.
        val data: ByteBuffer = input.data
        Conditions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeBuffer(input, data)
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun toJson(): JSONObject? = null

    companion object {

        /**
         * Compile-time constant, so its uses are inlined at compile time.
         */
        const val ZERO = 0
        /**
         * Shared, mutable and not volatile: any code may replace it, and a write from one thread
         * has no guaranteed visibility on another.
         */
        @JvmField
        var sharedHelper: SharedHelper? = null
        /**
         * Read once into a local by reportError. Volatile makes a handler installed on one thread
         * visible to errors reported on another.
         */
        @Volatile @JvmField var errorHandler: ErrorConsumer? = null

        /**
         * Builds the synthesized valueOf-style member for an enum class: public, final, one String
         * parameter named "value" at index 0, returning the enum's default type. A null class
         * throws IllegalArgumentException through index 24.
         */
        @JvmStatic
        fun createEnumValueOfMethod(c: ClassDescriptorNode?): FunctionDescriptorNode {
            if (c == null) {
                throwNotNullViolation(24)
            }
            // The function node has to exist before its parameter, because the parameter takes the
            // function as its owner. initialize then links the parameter back into the function.
            val result = FunctionDescriptorNode.create(c, EnumMemberNames.VALUE_OF, CallableKind.SYNTHESIZED, c.getSource())
            val valueOfParam = ValueParameterNode(result, null, 0, AnnotationDefaults.EMPTY, SimpleName.identifier("value"), DescriptorUtilities.getBuiltIns(c).getStringType(), false, false, false, null, c.getSource())
            val emptyList = Collections.EMPTY_LIST
            // The two leading nulls and the two empty lists leave receivers and type parameters
            // unset. Only the value parameter list carries an entry.
            return result.initialize(null, null, emptyList, emptyList, listOf(valueOfParam), c.getDefaultType(), ModalityKind.FINAL, VisibilityValues.PUBLIC)
        }

        /**
         * Builds the synthesized values-style member: no parameters, and it returns an array of
         * the enum's default type. A null class throws through index 22.
         */
        @JvmStatic
        fun createEnumValuesMethod(c: ClassDescriptorNode?): FunctionDescriptorNode {
            if (c == null) {
                throwNotNullViolation(22)
            }
            val result = FunctionDescriptorNode.create(c, EnumMemberNames.VALUES, CallableKind.SYNTHESIZED, c.getSource())
            val emptyList = Collections.EMPTY_LIST
            val returnType = DescriptorUtilities.getBuiltIns(c).getArrayType(c.getDefaultType())
            return result.initialize(null, null, emptyList, emptyList, emptyList, returnType, ModalityKind.FINAL, VisibilityValues.PUBLIC)
        }

        /**
         * Returns null when receiverType is null, so a callable without a receiver gets no
         * receiver parameter. Otherwise it wraps the type in an extension receiver owned by owner.
         */
        @JvmStatic
        fun createExtensionReceiverParameter(owner: CallableRef?, receiverType: TypeRef?, annotations: AnnotationSet?): ReceiverParameterNode? =
            receiverType?.let { ReceiverParameterNode(owner, ExtensionReceiverRef(owner, it), annotations) }

        /**
         * Creates a declared getter that copies modality and visibility from the property. The
         * three nullable inputs map to indices 17–19 in throwNotNullViolation. Because that call
         * returns Nothing, the compiler treats each argument as non-null after its check.
         */
        @JvmStatic
        fun createGetter(
            propertyDescriptor: PropertyRef?,
            annotations: AnnotationSet?,
            isDefault: Boolean,
            sourceElement: SourceElementRef?
        ): PropertyGetterNode {
            if (propertyDescriptor == null) {
                throwNotNullViolation(17)
            }
            if (annotations == null) {
                throwNotNullViolation(18)
            }
            if (sourceElement == null) {
                throwNotNullViolation(19)
            }
            return PropertyGetterNode(
                propertyDescriptor, annotations,
                propertyDescriptor.getModality(), propertyDescriptor.getVisibility(),
                isDefault, false, false,
                CallableKind.DECLARATION, null, sourceElement
            )
        }

        /**
         * Reads a list field as an int count followed by that many ints. A zero size yields null.
         * Setting the position to start plus size afterwards skips any bytes the loop did not
         * consume.
         */
        @JvmStatic
        fun readIntegerList(parcel: Parcel, header: Int): ArrayList<Int>? {
            // The start is recorded after readFieldSize. When the size sits in a separate int,
            // that int has already been consumed, so dataPosition + size lands exactly at the
            // field's end.
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = ArrayList<Int>()
            val count = parcel.readInt()
            for (i in 0 until count) {
                list.add(parcel.readInt())
            }
            parcel.setDataPosition(dataPosition + size)
            return list
        }

        /**
         * Same size-then-skip pattern: the creator reads the object, then the position jumps to
         * the field's declared end whether or not the creator read every byte.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable?
            parcel.setDataPosition(dataPosition + size)
            return parcelable
        }

        /**
         * Builds a declared setter from the given visibility rather than the property's, keeping
         * only the property's modality. The nullable inputs map to indices 7–11 in
         * throwNotNullViolation.
         */
        @JvmStatic
        fun createSetter(
            propertyDescriptor: PropertyRef?,
            annotations: AnnotationSet?,
            parameterAnnotations: AnnotationSet?,
            isDefault: Boolean,
            visibility: VisibilityRef?,
            sourceElement: SourceElementRef?
        ): PropertySetterNode {
            if (propertyDescriptor == null) {
                throwNotNullViolation(7)
            }
            if (annotations == null) {
                throwNotNullViolation(8)
            }
            if (parameterAnnotations == null) {
                throwNotNullViolation(9)
            }
            if (visibility == null) {
                throwNotNullViolation(10)
            }
            if (sourceElement == null) {
                throwNotNullViolation(11)
            }
            val setter = PropertySetterNode(
                propertyDescriptor, annotations,
                propertyDescriptor.getModality(), visibility, isDefault, false, false,
                CallableKind.DECLARATION, null, sourceElement
            )
            // The parameter is created after the setter because it takes the setter as its owner.
            // Its type is the property's type, and parameterAnnotations apply to it rather than to
            // the setter.
            setter.parameter = PropertySetterNode.createSetterParameter(setter, propertyDescriptor.getType(), parameterAnnotations)
            return setter
        }

        /**
         * Returns null for a zero-size field. Otherwise it reads a String and moves to the field's
         * end, so padding after the string is skipped.
         */
        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val value = parcel.readString()
            parcel.setDataPosition(dataPosition + size)
            return value
        }

        /**
         * Zero size gives null rather than an empty array, so callers must handle null.
         */
        @JvmStatic
        fun readStringArray(parcel: Parcel, header: Int): Array<String>? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val values = parcel.createStringArray()
            parcel.setDataPosition(dataPosition + size)
            return values
        }

        @JvmStatic
        fun readStringList(parcel: Parcel, header: Int): ArrayList<String>? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + size)
            return list
        }

        /**
         * Creates the typed array through the given creator, then realigns to the declared field
         * end so the next header read starts in the right place.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val values = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + size)
            return values
        }

        @JvmStatic
        fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + size)
            return list
        }

        /**
         * Throws when reading stopped anywhere other than end, either short of it or past it. The
         * end value normally comes from readObjectHeader.
         */
        @JvmStatic
        fun checkEndPosition(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                // 26 is the length of the prefix text, so the builder is sized to the prefix plus
                // the digits of end. For end=120 the capacity is 29.
                val capacity = end.toString().length + 26
                val message = IntText.appendInt(end, "Overread allowed size end=", StringBuilder(capacity))
                throw ParcelReadException(message, parcel)
            }
        }

        /**
         * Rounds toward negative infinity instead of toward zero when the divisor is positive. For
         * x=-7 and y=2 the result is -1 + (-6)/2 = -4, where plain division would give -3.
         */
        @JvmStatic
        fun floorDivLong(x: Long, y: Long): Long =
            if (x >= 0) x / y else -1 + (x + 1) / y

        /**
         * Adding y before the second modulo turns a negative remainder positive. For x=-7 and y=3,
         * (-1 + 3) % 3 = 2.
         */
        @JvmStatic
        fun floorModInt(x: Int, y: Int): Int = (x % y + y) % y

        /**
         * The modulus comes first and the value second. For modulus=3 and value=-7 the result is
         * 2, and it always fits an Int because it is smaller than the Int modulus.
         */
        @JvmStatic
        fun floorModLong(modulus: Int, value: Long): Int {
            val divisor = modulus.toLong()
            val mod = (value % divisor + divisor) % divisor
            return mod.toInt()
        }

        /**
         * Parses an object with an optional "context" map and a required numeric "date". When
         * "context" is present it must hold "type" and "goal", and may hold "event". A missing
         * required field throws JsonParseException with offset 0.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDatedGoal(json: JsonNode): DatedGoal {
            val root = JsonChecks.requireMap(json, "value", "requireMap(...)")
            val contextJson = root.get("context")
            val goalContext: GoalContext?
            if (contextJson != null) {
                val contextMap = JsonChecks.requireMap(contextJson, "value", "requireMap(...)")
                val typeJson = contextMap.get("type") ?: throw JsonParseException("Missing required field: 'type'", 0)
                // The target class is fixed to String::class, so only the String branch runs and
                // type is read with getString.
                val typeClass: KClass<*> = String::class
                val type: String = when (typeClass) {
                    String::class -> typeJson.getString()
                    CharSequence::class -> typeJson.getString()
                    Boolean::class -> typeJson.getBoolean(false) as String
                    Long::class -> typeJson.getLong(0L) as String
                    ULong::class -> typeJson.getLong(0L).toULong() as String
                    Double::class -> typeJson.getDouble(0.0) as String
                    Float::class -> typeJson.getFloat(0.0f) as String
                    Int::class -> typeJson.getInt(0) as String
                    UInt::class -> typeJson.getInt(0).toUInt() as String
                    JsonArrayNode::class -> typeJson.getList() as String
                    JsonObjectNode::class -> typeJson.getMap() as String
                    JsonNode::class -> typeJson as String
                    else -> throw JsonParseException("Invalid type 'String' for field 'type'", 0)
                }
                val goalJson = contextMap.get("goal") ?: throw JsonParseException("Missing required field: 'goal'", 0)
                // The target class is fixed to Double::class, so goal comes from getDouble(0.0)
                // and no cast is applied.
                val goalClass: KClass<*> = Double::class
                val goal: Number = when (goalClass) {
                    String::class -> goalJson.getString() as Double
                    CharSequence::class -> goalJson.getString() as Double
                    Boolean::class -> goalJson.getBoolean(false) as Double
                    Long::class -> goalJson.getLong(0L) as Double
                    ULong::class -> goalJson.getLong(0L).toULong() as Double
                    Double::class -> goalJson.getDouble(0.0)
                    Float::class -> goalJson.getFloat(0.0f) as Double
                    Int::class -> goalJson.getInt(0) as Double
                    UInt::class -> goalJson.getInt(0).toUInt() as Double
                    JsonArrayNode::class -> goalJson.getList() as Double
                    JsonObjectNode::class -> goalJson.getMap() as Double
                    JsonNode::class -> goalJson as Double
                    else -> throw JsonParseException("Invalid type 'Double' for field 'goal'", 0)
                }
                val doubleValue = goal.toDouble()
                // opt is used instead of get, so a missing "event" does not raise the
                // missing-field error that "type" and "goal" raise.
                val event = contextMap.opt("event")
                goalContext = GoalContext(type, doubleValue, event)
            } else {
                goalContext = null
            }
            val dateJson = root.get("date") ?: throw JsonParseException("Missing required field: 'date'", 0)
            // The target class is fixed to Long::class, so date comes from getLong(0L) and is
            // passed unchanged to DatedGoal.
            val dateClass: KClass<*> = Long::class
            val date: Number = when (dateClass) {
                String::class -> dateJson.getString() as Long
                CharSequence::class -> dateJson.getString() as Long
                Boolean::class -> dateJson.getBoolean(false) as Long
                Long::class -> dateJson.getLong(0L)
                ULong::class -> dateJson.getLong(0L).toULong() as Long
                Double::class -> dateJson.getDouble(0.0) as Long
                Float::class -> dateJson.getFloat(0.0f) as Long
                Int::class -> dateJson.getInt(0) as Long
                UInt::class -> dateJson.getInt(0).toUInt() as Long
                JsonArrayNode::class -> dateJson.getList() as Long
                JsonObjectNode::class -> dateJson.getMap() as Long
                JsonNode::class -> dateJson as Long
                else -> throw JsonParseException("Invalid type 'Long' for field 'date'", 0)
            }
            val longValue = date.toLong()
            return DatedGoal(goalContext, longValue)
        }

        @JvmStatic
        fun getArgumentCount(arguments: ArgumentHolder) = arguments.getArguments().size

        /**
         * Ids up to 16777215 come back as decimal text with no resource lookup. For larger ids an
         * unknown resource also falls back to decimal text. A null context is not caught: the !!
         * throws NullPointerException to the caller.
         */
        @JvmStatic
        fun resourceNameOf(context: ContextHolder, id: Int): String {
            if (id <= 16777215) {
                return id.toString()
            }
            return try {
                val appContext = context.context!!
                appContext.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }

        /**
         * Delegates to the shared DrawableStore instance, so the drawable returned depends on that
         * store's lookup.
         */
        @JvmStatic
        fun drawableFor(context: Context, id: Int): Drawable? = DrawableStore.get().getDrawable(context, id)

        /**
         * Produces a lazy sequence that starts with destination. Each following element comes from
         * DestinationSteps(29), whose code decides when the sequence ends.
         */
        @JvmStatic
        fun destinationHierarchy(destination: NavDest): Sequence<*> =
            SequenceBuilders.generate(destination, DestinationSteps(29))

        /**
         * A free trial always yields a TrialOffer, whatever the product id. Any other type can get
         * a DiscountOffer only for the three listed product ids, and only when the ordinal picks a
         * catalog that has an entry for that id.
         */
        @JvmStatic
        fun offerFor(type: OfferType, productId: String, trialInfo: String?): Offer {
            if (type == OfferType.FREE_TRIAL) {
                return TrialOffer(trialInfo)
            }
            val contains = listOf(
                "com.priraro.lamarr.oneyear.001",
                "com.priraro.lamarr.pods.annual.001",
                "com.priraro.lamarr.insider.oneyear.001"
            ).contains(productId)
            val fallback = StandardOffer.DEFAULT
            if (contains) {
                // Ordinal 2 reads the primary catalog and ordinal 3 the secondary one. Reordering
                // OfferType's constants therefore changes which catalog is used.
                val offer: DiscountOffer? = when (type.ordinal) {
                    2 -> OfferCatalog.primaryOffers.get(productId) as DiscountOffer?
                    3 -> OfferCatalog.secondaryOffers.get(productId) as DiscountOffer?
                    else -> null
                }
                if (offer != null) {
                    return offer
                }
            }
            // Reached for unlisted products, for other ordinals and for catalog misses. All three
            // return the same StandardOffer.DEFAULT.
            return fallback
        }

        /**
         * Any exception while reading the graph or its nodes, including a graph that has not been
         * set, counts as the destination being absent.
         */
        @JvmStatic
        fun hasDestination(navController: NavControl, destinationId: Int): Boolean =
            runCatching { navController.core.getGraph().nodes.get(destinationId) != null }.getOrDefault(false)

        /**
         * True only when both conditions hold: the function is synthesized, and its container is
         * an enum class. A declared function in an enum returns false.
         */
        @JvmStatic
        fun isSynthesizedEnumMember(function: FunctionRef): Boolean {
            if (function.getKind() == CallableKind.SYNTHESIZED) {
                val container = function.getContainingDeclaration()
                if (DescriptorQueries.isOfKind(container, ClassKindValue.ENUM_CLASS)) {
                    return true
                }
            }
            return false
        }

        /**
         * Formats and throws the null-violation error for a numbered parameter or return value,
         * and never returns. Indices 12, 23 and 25 describe a null return and throw
         * IllegalStateException. Every other index describes a null argument and throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun throwNotNullViolation(index: Int): Nothing {
            val isArgument = index != 12 && index != 23 && index != 25
            // The argument template takes three values (parameter, class, method), while the
            // return template takes only class and method. That is why the array size depends on
            // isArgument.
            val message = if (isArgument) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (isArgument) 3 else 2)
            // For return cases the first slot holds the class path text instead of a parameter
            // name. Indices not listed fall to "propertyDescriptor". Index 0 and index 7 both name
            // it, for example.
            when (index) {
                1, 4, 8, 14, 16, 18, 31, 33, 35 -> args[0] = "annotations"
                2, 5, 9 -> args[0] = "parameterAnnotations"
                6, 11, 19 -> args[0] = "sourceElement"
                10 -> args[0] = "visibility"
                12, 23, 25 -> args[0] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
                20 -> args[0] = "containingClass"
                21 -> args[0] = "source"
                22, 24, 26 -> args[0] = "enumClass"
                27, 28, 29 -> args[0] = "descriptor"
                30, 32, 34 -> args[0] = "owner"
                else -> args[0] = "propertyDescriptor"
            }
            args[1] = when (index) {
                12 -> "createSetter"
                23 -> "createEnumValuesMethod"
                25 -> "createEnumValueOfMethod"
                else -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
            }
            // Example: index 24 gives "Argument for @NotNull parameter 'enumClass' of
            // …DescriptorFactory.createEnumValueOfMethod must not be null". Unlisted indices such
            // as 0 fall back to createDefaultSetter.
            when (index) {
                in 3..11 -> args[2] = "createSetter"
                12, 23, 25 -> {}
                13, 14 -> args[2] = "createDefaultGetter"
                in 15..19 -> args[2] = "createGetter"
                20, 21 -> args[2] = "createPrimaryConstructorForObject"
                22 -> args[2] = "createEnumValuesMethod"
                24 -> args[2] = "createEnumValueOfMethod"
                26 -> args[2] = "createEnumEntriesProperty"
                27 -> args[2] = "isEnumValuesMethod"
                28 -> args[2] = "isEnumValueOfMethod"
                29 -> args[2] = "isEnumSpecialMethod"
                30, 31 -> args[2] = "createExtensionReceiverParameterForCallable"
                32, 33 -> args[2] = "createContextReceiverParameterForCallable"
                34, 35 -> args[2] = "createContextReceiverParameterForClass"
                else -> args[2] = "createDefaultSetter"
            }
            val formatted = String.format(message, *args)
            throw if (isArgument) IllegalArgumentException(formatted) else IllegalStateException(formatted)
        }

        /**
         * Builds a display item from an article. A matching case-sensitive prefix is stripped and
         * the remainder trimmed for headline, while title keeps the untouched headline. With
         * prefix "Audio:" and headline "Audio: News", headline becomes "News".
         */
        @JvmStatic
        fun toArticleItem(article: ArticleData, section: ArticleSection, accessibilityPrefix: String): ArticleItem {
            val headline = if (accessibilityPrefix.length > 0 && article.headline.startsWith(accessibilityPrefix, false))
                article.headline.removePrefix(accessibilityPrefix).trim() else article.headline
            val id = article.id
            var image = article.image
            val title = article.headline
            val description = article.description
            val timestamp = article.timestamp
            val dateLabel = DateLabels.format(timestamp)
            // Only the "spotlight" section swaps in the spotlight image, and only when that image
            // is not blank. Otherwise the regular image stays.
            if (section.kind == "spotlight") {
                val spotlightImage = article.spotlightImage
                if (!spotlightImage.isBlank()) {
                    image = spotlightImage
                }
            }
            val link = article.link
            val topics = article.topics
            // Null topics become an empty list, so the item never carries a null topic list.
            val list: List<*> = topics ?: emptyList<Any>()
            return ArticleItem(id, title, headline, description, timestamp, dateLabel, image, link, list, section)
        }

        /**
         * Calls the callable and passes the result, together with a non-null message, to e_2.b
         * before returning it. Any throwable from either step is handed to a_2.a, and whatever
         * that returns is thrown.
         */
        @JvmStatic
        fun callRequireNonNull(callable: Callable<*>): io.talbelia.g? {
            try {
                val scheduler = callable.call() as io.talbelia.g?
                io.talbelia.internal.functions.e_2.b(scheduler, "Scheduler Callable result can't be null")
                return scheduler
            } catch (e: Throwable) {
                throw io.talbelia.internal.util.a_2.a(e)
            }
        }

        /**
         * The route's runtime type picks the destination id. A route of any other type throws
         * NoWhenBranchMatchedException. When the graph lacks the destination, nothing navigates
         * and only an error is logged.
         */
        @JvmStatic
        fun navigateToPaywall(navController: NavControl, paywallType: PaywallType, argumentFlag: Boolean) {
            val route: a4_2 = c4_2.M(paywallType)
            val destinationId = when (route) {
                is PaywallScreenRoute -> R.id.paywallScreen
                is PaywallUpgradeRoute -> R.id.paywallUpgradeFragment
                else -> throw NoWhenBranchMatchedException()
            }
            if (hasDestination(navController, destinationId)) {
                navController.navigate(destinationId, PaywallArgs.bundleOf(paywallType, argumentFlag), null)
                return
            }
            Logger.tree.error("Navigation error. Paywall destination $paywallType does not exist in nav graph.")
        }

        /**
         * Drops every char below 32 and the DEL char 127, and keeps everything else, including
         * non-ASCII text. For example "a\tb" becomes "ab".
         */
        @JvmStatic
        @Throws(IOException::class)
        fun stripControlChars(raw: String): String {
            val sb = StringBuilder()
            for (ch in raw) {
                if (ch.code >= 32 && ch.code != 127) {
                    sb.append(ch)
                }
            }
            return sb.toString()
        }

        /**
         * Splits on '&', keeps the first '=' of each segment as the name/value split, and hands
         * each segment to parseQueryParam. "a=1&b&c=x=y" yields a="1", b with no values, and
         * c="x=y".
         */
        @JvmStatic
        fun parseQueryString(query: String): QueryParameters {
            // lastIndex is -1 only for an empty string, which returns the shared empty instance
            // without allocating a builder.
            if (query.lastIndex < 0) return EmptyQueryParameters.INSTANCE

            val result = QueryParametersBuilder()
            var pos = 0
            // -1 marks "no '=' seen yet" in the current segment. It is reset after each '&' so the
            // next segment records its own first '='.
            var nameValueSeparatorOffset = -1
            var paramsCount = 0
            var i = 0
            val limit = query.lastIndex

            // At most 1000 parameters are parsed.
            while (i <= limit) {
                if (paramsCount == 1000) break

                when (query[i]) {
                    '&' -> {
                        parseQueryParam(result, query, pos, nameValueSeparatorOffset, i)
                        pos = i + 1
                        nameValueSeparatorOffset = -1
                        paramsCount++
                    }
                    '=' -> {
                        if (nameValueSeparatorOffset == -1) {
                            nameValueSeparatorOffset = i
                        }
                    }
                }

                // Breaking at limit before incrementing keeps i from running past the string. The
                // trailing segment, which has no closing '&', is parsed after the loop.
                if (i == limit) break
                i++
            }

            // Once 1000 '&'-terminated segments have been parsed, the remaining text, including
            // the last segment, is dropped.
            if (paramsCount != 1000) {
                parseQueryParam(result, query, pos, nameValueSeparatorOffset, query.length)
            }

            return QueryParametersImpl(result.values)
        }

        /**
         * Finds the first event with each name. It returns the pre event's startTime, plus the
         * post timestamp minus the pre timestamp divided by 1000. Pre at 5,000,000 and post at
         * 5,250,000 give 250. A missing event yields null, and a non-TraceEvent element throws
         * ClassCastException.
         */
        @JvmStatic
        fun eventDuration(preEventName: String, postEventName: String, list: List<*>): Pair<Long, Long>? {
            val preEvent = list.firstOrNull { (it as TraceEvent).name == preEventName } as TraceEvent? ?: return null
            val startTime = preEvent.startTime
            val preTimestamp = preEvent.timestamp
            val postEvent = list.firstOrNull { (it as TraceEvent).name == postEventName } as TraceEvent? ?: return null
            return startTime to (postEvent.timestamp - preTimestamp) / 1000L
        }

        /**
         * The field must be exactly 4 bytes. Any non-zero int reads as true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            checkFieldSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * Zero size yields null. Otherwise it reads a strong binder and realigns to the field end.
         */
        @JvmStatic
        fun readBinder(parcel: Parcel, header: Int): IBinder? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + size)
            return binder
        }

        /**
         * Maps a lifecycle callback name to its "pre"/"post" event pair and builds an event from
         * the measured pair. Unknown names, and known names whose pair is incomplete, return null.
         */
        @JvmStatic
        fun lifecycleEvent(eventName: String, list: List<*>): TraceEvent? {
            when (eventName) {
                "onStart" -> {
                    val pair = eventDuration("preStart", "postStart", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onActivityCreated" -> {
                    val pair = eventDuration("preActivityCreated", "postActivityCreated", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onViewStateRestored" -> {
                    val pair = eventDuration("preViewStateRestored", "postViewStateRestored", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onCreateView" -> {
                    val pair = eventDuration("preCreateView", "postCreateView", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onAttach" -> {
                    val pair = eventDuration("preAttach", "postAttach", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onCreate" -> {
                    val pair = eventDuration("preCreate", "postCreate", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onResume" -> {
                    val pair = eventDuration("preResume", "postResume", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
                "onViewCreated" -> {
                    val pair = eventDuration("preViewCreated", "postViewCreated", list)
                    if (pair != null) return toTraceEvent(pair, eventName)
                }
            }
            return null
        }

        /**
         * Fails with ParcelReadException unless the field is exactly 4 bytes, so a mismatched
         * layout is caught before the value is read.
         */
        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            checkFieldSize(parcel, header, 4)
            return parcel.readInt()
        }

        /**
         * Both pair halves must be Numbers. Otherwise the cast throws ClassCastException. They
         * become the second and third TraceEvent arguments, after name.
         */
        @JvmStatic
        fun toTraceEvent(pair: Pair<*, *>, name: String): TraceEvent {
            val first = (pair.first as Number).toLong()
            val second = (pair.second as Number).toLong()
            return TraceEvent(name, first, second, 0L, 8)
        }

        /**
         * The field must be exactly 8 bytes before a long is read.
         */
        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            checkFieldSize(parcel, header, 8)
            return parcel.readLong()
        }

        /**
         * Any failure while collecting thread or error details is logged and turned into null, so
         * a crash path never fails here.
         */
        @JvmStatic
        fun buildCrashDetails(thread: Thread, throwable: Throwable): CrashDetails? {
            val result = runCatching {
                CrashDetails(ThreadDetails(thread), ErrorDetails(throwable), thread, 56)
            }
            result.exceptionOrNull()?.let { logError("Error while parsing fatal crash details", it) }
            return result.getOrNull()
        }

        // A high half of 0xffff means the field size follows as a separate int.
        @JvmStatic
        fun readFieldSize(parcel: Parcel, header: Int): Int {
            // Masking keeps the high 16 bits. Unless they are all ones, the size is the unsigned
            // high half: header 0x00080003 gives 8. When they are all ones, the size is the next
            // int in the parcel, which moves the position forward by 4.
            if ((header and 0xffff.inv()) != -65536) {
                return (header shr 16).toChar().code
            }
            return parcel.readInt()
        }

        /**
         * Copies each extra file into an attachment and adds only the copies that returned a uri,
         * then processes the state's full attachment list. A failure anywhere stops the remaining
         * steps and is logged, so attachments added before it stay in the state.
         */
        @JvmStatic
        fun attachExtraFiles(context: Context, crash: FatalCrash) {
            val state = crash.state
            val result = runCatching {
                val files = ExtraAttachments.getExtraAttachmentFiles()
                if (files != null) {
                    for (entry in files.entries) {
                        val uri = AttachmentFiles.copyToAttachment(context, entry.key as Uri, entry.value as String)
                        if (uri != null) {
                            state.addAttachment(uri, AttachmentType.ATTACHMENT_FILE, false)
                        }
                    }
                }
                AttachmentFiles.processAttachments(state.attachments)
            }
            result.exceptionOrNull()?.let { logError("Error while handling fatal crash report attachments", it) }
        }

        /**
         * Does nothing when the current destination already has the requested id. Otherwise it
         * pops one entry and navigates, so the new destination replaces the old one instead of
         * stacking on it.
         */
        @JvmStatic
        fun replaceDestination(navController: NavControl, destinationId: Int, bundle: Bundle) {
            val current = navController.core.getCurrentDestination()
            if (current != null && current.details.id == destinationId) {
                return
            }
            // A HostNavControl is popped through the instrumentation helper, and any other
            // controller through its own popBackStack. Both paths are followed by the same
            // navigate call.
            if (navController !is HostNavControl) {
                navController.popBackStack()
            } else {
                NavigationController.popBackStack(navController)
            }
            navController.navigate(destinationId, bundle, null)
        }

        /**
         * A null state is a no-op. Otherwise the state and freshly built report metadata go to
         * c4_2.T. Failures are logged, not thrown.
         */
        @JvmStatic
        fun applyUserInput(state: CrashReportState?) {
            val result = runCatching {
                if (state != null) {
                    c4_2.T(state, createCrashReportInfo())
                }
            }
            result.exceptionOrNull()?.let { logError("Error while modifying fatal crash report state with user input", it) }
        }

        /**
         * Replaces the destination with no arguments by passing the shared empty Bundle.
         */
        @JvmStatic
        fun replaceDestinationNoArgs(navController: NavControl, destinationId: Int) {
            val bundle = Bundle.EMPTY
            replaceDestination(navController, destinationId, bundle)
        }

        /**
         * Calls ServiceLocator.getInstance() and discards the result before running the post-crash
         * tasks. Any failure in either call is logged.
         */
        @JvmStatic
        fun performPostCrashActivities(crash: FatalCrash) {
            val result = runCatching {
                ServiceLocator.getInstance()
                PostCrashTasks.run(crash)
            }
            result.exceptionOrNull()?.let { logError("Error while performing post fatal crash report activities", it) }
        }

        /**
         * Throws NullPointerException with the message "<paramName> must not be null". A non-null
         * instance returns silently.
         */
        @JvmStatic
        fun requireNotNull(instance: Any?, paramName: String) {
            if (instance == null) {
                throw NullPointerException("$paramName must not be null")
            }
        }

        /**
         * The message is joined with ": " before reporting, and the same throwable is passed twice
         * to ErrorLog.report.
         */
        @JvmStatic
        fun logError(message: String, throwable: Throwable) {
            ErrorLog.report(throwable, TextParts.concat(message, ": "), throwable, 0)
        }

        /**
         * Overflow happens only when both operands share a sign and the result's sign differs from
         * it. Long.MAX_VALUE + 1 wraps to a negative value: x xor r is negative while x xor y is
         * not, so it throws.
         */
        @JvmStatic
        fun addLongExact(x: Long, y: Long): Long {
            val r = x + y
            val overflow = (x xor r) < 0 && (x xor y) >= 0
            if (overflow) {
                throw ArithmeticException(LongText.startWith(x, "Addition overflows a long: ", " + ").append(y).toString())
            }
            return r
        }

        /**
         * Looks up the adapter for the Java form of type. An adapter already wrapped as null-safe
         * or non-null comes back as is. Otherwise a nullable KType gets nullSafe() and a non-null
         * one gets nonNull(), so String? accepts JSON null and String rejects it.
         */
        @JvmStatic
        fun createJsonAdapter(moshi: Moshi, type: KType): JsonAdapter<*> {
            val jvmType: Type = type.javaType
            var adapter: JsonAdapter<*> = moshi.adapter<Any>(jvmType)
            if (adapter !is NullSafeJsonAdapter<*>) {
                val isNonNull = adapter is NonNullJsonAdapter<*>
                if (!isNonNull) {
                    if (type.isMarkedNullable) {
                        return adapter.nullSafe()
                    }
                    adapter = adapter.nonNull()
                }
            }
            return adapter
        }

        /**
         * Handles -1, 0 and 1 directly. -1 needs its own check because Long.MIN_VALUE * -1 wraps
         * back to MIN_VALUE, and MIN_VALUE / -1 equals y, so the division test below would not
         * notice the overflow.
         */
        @JvmStatic
        fun multiplyLongExact(x: Int, y: Long): Long =
            when (x) {
                -1 -> {
                    if (y == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $y * $x")
                    }
                    -y
                }
                0 -> 0L
                1 -> y
                else -> {
                    // If the product overflowed, dividing it by x no longer gives y back. For
                    // example 3 * (Long.MAX_VALUE / 2 + 1) wraps, and the division mismatch
                    // triggers the exception.
                    val result = x * y
                    if (result / x != y) {
                        throw ArithmeticException("Multiplication overflows a long: $y * $x")
                    }
                    result
                }
            }

        /**
         * Parses one segment [startIndex, endIndex). eqIndex is the first '=' in it, or -1 if
         * there is none. Names and values have surrounding whitespace trimmed. A segment whose
         * name is empty after trimming adds nothing.
         */
        @JvmStatic
        fun parseQueryParam(
            result: QueryParametersBuilder,
            query: String,
            startIndex: Int,
            eqIndex: Int,
            endIndex: Int
        ) {
            // Without '=' the whole segment is a name added with an empty value list, so "flag"
            // records a name with no values instead of an empty string.
            if (eqIndex == -1) {
                val nameStart = skipLeadingWhitespace(startIndex, endIndex, query)
                val nameEnd = trimTrailingWhitespace(nameStart, endIndex, query)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    result.appendAll(emptyList<String>(), name)
                }
            } else {
                val nameStart = skipLeadingWhitespace(startIndex, eqIndex, query)
                val nameEnd = trimTrailingWhitespace(nameStart, eqIndex, query)
                if (nameEnd > nameStart) {
                    val name = query.substring(nameStart, nameEnd)
                    val valueStart = skipLeadingWhitespace(eqIndex + 1, endIndex, query)
                    val valueEnd = trimTrailingWhitespace(valueStart, endIndex, query)
                    // The value may be empty: "a=" or "a=  " store "" for a, unlike the no-'='
                    // case.
                    val value = query.substring(valueStart, valueEnd)
                    result.append(name, value)
                }
            }
        }

        /**
         * Values outside the Int range throw ArithmeticException. Values inside it convert
         * unchanged, so 2147483648L throws and -5L becomes -5.
         */
        @JvmStatic
        fun toIntExact(value: Long): Int {
            if (value !in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) {
                throw ArithmeticException(ErrorLog.describeLong(value, "Calculation overflows an int: "))
            }
            return value.toInt()
        }

        /**
         * Loads settings while building the metadata. Any failure returns a fresh ReportMetadata
         * instead, so callers always get an instance.
         */
        @JvmStatic
        fun createCrashReportInfo(): ReportMetadata =
            runCatching {
                val metadata = ReportMetadata()
                SettingsManager.getInstance()
                SettingsManager.load()
                metadata
            }.getOrDefault(ReportMetadata())

        /**
         * Registers a periodic refresh job with a connected-network constraint. The interval is 30
         * minutes (1,800,000 ms). It stays above the 900,000 ms floor, and the flex is clamped
         * into [300,000, interval], which gives 1,800,000. None of the warnings fire for these
         * values.
         */
        @JvmStatic
        fun schedulePeriodicRefresh(ctx: Context) {
            val contentUriTriggers = LinkedHashSet<Any?>()
            val networkType = NetworkKind.CONNECTED
            val networkRequest = NetworkRequestHolder(null)
            val triggers = contentUriTriggers.toSet()
            // The contentUriTriggers set is empty, and the two -1L values are passed unchanged to
            // the constraints.
            val constraints = JobConstraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggers)
            val unit = TimeUnit.MINUTES
            val builder: JobRequestBuilder = PeriodicJobRequestBuilder(TwibArticlesRefreshWorker::class.java)
            val spec = builder.spec as JobSpec
            var intervalMillis = unit.toMillis(30L)
            val tag = JobSpec.TAG
            val minimumInterval = 900000L
            if (intervalMillis < 900000L) {
                JobLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            val interval = if (intervalMillis < 900000L) 900000L else intervalMillis
            if (intervalMillis < 900000L) {
                intervalMillis = 900000L
            }
            if (interval < 900000L) {
                JobLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            // If the interval were lowered below 900,000 ms, both checks would log and the
            // interval would become 900,000. The flex starts from the same raw interval and is
            // then clamped.
            spec.intervalDuration = if (interval >= 900000L) interval else minimumInterval
            if (intervalMillis < 300000L) {
                JobLogger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
            }
            if (intervalMillis > spec.intervalDuration) {
                JobLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to $interval")
            }
            spec.flexDuration = Bounds.clamp(intervalMillis, 300000L, spec.intervalDuration)
            val request = (builder.setConstraints(constraints) as PeriodicJobRequestBuilder).build() as PeriodicJobRequest
            val runtime = JobRuntime.getInstance(ctx)
            val requests = Collections.singletonList(request)
            // The request is enqueued under a fixed unique name with the KEEP policy, so every
            // call targets the same named job.
            val policy = UniqueJobPolicy.KEEP
            UniqueEnqueue(runtime, "twib-articles-periodic-refresh", policy, requests, null).enqueue()
            Logger.tree.info("Scheduled periodic widget refresh every 30 minutes")
        }

        /**
         * Creates the crash state and sets its user attributes from user data, or from null when
         * there is no user id and the identity store is disabled. It then passes the state to
         * b_2.a. Any failure is logged and yields null.
         */
        @JvmStatic
        fun initCrashReportState(context: Context): CrashReportState? {
            val result = runCatching {
                val state = CrashReportState.create(context)
                state.userAttributes = CrashReportState.toUserAttributes(
                    if (UserIdentity.userId == null && !(UserIdentity.getStore() as IdentityStore).isEnabled()) null
                    else UserIdentity.userData
                )
                android.support.v4.media.session.b_2.a(state)
                state
            }
            result.exceptionOrNull()?.let { logError("Error while preparing fatal crash report state", it) }
            return result.getOrNull()
        }

        /**
         * Applies color as a tint on drawable itself, so every holder of this drawable instance
         * sees the change.
         */
        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        /**
         * A null error is replaced by a NullPointerException. An error of the five listed types
         * passes unchanged. Any other type is wrapped in d_2 with an explanatory prefix and the
         * original as its cause.
         */
        @JvmStatic
        fun reportError(t: Throwable?) {
            var throwable = t
            val handler = errorHandler
            if (throwable == null) {
                throwable = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (throwable !is io.talbelia.exceptions.c_2 && throwable !is IllegalStateException &&
                throwable !is NullPointerException && throwable !is IllegalArgumentException &&
                throwable !is io.talbelia.exceptions.b_2
            ) {
                throwable = io.talbelia.exceptions.d_2(
                    TextParts.concatValue(
                        "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | ",
                        throwable
                    ),
                    throwable
                )
            }

            // When a handler is set and accepts the error, reporting ends there. If the handler
            // itself throws, that exception goes to the thread's uncaught handler, and then the
            // original error is printed and delivered the same way.
            if (handler != null) {
                try {
                    handler.accept(throwable)
                    return
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
                }
            }

            // With no handler installed, the error is printed and passed to the current thread's
            // uncaught-exception handler.
            throwable.printStackTrace()
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, throwable)
        }

        /**
         * Uses the mapped Java class's internal name when the Kotlin class has a Java mapping, and
         * otherwise computes the name from the descriptor. An internal name "pkg/Foo" with
         * descriptor "bar()V" gives "pkg/Foo.bar()V".
         */
        @JvmStatic
        fun jvmSignature(classDescriptor: ClassRef, jvmDescriptor: String): String {
            val unsafeFqName = DescriptorUtilities.getFqName(classDescriptor).toUnsafe()
            val classId = JavaClassMapping.mapKotlinToJava(unsafeFqName)
            val internalName = if (classId != null) {
                JvmClassNames.byClassId(classId).getInternalName()
            } else {
                Computations.computeInternalName(classDescriptor, SignatureParts.TYPE_MAPPING)
            }
            return "$internalName.$jvmDescriptor"
        }

        /**
         * Runs the pre-crash steps in order: post a crash event, schedule a "Crash" report, mark
         * settings as crashing, create r4_2.b if absent, and stop and delete an active session
         * when the feature flag is on. Everything runs in one runCatching, so a failure skips all
         * later steps and is logged.
         */
        @JvmStatic
        fun performPreCrashActivities() {
            val result = runCatching {
                val event = CrashEvent(EventCallbacks(15), "captured")
                EventBus.getInstance()
                EventPoster.post(event)
                (ServiceLocator.reportScheduler.value as ReportScheduler).schedule("Crash")
                SettingsManager.getInstance()
                if (SettingsStore.current() != null) {
                    SettingsStore.current().crashing = true
                }
                if (r4_2.b == null) {
                    r4_2.b = r4_2(11)
                }
                FeatureFlags.getInstance()
                if (FeatureFlags.isEnabled()) {
                    SettingsManager.getInstance()
                    if (SettingsStore.current().sessionActive) {
                        SessionController.getInstance().handle(SessionAction.STOP_DELETE)
                    }
                }
            }
            result.exceptionOrNull()?.let { logError("Error while performing pre fatal crash report activities", it) }
        }

        /**
         * Skips an unread field. When the size sat in a separate int, that int has already been
         * consumed, so the jump lands at the field's end.
         */
        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            val size = readFieldSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * Returns a packed offset and handle affinity for a cursor moved to offset from
         * previousOffset, taking the text transformation into account. An offset of -1 packs
         * previousOffset into the high 32 bits and all ones into the low 32 bits.
         */
        @JvmStatic
        fun adjustSelectionOffset(offset: Int, previousOffset: Int, transformer: OffsetTransformer): Long {
            if (offset == -1) {
                return (previousOffset.toLong() shl 32) or (0xffffffffL and -1L)
            }
            // The name holds 1 when the cursor moved to a larger offset. This flag decides which
            // end of a transformed range the cursor snaps to.
            val isReversed = if (offset > previousOffset) 1 else 0
            val state: State<*>? = transformer.state
            val mapping: k_2? = (state?.value as TransformState?)?.mapping
            // Ranges are packed with the start in the high 32 bits and the end in the low 32 bits,
            // as the shifts below read them. Without a mapping the offset becomes the collapsed
            // range (offset, offset).
            val untransformed = if (mapping != null) mapping.a(offset, false) else RangePacking.pack(offset, offset)
            val transformed = transformer.mapToTransformed(untransformed)
            // Classifies by which ranges are collapsed: both collapsed, both spanning, only the
            // transformed one spanning, or the remaining case. The result is then switched on by
            // ordinal, so reordering TransformKind's constants changes the branch taken.
            val ordinal = (
                if (RangeChecks.isCollapsed(untransformed) && RangeChecks.isCollapsed(transformed)) TransformKind.Untransformed
                else if (!RangeChecks.isCollapsed(untransformed) && !RangeChecks.isCollapsed(transformed)) TransformKind.Replacement
                else if (RangeChecks.isCollapsed(untransformed) && !RangeChecks.isCollapsed(transformed)) TransformKind.Insertion
                else TransformKind.Deletion
                ).ordinal
            when (ordinal) {
                0 -> return Computations.packWithAffinity(offset, if (isReversed != 0) HandleAffinity.Start else HandleAffinity.End)
                // For ordinal 1, a larger offset keeps its position with Start affinity only when
                // it equals the range start, and otherwise snaps to the range end. A smaller
                // offset mirrors this: it keeps its position only at the range end, and otherwise
                // snaps to the start.
                1 -> {
                    if (isReversed != 0) {
                        if (offset == (transformed shr 32).toInt()) {
                            return Computations.packWithAffinity(offset, HandleAffinity.Start)
                        }
                        return Computations.packWithAffinity((transformed and 0xffffffffL).toInt(), HandleAffinity.End)
                    }
                    if (offset == (transformed and 0xffffffffL).toInt()) {
                        return Computations.packWithAffinity(offset, HandleAffinity.End)
                    }
                    return Computations.packWithAffinity((transformed shr 32).toInt(), HandleAffinity.Start)
                }
                // For ordinal 2 the offset always snaps across the transformed range. With range
                // 5..8, moving to a larger offset gives (8, Start) and moving to a smaller one
                // gives (5, End).
                2 -> {
                    if (isReversed != 0) {
                        return Computations.packWithAffinity((transformed and 0xffffffffL).toInt(), HandleAffinity.Start)
                    }
                    return Computations.packWithAffinity((transformed shr 32).toInt(), HandleAffinity.End)
                }
                // Ordinal 3 packs offset into the high 32 bits with all ones in the low 32 bits,
                // the same shape as the -1 input case.
                3 -> return (offset.toLong() shl 32) or (0xffffffffL and -1L)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * The specific failure types are checked first. Otherwise the cause chain is walked to the
         * first CodedSourceException: code 2001 maps to an offline error, 2002 to a timeout, and
         * any other code to a generic error. With no coded exception in the chain, the result is a
         * generic error wrapping failure.
         */
        @JvmStatic
        fun toMediaError(failure: PlaybackFailure): MediaError {
            if (failure is RestrictedNetworkFailure) {
                return RestrictionMediaError(RestrictionReason.NETWORK_BLOCKED_BY_RESTRICTION, failure.cause, 4)
            }
            if (failure is AudioCodecFailure) {
                return PlaybackMediaError(PlaybackErrorKind.AUDIO_CODEC_ERROR, failure.cause, null)
            }
            if (failure is VideoCodecFailure) {
                return PlaybackMediaError(PlaybackErrorKind.VIDEO_CODEC_ERROR, failure.cause, null)
            }
            if (failure is HttpStatusFailure) {
                val statusCode = failure.statusCode
                val cause = failure.cause
                val detail = failure.detail
                // A detail payload is attached only when the failure carries detail text.
                // Otherwise the HTTP error has a null payload.
                val payload = if (detail != null) ErrorDetailsPayload(126, detail, null, null, null, null, null, null) else null
                return HttpMediaError(statusCode, cause, payload)
            }
            var error: Throwable? = failure
            // The walk starts at failure itself and follows cause links until null, so a coded
            // exception at any depth is found.
            while (error != null) {
                if (error is CodedSourceException) {
                    val code = error.errorCode
                    if (code != 2001) {
                        if (code != 2002) {
                            return PlaybackMediaError(PlaybackErrorKind.GENERIC_ERROR, error, null)
                        }
                        return NetworkMediaError(NetworkErrorKind.NETWORK_TIMEOUT, error.cause, null, 4)
                    }
                    return NetworkMediaError(NetworkErrorKind.NETWORK_OFFLINE, error.cause, null, 4)
                }
                error = error.cause
            }
            return PlaybackMediaError(PlaybackErrorKind.GENERIC_ERROR, failure, null)
        }

        @JvmStatic
        fun compareLongs(x: Long, y: Long): Int =
            when {
                x < y -> -1
                x > y -> 1
                else -> 0
            }

        /**
         * Returns the exclusive end after dropping trailing whitespace, never below start. For "
         * ab " with start 2 and end 5 it returns 4.
         */
        @JvmStatic
        fun trimTrailingWhitespace(start: Int, end: Int, query: String): Int {
            var pos = end
            while (pos > start && query[pos - 1].isWhitespace()) pos--
            return pos
        }

        /**
         * Zero size yields null. Otherwise it reads a Bundle and moves to the declared end of the
         * field.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + size)
            return bundle
        }

        /**
         * Returns the first non-whitespace index, capped at end. An all-whitespace range returns
         * end, which makes the segment empty.
         */
        @JvmStatic
        fun skipLeadingWhitespace(start: Int, end: Int, query: String): Int {
            var pos = start
            while (pos < end && query[pos].isWhitespace()) pos++
            return pos
        }

        /**
         * Zero size yields null. Otherwise it reads a byte array and realigns to the field end so
         * the next header is read correctly.
         */
        @JvmStatic
        fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + size)
            return bytes
        }

        /**
         * Keeps at most the first 127 chars. Shorter strings are returned as the same instance.
         */
        @JvmStatic
        fun truncateString(string: String): String {
            if (string.length <= 127) return string
            return string.substring(0, 127)
        }

        /**
         * Annotations are required (index 33), while a null receiverType returns null. index picks
         * the receiver's name through ReceiverNames, and labelName goes into the context receiver.
         */
        @JvmStatic
        fun createContextReceiverParameter(
            owner: CallableRef?,
            receiverType: TypeRef?,
            labelName: SimpleName?,
            annotations: AnnotationSet?,
            index: Int
        ): ReceiverParameterNode? {
            if (annotations == null) {
                throwNotNullViolation(33)
            }
            return receiverType?.let { ReceiverParameterNode(owner, ContextReceiverRef(owner, it, labelName), annotations, ReceiverNames.forContextIndex(index)) }
        }

        /**
         * Reads the header int and the size, and requires the header's low 16 bits to equal the
         * fixed marker. It returns the absolute end position, which the caller later passes to
         * checkEndPosition.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readFieldSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (header.toChar() != '\u4f45') {
                throw ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
            }
            val end = size + dataPosition
            // end < dataPosition catches a negative size and int overflow from a huge size. end >
            // dataSize rejects a size larger than the parcel's remaining data.
            if (end < dataPosition || end > parcel.dataSize()) {
                // 32 is the combined length of the two fixed texts, so the builder fits them plus
                // the digits of both positions.
                val capacity = dataPosition.toString().length + 32 + end.toString().length
                val message = TextParts.appendRange(dataPosition, end, "Size read is invalid start=", " end=", StringBuilder(capacity))
                throw ParcelReadException(message, parcel)
            }
            return end
        }

        /**
         * Creates a getter marked as default, using the property's own source element. The
         * annotation null check happens inside createGetter, under index 18.
         */
        @JvmStatic
        fun createDefaultGetter(
            propertyDescriptor: PropertyRef?,
            annotations: AnnotationSet?
        ): PropertyGetterNode {
            if (propertyDescriptor == null) {
                throwNotNullViolation(13)
            }
            return createGetter(propertyDescriptor, annotations, true, propertyDescriptor.getSource())
        }

        /**
         * Reads the field's size from its header and throws unless it equals expectedSize. For
         * expected 4 and a read size of 8 the message is "Expected size 4 got 8 (0x8)".
         */
        @JvmStatic
        fun checkFieldSize(parcel: Parcel, header: Int, expectedSize: Int) {
            val size = readFieldSize(parcel, header)
            if (size == expectedSize) {
                return
            }
            val hex = Integer.toHexString(size)
            val expectedLength = expectedSize.toString().length
            val sizeLength = size.toString().length
            // The capacity covers the hex digits, both decimal numbers, the 19 chars of the two
            // fixed texts, and the 4 + 1 chars around the hex value.
            val capacity = hex.length + (expectedLength + 19 + sizeLength + 4) + 1
            val builder = StringBuilder(capacity)
            SizeText.appendSizes(expectedSize, size, "Expected size ", " got ", builder)
            val message = TextJoin.finish(builder, " (0x", hex, ")")
            throw ParcelReadException(message, parcel)
        }

        /**
         * Builds a default setter from the property's own visibility and source, with empty
         * parameter annotations. A null source element is reported as index 6 before createSetter
         * runs.
         */
        @JvmStatic
        fun createDefaultSetter(
            propertyDescriptor: PropertyRef?,
            annotations: AnnotationSet?
        ): PropertySetterNode {
            if (propertyDescriptor == null) {
                throwNotNullViolation(0)
            }
            val sourceElement = propertyDescriptor.getSource()
            if (sourceElement == null) {
                throwNotNullViolation(6)
            }
            val visibility = propertyDescriptor.getVisibility()
            return createSetter(propertyDescriptor, annotations, AnnotationDefaults.EMPTY, true, visibility, sourceElement)
        }

        /**
         * Same check and message as checkFieldSize, but the caller supplies a size it has already
         * read.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, size: Int, expectedSize: Int) {
            if (size == expectedSize) {
                return
            }
            val hex = Integer.toHexString(size)
            val expectedLength = expectedSize.toString().length
            val sizeLength = size.toString().length
            val capacity = hex.length + (expectedLength + 19 + sizeLength + 4) + 1
            val builder = StringBuilder(capacity)
            SizeText.appendSizes(expectedSize, size, "Expected size ", " got ", builder)
            val message = TextJoin.finish(builder, " (0x", hex, ")")
            throw ParcelReadException(message, parcel)
        }

        /**
         * Returns null when the entries class cannot be found in the enum's module. Otherwise it
         * builds a public final synthesized property whose type is that class parameterized by the
         * enum's default type.
         */
        @JvmStatic
        fun createEnumEntriesProperty(enumClass: ClassDescriptorNode?): PropertyNode? {
            if (enumClass == null) {
                throwNotNullViolation(26)
            }
            val module = DescriptorQueries.getModule(enumClass)
            @Suppress("UNUSED_VARIABLE")
            val resolver = module.getCapability(ModuleCapabilities.RESOLVER) as ResolverCapability?
            val enumEntriesClass = ClassLookup.findClassAcrossModules(module, KnownClassIds.ENUM_ENTRIES) ?: return null
            val modality = ModalityKind.FINAL
            val visibility = VisibilityValues.PUBLIC
            val name = EnumMemberNames.ENTRIES
            val source = enumClass.getSource()
            val kind = CallableKind.SYNTHESIZED
            val property = PropertyNode.create(enumClass, modality, visibility, false, name, kind, source)
            // The getter is built before the property is initialized, and initialize links it as
            // the property's getter.
            val getter = PropertyGetterNode(property, AnnotationDefaults.EMPTY, modality, visibility, false, false, false, kind, null, enumClass.getSource())
            property.initialize(getter, null, null, null)
            val attributes = TypeAttributes.EMPTY
            val typeConstructor = enumEntriesClass.getTypeConstructor()
            val arguments = Collections.singletonList(TypeProjectionRef(enumClass.getDefaultType()))
            val emptyList = Collections.EMPTY_LIST
            // The type is set after initialize, and the getter's return type is copied from the
            // property afterwards. Reversing these steps would give the getter a return type
            // before the property has one.
            property.setType(TypeFactory.simpleType(arguments, attributes, typeConstructor, false), emptyList, null, null, emptyList)
            getter.initializeReturnType(property.getReturnType())
            return property
        }

        /**
         * Calls a static method chosen by exact declared parameter types taken from each argument.
         * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones. The
         * null receiver makes the call static, and exceptions from the target arrive wrapped in
         * InvocationTargetException.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStaticMethod(
            clazz: Class<*>,
            name: String,
            vararg args: TypedArgument
        ): Any? {
            val parameterTypes = arrayOfNulls<Class<*>>(size = args.size)
            val values = arrayOfNulls<Any>(size = args.size)
            args.indices.forEach { i ->
                parameterTypes[i] = args[i].type as Class<*>?
                values[i] = args[i].value
            }
            return clazz.getDeclaredMethod(name, *parameterTypes).invoke(null, *values)
        }
    }
}
