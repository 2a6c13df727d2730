/*
 * Collects unrelated static helpers in the companion of an abstract class whose three members
 * build an Intent from an input, parse the returned result and optionally give a synchronous
 * result first. visitAnnotation hands off to visitAnnotationArguments, which recurses into nested
 * annotations and uses toClassId for class literals. toCollectionTeasers maps each HomeCollection
 * through toCollectionTeaserModel, which groups its items with toCollectionItems. Most other
 * helpers stand alone. Shared mutable state is limited to the securityProviderInstalled flag
 * (guarded by the AppUtils class lock), the per-thread Paint that createVariableTypeface reuses
 * and the view id counter that setupViewStub advances.
 */
package app.cache2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EdgeEffect
import android.widget.RemoteViews
import androidx.compose.foundation.ContextProvider2
import app.context.ContextProvider
import automation.parsing.TimeZoneParser
import automation.schedule.MonthlyRecurrence
import com.bumptech.glide.BitmapHelpers
import com.bumptech.glide.FutureRegistry
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.google.android.gms.internal.measurement.BundleFactory
import com.uber.rxdogtag.TeaserMappers
import com.urbanairship.UALog
import com.urbanairship.UAirship
import crash.db.DatabaseManager
import crash.feedback.FeedbackStore
import app.fallback.LocalStore
import crash.storage.DatabaseUtils
import futures.FutureHandle
import futures.coroutines.FutureOp2
import futures.ops.FutureOp
import futures.scope.FutureScope
import home.articles.ArticleStyle
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisode
import publication.PublicationPeriod
import home.articles.types.ArticleType
import home.collections.CollectionTypes
import home.data.CollectionDataUtil
import home.data.CollectionDataUtilImpl
import app.datetime.DateFormatter
import home.dates.rules.DateFormatRule
import home.dates.rules.StandardDateRule
import home.dates.rules.TrimPrefixRule
import home.flags.RemoteFlagProvider
import app.carousel.CollectionArticleItem
import app.carousel.CollectionGameItem
import home.items.CollectionItem
import app.carousel.CollectionPodcastEpisodeItem
import home.items.GameType
import app.model.content.CollectionType
import app.entitlement.ui.ContentType
import home.model.InteractiveKind
import app.entitlement.ui.ItemType
import app.collection.teaser.AddJobTitleCollectionTeaser
import app.collection.teaser.AdsCollectionTeaser
import home.teasers.BannerCollectionTeaser
import app.collection.teaser.CarouselTeaser
import app.collection.teaser.CarouselVariantTeaser
import app.collection.teaser.CollectionArticle
import home.teasers.CollectionArticleSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.CollectionTeaserCover
import app.collection.teaser.CollectionTeaserInfo
import home.teasers.ColumnCollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.collection.teaser.EditionCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import home.teasers.GridCollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.HomeEmbedCollectionTeaser
import app.collection.teaser.LatestPodcastsTeaser
import home.teasers.ListCollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import home.teasers.NewsCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import home.teasers.PodcastCollectionTeaser
import app.collection.teaser.PopularInIndustryCollectionTeaser
import app.collection.teaser.PopularInOrgCollectionTeaser
import home.teasers.PromoCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.RecommendedCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import app.collection.teaser.StandOutCollectionTeaser
import app.collection.teaser.TagCollectionTeaser
import app.collection.teaser.TakeoverCollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import app.collection.teaser.TwibCollectionTeaser
import app.collection.teaser.TwibPodcastCollectionTeaser
import app.collection.teaser.UnexpectedReadsCollectionTeaser
import home.teasers.VideoCollectionTeaser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import net.checks.PlayServicesSupport
import net.support.SecurityProviderSupport
import player.CoroutineLauncherScope
import app.dispatch27.PlayerEventListener
import player.ref.PlayerRef
import playservices.common.NotAvailableException
import playservices.common.PlayServicesAvailability
import playservices.common.RepairableException
import playservices.security.SecurityProviderInstaller
import reflect.binary.AnnotationArgumentVisitor
import reflect.binary.AnnotationVisitor
import reflect.builtins.BuiltinNames
import reflect.constants.ClassIdRef
import reflect.descriptors.PackageFragment
import reflect.descriptors.ScopeOwner
import reflect.descriptors.impl.PackageFragmentImpl
import reflect.jvm.JvmPrimitiveType
import reflect.lookup.LookupLocation
import reflect.lookup.LookupSource
import reflect.mapping.JavaToKotlinMap
import reflect.names.ClassId
import reflect.names.Name
import reflect.runtime.ClassIds
import app.reflect.AnnotationSource
import reflect.runtime.annotations.ArgumentTypes
import results.SyncResult
import anr.ConfigHolder
import sampling.SamplingPreferences
import anr.CoreHelper
import sampling.model.PercentageFeature
import scroll.ScrollState
import scroll.math.Rounding
import app.runtime2.RunState
import app.runtime2.Session
import app.runtime2.SessionContext
import session.SessionIds
import ui.density.DensityUtils
import ui.fonts.FontPaint
import ui.fonts.FontVariation
import ui.fonts.format.FontVariationFormatter
import ui.graphics.ShaderSource
import ui.shared.FileHelpers
import ui.shared.TextRangeFactory
import ui.text.TextRanges
import ui.util.ListJoining
import util.Checks
import widgets.edge.EdgeEffectApi31
import widgets.edge.EdgeEffectLegacy
import widgets.remote.PlayheadTimeUpdater
import widgets.remote.ViewIds
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.net.URLConnection
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

abstract class AppUtils {

    /**
     * Returns null unless a subclass overrides it, so by default no result is offered ahead of the
     * Intent round trip.
     */
    open fun immediateResult(
        context: Context,
        input: Any?,
    ): SyncResult? = null

    /**
     * Subclasses build the Intent to launch from the given input; the input type is unchecked
     * here, so each implementation casts it.
     */
    abstract fun createIntent(
        context: Context,
        input: Any?,
    ): Intent

    /**
     * Subclasses turn the returned Intent, which may be null, and its result code into their own
     * result value.
     */
    abstract fun parseResult(
        intent: Intent?,
        resultCode: Int,
    ): Any?

    companion object {
        // Set to true by openConnectionWithSecurityProvider once no further install attempt is
        // wanted, and read and written only inside that method's lock on AppUtils. It stays false
        // after a recoverable install failure, so the attempt repeats on the next connection.
        var securityProviderInstalled = false

        // Reports one runtime annotation instance to the visitor under the class id of its
        // annotation type. If the visitor returns null for that annotation, its arguments are
        // skipped and no visitEnd is sent.
        fun visitAnnotation(
            visitor: AnnotationVisitor,
            annotation: Annotation,
        ) {
            val annotationType = annotation.annotationClass.java
            val av = visitor.visitAnnotation(ClassIds.of(annotationType), AnnotationSource(annotation)) ?: return
            visitAnnotationArguments(av, annotation, annotationType)
        }

        // Reads every argument by invoking each method declared on the annotation interface
        // against the instance, then dispatches on the runtime class of the value. Class literals,
        // primitives and strings in ArgumentTypes.primitives, enums, nested annotations and arrays
        // each get their own visitor call. Any other value type throws
        // UnsupportedOperationException. visitEnd is sent once after all arguments, including when
        // the interface declares no methods.
        fun visitAnnotationArguments(
            visitor: AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationType: Class<*>,
        ) {
            for (method in annotationType.declaredMethods) {
                // An inaccessible method is skipped rather than failing the whole annotation. A
                // method that returns null fails on the non-null assertion with a
                // NullPointerException.
                val argValue = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = Name.identifier(method.name)
                // A var because an enum entry with a body is reported through its enclosing enum
                // class below.
                var clazz: Class<*> = argValue.javaClass
                when {
                    clazz == Class::class.java -> visitor.visitClassLiteral(
                        name,
                        (argValue as Class<*>).toClassId(),
                    )

                    clazz in ArgumentTypes.primitives -> visitor.visit(name, argValue)

                    ClassIds.isEnumClass(clazz) -> {
                        // Enum entries with a body are subclasses of the enum itself
                        if (!clazz.isEnum) {
                            clazz = clazz.enclosingClass
                        }
                        visitor.visitEnum(
                            name,
                            ClassIds.of(clazz),
                            Name.identifier((argValue as Enum<*>).name),
                        )
                    }

                    // A nested annotation value at runtime is an instance implementing exactly one
                    // interface, the annotation type, so single() recovers it. Any other count of
                    // interfaces throws. Its arguments are walked recursively with the visitor
                    // returned for it.
                    Annotation::class.java.isAssignableFrom(clazz) -> {
                        val annotationClass = clazz.interfaces.single()
                        visitor.visitAnnotation(ClassIds.of(annotationClass), name)?.let {
                            visitAnnotationArguments(it, argValue as Annotation, annotationClass)
                        }
                    }

                    // Arrays pick a branch from the declared component type, so every element of
                    // one array is reported the same way. visitEnd is sent to the array visitor
                    // only when visitArray returned one.
                    clazz.isArray -> {
                        visitor.visitArray(name)?.let { arrayVisitor ->
                            val componentType = clazz.componentType
                            when {
                                componentType.isEnum -> {
                                    val classId = ClassIds.of(componentType)
                                    for (entry in argValue as Array<*>) {
                                        arrayVisitor.visitEnum(classId, Name.identifier((entry as Enum<*>).name))
                                    }
                                }

                                componentType == Class::class.java -> {
                                    for (entry in argValue as Array<*>) {
                                        arrayVisitor.visitClassLiteral((entry as Class<*>).toClassId())
                                    }
                                }

                                // Each element gets its own nested visitor, and its arguments are
                                // walked with the component type as the annotation interface.
                                Annotation::class.java.isAssignableFrom(componentType) -> {
                                    for (entry in argValue as Array<*>) {
                                        arrayVisitor.visitAnnotation(ClassIds.of(componentType))?.let {
                                            visitAnnotationArguments(it, entry as Annotation, componentType)
                                        }
                                    }
                                }

                                else -> {
                                    for (entry in argValue as Array<*>) {
                                        arrayVisitor.visit(entry)
                                    }
                                }
                            }
                            arrayVisitor.visitEnd()
                        }
                    }

                    else -> throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $argValue")
                }
            }
            visitor.visitEnd()
        }

        // Derives a property name from an accessor name that starts with prefix. The 8 bit of
        // defaultsMask drops addPrefix, and the 4 bit asks for the prefix to be stripped and the
        // rest decapitalized. Returns null for special names, for a name equal to the prefix, when
        // the prefix is followed by a lower-case ASCII letter, or when the result is not a valid
        // identifier.
        fun propertyNameFromAccessor(
            methodName: Name,
            prefix: String,
            addPrefix: String?,
            defaultsMask: Int,
        ): Name? {
            val removePrefix = (defaultsMask and 4) != 0
            var newPrefix = addPrefix
            if ((defaultsMask and 8) != 0) {
                newPrefix = null
            }
            if (!methodName.isSpecial) {
                val identifier = methodName.identifier
                // Example: with prefix "get", "get" alone and "getaway" both fall through to null,
                // while "getName" and "get_x" continue.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // The prefix must not be followed by a lower-case letter
                    if ('a' > next || next >= '{') {
                        // A replacement prefix wins over stripping: "isOpen" with prefix "is" and
                        // addPrefix "set" gives "setOpen".
                        if (newPrefix != null) {
                            return Name.identifier(newPrefix + identifier.removePrefix(prefix))
                        }
                        if (!removePrefix) {
                            return methodName
                        }
                        // Worked cases with prefix "get" and stripping on: "getName" leaves
                        // "Name", whose second character is lower case, so only the first letter
                        // is lowered, giving "name". "getURL" leaves "URL", all upper case, so it
                        // becomes "url". "getURLValue" finds the first lower-case character at
                        // index 4, splits at 3 and gives "urlValue", keeping the capital that
                        // starts the next word.
                        var propertyName = identifier.removePrefix(prefix)
                        if (propertyName.length != 0 && FutureRegistry.isUpperCaseAt(0, propertyName)) {
                            if (propertyName.length != 1 && FutureRegistry.isUpperCaseAt(1, propertyName)) {
                                val firstLowerIndex = propertyName.indices.firstOrNull {
                                    !FutureRegistry.isUpperCaseAt(it, propertyName)
                                }
                                propertyName = if (firstLowerIndex != null) {
                                    val splitIndex = firstLowerIndex - 1
                                    FutureRegistry.toLowerCaseAscii(propertyName.substring(0, splitIndex)) +
                                        propertyName.substring(splitIndex)
                                } else {
                                    FutureRegistry.toLowerCaseAscii(propertyName)
                                }
                            } else {
                                if (propertyName.length != 0) {
                                    val first = propertyName[0]
                                    // The range from 'A' up to but not including '[' is exactly
                                    // ASCII A to Z, so non-ASCII letters keep their case.
                                    if ('A' <= first && first < '[') {
                                        propertyName = Character.toLowerCase(first).toString() + propertyName.substring(1)
                                    }
                                }
                            }
                        }
                        if (Name.isValidIdentifier(propertyName)) {
                            return Name.identifier(propertyName)
                        }
                    }
                }
            }
            return null
        }

        // Wraps the source's bitmap in a shader that uses the same tile mode from
        // BundleFactory.toTileMode(0) on both axes.
        fun createBitmapShader(source: ShaderSource): BitmapShader {
            return BitmapShader(BitmapHelpers.asAndroidBitmap(source), BundleFactory.toTileMode(0), BundleFactory.toTileMode(0))
        }

        // Builds a Session from UTF-8 JSON bytes. A missing or wrongly typed key throws
        // JSONException from the getters. A session or launch id that does not match
        // SessionIds.pattern throws IllegalArgumentException from require.
        @Throws(JSONException::class)
        fun parseSessionInfo(bytes: ByteArray): Session {
            val json = JSONObject(String(bytes, Charsets.UTF_8))

            val context = SessionContext(
                id = json.getString("session_id").also {
                    require(SessionIds.pattern.matches(it)) { "malformed session_id" }
                },
                launchID = json.getString("launch_id").also {
                    require(SessionIds.pattern.matches(it)) { "malformed launch_id" }
                },
            )
            val processId = json.getInt("process_id")
            val startMicros = json.getLong("start_epoch_micros")
            val foregroundStartMicros = json.getLong("foreground_start_micros")
            val stitched = json.getBoolean("stitched")
            val durationMicros = json.getLong("duration_micros")
            // An unknown or new status label is mapped to RunState.NONE rather than failing the
            // parse.
            val state = json.getString("status").let { status ->
                RunState.values().firstOrNull { it.label == status } ?: RunState.NONE
            }

            // The fourth constructor argument is always 0L here, whatever the JSON holds.
            return Session(context, processId, startMicros, 0L, durationMicros, foregroundStartMicros, stitched, state)
        }

        // Decides whether the named feature is sampled in and records that as a flag in
        // ConfigHolder, doing nothing if ConfigHolder has no shared instance. The random draw is
        // stored with the percentage under name + "_percentage", so later calls reuse the same
        // draw and only the percentage changes.
        fun applySamplingPercentage(name: String, percentage: Double) {
            if (ConfigHolder.sharedInstance() == null) return
            var config = PercentageFeature()
            if (SamplingPreferences.sharedInstance() != null) {
                val store = SamplingPreferences.sharedInstance()
                config = PercentageFeature()
                val preferences = store.preferences as SharedPreferences?
                var stored: String? = ""
                if (preferences != null) {
                    stored = preferences.getString(name + "_percentage", "")
                }
                if (stored != null) {
                    config.fromJson(stored)
                }
            }
            // A fresh draw in [0, 1), rounded half up to two decimals, is made only when the
            // stored config has a zero percentage or zero sampled value, which includes a config
            // never stored before.
            if (config.percentage == 0.0 || config.sampledValue == 0.0) {
                config.sampledValue =
                    BigDecimal.valueOf(Random().nextDouble() * 1.0).setScale(2, RoundingMode.HALF_UP).toDouble()
            }
            config.percentage = percentage
            // Example: a stored draw of 0.37 with percentage 0.5 gives true, and with 0.2 gives
            // false. A percentage of 0.0 is always false, even for a draw of 0.0.
            val relaunchApp = percentage != 0.0 && config.sampledValue <= percentage

            // The config is written back only when CoreHelper also has an instance and an editor
            // is available, but the flag is set either way.
            if (ConfigHolder.sharedInstance() != null) {
                if (CoreHelper.sharedInstance() != null) {
                    val editor = SamplingPreferences.sharedInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putString(name + "_percentage", config.toJson())
                        editor.apply()
                    }
                }
                ConfigHolder.setFlag(name, relaunchApp)
            }
        }

        // Removes locally kept data in a fixed order: temporary data, the termination file, the
        // cache and the "non_fatal_state" state first, then the databases. Without an application
        // context, the file and database steps are skipped and only the DatabaseUtils clearing
        // calls run.
        fun clearLocalData() {
            DatabaseUtils.clearTemp()

            ContextProvider.appContext()?.let { context ->
                DatabaseUtils.terminationFile(context, false)?.let { settingsFile ->
                    if (settingsFile.exists()) {
                        // The recursive delete clears any contents, and the following delete
                        // covers a plain file or a directory left empty.
                        FileHelpers.deleteRecursively(settingsFile)
                        settingsFile.delete()
                    }
                }
            }

            DatabaseUtils.clearCache()
            DatabaseUtils.clearState("non_fatal_state")

            ContextProvider.appContext()?.let { context ->
                synchronized(DatabaseManager.lock()) {
                    DatabaseManager.holder.run {
                        // Each connection is closed before its file is deleted so no open handle
                        // points at a removed database. The holder's database field is nulled so
                        // it does not keep a closed handle.
                        val openHelper = helper as SQLiteOpenHelper?
                        openHelper?.close()
                        val openDatabase = database as SQLiteDatabase?
                        if (openDatabase != null) {
                            openDatabase.close()
                            database = null
                        }

                        // The file name comes from the helper, so without a helper the database
                        // file is left in place.
                        openHelper?.let { context.deleteDatabase(it.databaseName) }
                    }
                }
                // Each store is closed and deleted while holding its own instance's lock.
                synchronized(LocalStore.instance()) {
                    LocalStore.dbHelper.close()
                    context.deleteDatabase(LocalStore.dbHelper.databaseName)
                }
                synchronized(FeedbackStore.instance()) {
                    FeedbackStore.dbHelper.close()
                    context.deleteDatabase(FeedbackStore.dbHelper.databaseName)
                }
            }
        }

        // Maps a Java class to a class id plus the number of array levels around it. Example:
        // int[][] counts two levels, reaches the primitive int, then uses the int array type with
        // one level left. void maps to the Unit id. A reference class is replaced by its entry in
        // JavaToKotlinMap when one exists, otherwise it keeps its own id.
        fun Class<*>.toClassId(): ClassIdRef {
            var arrayNestedness = 0
            var ownerClass: Class<*> = this
            while (ownerClass.isArray) {
                arrayNestedness++
                ownerClass = ownerClass.componentType
            }
            if (ownerClass.isPrimitive) {
                if (ownerClass == Void.TYPE) {
                    return ClassIdRef(ClassId.topLevel(BuiltinNames.unit.toSafe()), arrayNestedness)
                }
                val primitiveType = JvmPrimitiveType.get(ownerClass.name).primitiveType
                if (arrayNestedness > 0) {
                    return ClassIdRef(ClassId.topLevel(primitiveType.arrayTypeFqName.value), arrayNestedness - 1)
                }
                return ClassIdRef(ClassId.topLevel(primitiveType.typeFqName.value), arrayNestedness)
            }

            val classId = ClassIds.of(ownerClass)
            val mapped = JavaToKotlinMap.javaToKotlin[classId.asSingleFqName().toUnsafe()] as ClassId?
            return ClassIdRef(mapped ?: classId, arrayNestedness)
        }

        // Returns at once for LookupLocation.NO_LOCATION.
        fun recordLookup(
            lookupLocation: LookupLocation,
            from: LookupSource,
            scopeOwner: ScopeOwner,
            name: Name,
        ) {
            if (lookupLocation === LookupLocation.NO_LOCATION) return
        }

        fun recordPackageLookup(
            lookupLocation: LookupLocation,
            from: LookupSource,
            scopeOwner: PackageFragment,
            name: Name,
        ) {
            val packageFqName = (scopeOwner as PackageFragmentImpl).fqName.asString()
            val nameString = name.asString()

            if (lookupLocation === LookupLocation.NO_LOCATION) return
        }

        // Applies the font variation settings of fontInfos to a Paint carrying the typeface and
        // returns the Paint's typeface. Returns null for a null typeface, and returns the typeface
        // itself when there are no settings.
        fun createVariableTypeface(
            typeface: Typeface?,
            fontInfos: FontVariation,
            context: Context
        ): Typeface? {
            val fontVariations = fontInfos.settings
            val sdk = Build.VERSION.SDK_INT

            if (typeface == null) return null

            if (fontVariations.isEmpty()) return typeface

            // One Paint per thread is reused. Its settings are cleared before the typeface is set
            // so values from the previous call on the same thread do not carry over.
            val paint = FontPaint.threadPaint.get() ?: Paint().also { FontPaint.threadPaint.set(it) }
            paint.fontVariationSettings = null
            paint.typeface = typeface

            val density = DensityUtils.of(context)
            // The user's font weight adjustment is read only on API 31 (S) and later, and only
            // when it is not undefined; otherwise it counts as 0 and the settings are formatted
            // unchanged.
            val fontWeightAdjustment = if (sdk >= Build.VERSION_CODES.S && context.resources.configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) context.resources.configuration.fontWeightAdjustment else 0
            paint.fontVariationSettings = if (fontWeightAdjustment == 0) {
                ListJoining.join(fontVariations, transform = FontVariationFormatter(density))
            } else {
                var numSet = false
                // With an adjustment, every "wght" value is shifted and clamped to 1..1000 and
                // other axes are copied as they are. Example: wght 400 with an adjustment of 300
                // becomes 700, and wght 900 becomes 1000.
                buildString {
                    fontVariations.forEachIndexed { index, fontVariation ->
                        val value = when (fontVariation.tag) {
                            "wght" -> {
                                numSet = true
                                (fontVariation.value + fontWeightAdjustment).coerceIn(1f, 1000f)
                            }

                            else -> fontVariation.value
                        }
                        if (index != 0) append(',')
                        append("'${fontVariation.tag}' $value")
                    }
                    // Without an explicit weight axis, apply the adjustment to the default weight
                    if (!numSet) {
                        // Example: settings with only a "wdth" axis and an adjustment of 300 get
                        // "'wght' 700.0" appended after a comma.
                        val value = (fontWeightAdjustment + 400f).coerceIn(1f, 1000f)
                        if (fontVariations.isNotEmpty()) append(',')
                        append("'wght' $value")
                    }
                }
            }
            return paint.typeface
        }

        // Adjusts range as if the span other were removed from the text, treating each packed
        // range as min up to max. Overlapping parts are cut, and a range lying after other slides
        // left by its length. A range that ends at or before the start of other comes back with
        // the same bounds.
        fun intersectRange(
            range: Long,
            other: Long,
        ): Long {
            var start = TextRanges.min(range)
            var end = TextRanges.max(range)
            if ((TextRanges.min(other) < TextRanges.max(range)) and (TextRanges.min(range) < TextRanges.max(other))) {
                // When other covers the whole range, the range collapses to an empty range at the
                // start of other.
                if (TextRanges.contains(other, range)) {
                    start = TextRanges.min(other)
                    end = start
                } else if (TextRanges.contains(range, other)) {
                    // Example: range 5..10 with other 7..9 inside it shrinks by 2 to 5..8.
                    end -= TextRanges.length(other)
                } else {
                    val otherStart = TextRanges.min(other)
                    // Example: range 5..10 with other 8..12 starting inside it is cut to 5..8.
                    if (start >= TextRanges.max(other) || otherStart > start) {
                        end = TextRanges.min(other)
                    } else {
                        // Example: range 5..10 with other 3..7 starting before it becomes 3..6,
                        // which is the surviving part 7..10 moved left by the removed 4.
                        start = TextRanges.min(other)
                        end -= TextRanges.length(other)
                    }
                }
            } else if (end > TextRanges.min(other)) {
                // Example: range 5..10 after other 2..4 moves left by 2 to 3..8.
                start -= TextRanges.length(other)
                end -= TextRanges.length(other)
            }
            return TextRangeFactory.create(start, end)
        }

        // Maps zig-zag encoded values back to signed ones: 0 to 0, 1 to -1, 2 to 1, 3 to -2, 4 to
        // 2. The low bit carries the sign and the remaining bits the magnitude.
        fun zigZagDecode(value: Int): Int = (value ushr 1) xor -(value and 1)

        // Joins the arrays in argument order into one new array. The total is summed as a Long so
        // that a count beyond Int.MAX_VALUE is caught by the check instead of wrapping around.
        // With no arrays, the result is empty.
        fun concatLongArrays(vararg arrays: LongArray): LongArray {
            val requestedLength = arrays.sumOf { it.size.toLong() }
            val computedLength = requestedLength.toInt()

            Checks.checkArgument(
                "the total number of elements (%s) in the arrays must fit in an int",
                requestedLength,
                requestedLength == computedLength.toLong(),
            )

            val replyArray = LongArray(computedLength)
            var destPosition = 0
            arrays.forEach {
                System.arraycopy(it, 0, replyArray, destPosition, it.size)
                destPosition += it.size
            }

            return replyArray
        }

        // Whole units times scale plus the rounded fractional part. Example: count 2, scale 1000
        // and fraction 0.25 give 2250.
        fun computeDuration(state: ScrollState): Long =
            state.count().toLong() * state.scale() + Rounding.roundToLong(state.fraction() * state.scale())

        // Wraps the block in a FutureOp tied to the scope and tag, and registers it with
        // FutureRegistry to obtain the handle.
        fun futureOf(scope: FutureScope, debugTag: String, block: () -> Unit): FutureHandle =
            FutureRegistry.create(
                FutureOp(scope, debugTag, block),
            )

        // Depth-first, pre-order search in child order. A child is tested as a WebView before the
        // search goes into it, so the first match wins and a WebView's own children are never
        // searched. Returns null when none is found.
        fun findWebView(viewGroup: ViewGroup): WebView? {
            repeat(viewGroup.childCount) { index ->
                val child = viewGroup.getChildAt(index)
                if (child is WebView) return child
                if (child is ViewGroup) {
                    val result = findWebView(child)
                    if (result != null) return result
                }
            }
            return null
        }

        // Parses a monthly recurrence from a JSON map, where every key is optional and a missing
        // key leaves that field null. A value that is not a map fails in requireMap.
        @Throws(JsonException::class)
        fun parseMonthlyRecurrence(value: JsonValue): MonthlyRecurrence {
            val map = value.requireMap()

            return try {
                // List entries that getInt does not turn into an Int are dropped rather than
                // failing the parse.
                val months = map.get("months")?.requireList()?.list?.mapNotNull { it.getInt() }?.map { it }

                val daysOfMonth = map.get("days_of_month")?.requireList()?.list?.mapNotNull {
                    it.getInt()
                }

                val timeRange = map.get("time_range")?.let { TimeRangeParser.parse(it) }

                val timezone = map.get("time_zone")?.let { TimeZoneParser.parse(it) }

                MonthlyRecurrence(
                    months = months,
                    daysOfMonth = daysOfMonth,
                    timeRange = timeRange,
                    timeZone = timezone,
                )
            } catch (e: IllegalArgumentException) {
                // Argument errors from the nested parsers or the MonthlyRecurrence constructor are
                // rethrown as JsonException, so callers handle one exception type.
                throw JsonException("Invalid parameter", e)
            }
        }

        // A bare string becomes a one-element list, holding "" if getString returns null.
        // Otherwise the value is read with optList, and non-string entries are dropped.
        fun parseStringList(json: JsonValue): List<String> =
            if (json.value is String) listOf(json.getString() ?: "")
            else json.optList().list.mapNotNull { it.getString() }

        // Folds the high 32 bits into the low 32, which is the same formula as
        // java.lang.Long.hashCode.
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

        // Prepares a ViewStub inside RemoteViews and returns the id its inflated layout will get.
        // An explicit inflatedId is used as given. Otherwise a new id is drawn from the updater's
        // counter, offset by ViewIds.base, and drawing throws once the counter reaches
        // ViewIds.max. A viewStubId of View.NO_ID is rejected up front.
        fun setupViewStub(views: RemoteViews, updater: PlayheadTimeUpdater, viewStubId: Int, layoutResId: Int, inflatedId: Int?): Int {
            require(viewStubId != View.NO_ID) { "viewStubId must not be View.NO_ID" }

            val layoutId = inflatedId ?: run {
                val next = updater.viewIdCounter.incrementAndGet()
                if (next >= ViewIds.max) throw IllegalStateException("There are too many views")
                next + ViewIds.base
            }

            // RemoteViews.setInt calls the named setter on the stub when the views are applied. An
            // inflatedId of View.NO_ID skips that call and is returned as is, and a layoutResId of
            // 0 leaves the stub's layout as it is.
            if (layoutId != View.NO_ID) views.setInt(viewStubId, "setInflatedId", layoutId)
            if (layoutResId != 0) views.setInt(viewStubId, "setLayoutResource", layoutResId)

            // Making a ViewStub visible is what inflates it, so this must come after the id and
            // layout setters.
            views.setViewVisibility(viewStubId, View.VISIBLE)

            return layoutId
        }

        // Always draws a new inflated id. When the 4 bit of defaultsMask is set, layoutResId is
        // replaced by 0, so setupViewStub makes no setLayoutResource call.
        fun setupViewStubDefaults(views: RemoteViews, updater: PlayheadTimeUpdater, viewStubId: Int, layoutResId: Int, defaultsMask: Int): Int {
            return setupViewStub(views, updater, viewStubId, if ((defaultsMask and 4) != 0) 0 else layoutResId, null)
        }

        // Registers an op that runs the suspending function in the given coroutine context.
        fun futureFromCoroutine(context: CoroutineContext, function: suspend CoroutineScope.() -> Any?): FutureHandle =
            FutureRegistry.create(
                FutureOp2(context, function),
            )

        // Suspends on the launcher's looper until cancelled. runWithListener never returns
        // normally, so the direct call is taken when already on that looper, and the withContext
        // switch is reached only from another thread. Handler.createAsync posts asynchronous
        // messages, which sync barriers on the looper do not hold back.
        suspend fun launchOnMainThread(launcher: CoroutineLauncherScope, playerRef: PlayerRef): Nothing {
            if (Looper.myLooper() == launcher.looper()) {
                runWithListener(launcher, playerRef)
            }
            withContext(Handler.createAsync(launcher.looper()).asCoroutineDispatcher()) {
                runWithListener(launcher, playerRef)
            }
        }

        // Registers a listener that owns the continuation and suspends until that continuation is
        // resumed with an exception or cancelled. A Nothing result can never complete normally.
        // Cancelling the coroutine also cancels the listener, and the finally block unregisters
        // the listener on every exit path.
        suspend fun runWithListener(launcher: CoroutineLauncherScope, block: Function2<*, *, *>): Nothing {
            lateinit var listener: PlayerEventListener
            try {
                suspendCancellableCoroutine<Nothing> { continuation ->
                    listener = PlayerEventListener(block, continuation)
                    continuation.invokeOnCancellation { listener.cancel() }
                    launcher.addListener(listener)
                }
            } finally {
                launcher.removeListener(listener)
            }
        }

        // Converts each home collection in order. Collections for which toCollectionTeaserModel
        // returns null are left out, so the result can be shorter than the input.
        fun toCollectionTeasers(
            list: List<HomeCollection>,
            collectionDataUtil: CollectionDataUtil,
            startTrack: ContextProvider2,
            isContentFromEdition: Boolean,
            isPlayingSingleFromId: Boolean,
        ): ArrayList<CollectionTeaser> {
            return list.mapNotNullTo(ArrayList()) {
                it.toCollectionTeaserModel(
                    collectionDataUtil,
                    startTrack,
                    isContentFromEdition,
                    isPlayingSingleFromId,
                )
            }
        }

        // Builds the shared DefaultCollectionTeaser and wraps it in the subtype picked by
        // type.ordinal. That dispatch depends on the declaration order of CollectionType, so
        // reordering or inserting entries changes which teaser each type gets, and an ordinal
        // above 33 throws. collectionDataUtil must be a CollectionDataUtilImpl, or the cast
        // throws. Null is returned for ordinal 5 without a podcast episode as the first item, and
        // for ordinal 23 while its remote flag is off.
        fun HomeCollection.toCollectionTeaserModel(
            collectionDataUtil: CollectionDataUtil,
            startTrack: Function2<*, *, *>,
            isContentFromEdition: Boolean,
            isPlayingSingleFromId: Boolean,
        ): CollectionTeaser? {
            // Only edition-like collection types get a cover. Its date appears both raw and
            // formatted with the trim-prefix and standard rules.
            val cover = if (CollectionTypes.isEditionLike(type)) {
                CollectionTeaserCover(
                    editionId.orEmpty(),
                    subtitle.orEmpty(),
                    headline.orEmpty(),
                    editionDate.orEmpty(),
                    DateFormatter.format(
                        editionDate.orEmpty(),
                        listOf<DateFormatRule>(TrimPrefixRule, StandardDateRule),
                        true,
                    ),
                    coverImage?.url.orEmpty(),
                )
            } else {
                null
            }

            // collectionTitle is stamped into each item's section info, while teaserTitle below
            // heads the teaser itself. The two agree except for topics-you-follow and the TWIB
            // podcast collection.
            val collectionTitle = when {
                CollectionTypes.isWorldInBrief(type) -> "The world in brief"
                CollectionTypes.isContinueListening(type) -> "Continue listening"
                else -> title
            }

            val teaserTitle = when {
                CollectionTypes.isWorldInBrief(type) -> "The world in brief"
                // An empty title falls back to a fixed heading. A null subtitle for the TWIB
                // podcast collection becomes "".
                type == CollectionType.TOPICS_YOU_FOLLOW -> title.ifEmpty { null } ?: "Latest from your topics"
                type == CollectionType.TWIB_PODCAST_COLLECTION -> subtitle ?: ""
                !CollectionTypes.isContinueListening(type) -> title
                else -> "Continue listening"
            }

            val collectionEditionId = if (CollectionTypes.isEditionLike(type)) editionId ?: "" else ""

            val collectionEditionDate = if (CollectionTypes.isEditionLike(type)) editionDate ?: "" else ""

            val dataUtil = collectionDataUtil as CollectionDataUtilImpl
            val featureFlags = dataUtil.featureFlags
            // Audio is withheld from the items only when both TWIB 2.0 flags are on, so either
            // flag alone keeps the collection's audio.
            val collectionAudio = when {
                featureFlags.isEnabled(
                    RemoteConfigKey.TWIB_2_0_ENABLED,
                ) && featureFlags.isEnabled(
                    RemoteConfigKey.TWIB_TTS_2_0_ENABLED,
                ) -> null

                else -> this.audio
            }

            val collectionItems = this.items.toCollectionItems(
                collectionId = id,
                collectionTitle = collectionTitle,
                collectionType = type,
                indexInCollection = index,
                editionId = collectionEditionId,
                editionDate = collectionEditionDate,
                startTrack = startTrack,
                collectionAudio = collectionAudio,
                flyTitleDisplay = flyTitleDisplay,
                isContentFromEdition = isContentFromEdition,
                isPlayingSingleFromId = isPlayingSingleFromId,
            )

            val defaultCollectionTeaser = DefaultCollectionTeaser(
                id,
                teaserTitle,
                type,
                collectionItems,
                cover,
                cta,
                componentId,
                rank,
                labels,
            )
            return when (type.ordinal) {
                0 -> NewsCollectionTeaser(defaultCollectionTeaser)
                1 -> PodcastCollectionTeaser(defaultCollectionTeaser)
                2 -> ColumnCollectionTeaser(defaultCollectionTeaser)
                3 -> EditionCollectionTeaser(defaultCollectionTeaser)
                4 -> TwibCollectionTeaser(defaultCollectionTeaser)
                // The extra episode comes from the first item only when that item is a podcast
                // episode.
                5 -> (items.firstOrNull() as? CollectionPodcastEpisodeItem)?.let {
                    TwibPodcastCollectionTeaser(
                        defaultCollectionTeaser,
                        PodcastEpisode(it.podcast, it.episode),
                    )
                }

                6 -> LatestPodcastsTeaser(defaultCollectionTeaser)
                7 -> StandOutCollectionTeaser(defaultCollectionTeaser)
                8 -> {
                    val carouselType = this.carouselType
                    // Heroic carousels also get an auto-scroll timer read from remote config as a
                    // Long and narrowed to Int.
                    if (carouselType == CarouselCollectionType.HEROIC) {
                        HeroCarouselCollectionTeaser(
                            defaultCollectionTeaser,
                            autoScroll,
                            CarouselCollectionType.HEROIC,
                            dataUtil.remoteConfig.getLong(RemoteConfigKey.HERO_CAROUSEL_TIMER).toInt(),
                        )
                    } else {
                        DefaultCarouselCollectionTeaser(defaultCollectionTeaser, autoScroll, carouselType)
                    }
                }

                9 -> PodcastCarouselCollectionTeaser(defaultCollectionTeaser, true, carouselType)
                10 -> MixedEpisodeCarouselCollectionTeaser(defaultCollectionTeaser, true, carouselType)
                11 -> CarouselVariantTeaser(defaultCollectionTeaser)
                12, 16 -> CarouselTeaser(defaultCollectionTeaser)
                13 -> ContinueListeningCollectionTeaser(defaultCollectionTeaser, emptyList())
                14 -> QuickLinksCollectionTeaser(defaultCollectionTeaser, emptyList())
                15 -> ShowListCollectionTeaser(defaultCollectionTeaser, null)
                17 -> PopularInIndustryCollectionTeaser(defaultCollectionTeaser)
                // Video, insider event and topics-you-follow teasers replace the collection's own
                // cta with a fixed one on a copy of the default teaser.
                18 -> VideoCollectionTeaser(
                    defaultCollectionTeaser.copy(
                        cta = CollectionCta("Watch more videos", "com.example.app://video"),
                    ),
                )

                19 -> AdsCollectionTeaser(defaultCollectionTeaser)
                20 -> FeaturedInsiderEventCollectionTeaser(
                    defaultCollectionTeaser.copy(
                        cta = CollectionCta("More Insider shows", "com.example.app://insider-hub"),
                    ),
                    null,
                )

                21 -> HomeEmbedCollectionTeaser(defaultCollectionTeaser, html ?: "")
                22 -> TakeoverCollectionTeaser(defaultCollectionTeaser)
                23 -> {
                    if ((dataUtil.flagProvider as RemoteFlagProvider).isEnabled(RemoteConfigKey.HOME_TAG_COLLECTION_ENABLED)) {
                        TagCollectionTeaser(defaultCollectionTeaser, true, CarouselCollectionType.STANDARD)
                    } else {
                        null
                    }
                }

                24 -> TopicsYouFollowCollectionTeaser(
                    defaultCollectionTeaser.copy(
                        cta = CollectionCta("More from your topics", "com.example.app://for-you?tab=topics"),
                    ),
                    true,
                    CarouselCollectionType.STANDARD,
                )

                25 -> RecommendedCollectionTeaser(defaultCollectionTeaser)
                26 -> PopularInOrgCollectionTeaser(defaultCollectionTeaser)
                27 -> MergedPopularInYourCollectionTeaser(defaultCollectionTeaser)
                28 -> UnexpectedReadsCollectionTeaser(defaultCollectionTeaser)
                29 -> AddJobTitleCollectionTeaser(defaultCollectionTeaser)
                30 -> ListCollectionTeaser(defaultCollectionTeaser)
                31 -> BannerCollectionTeaser(defaultCollectionTeaser)
                32 -> GridCollectionTeaser(defaultCollectionTeaser)
                33 -> PromoCollectionTeaser(defaultCollectionTeaser)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Groups items into sub-groups headed by a parent, either a game or an article whose type
        // ordinal is 0 or 1. Each new parent closes the previous parent's sub-group, and the last
        // parent is closed at the final item. Children, articles of ordinal 2, are kept only in
        // top stories before the first sub-group closes. Example for top stories: [main A, child
        // B, child C, main D] gives A with B and C, then D with none; other types give A and D
        // with no children. An empty list gives an empty result.
        fun List<CollectionItem>.toCollectionItems(
            collectionId: String,
            collectionTitle: String,
            collectionType: CollectionType,
            indexInCollection: Int,
            editionId: String,
            editionDate: String,
            startTrack: Function2<*, *, *>,
            collectionAudio: Audio?,
            flyTitleDisplay: FlyTitleDisplay,
            isContentFromEdition: Boolean,
            isPlayingSingleFromId: Boolean,
        ): ArrayList<CollectionArticleSubGroup> {
            val listOfSubGroup = ArrayList<CollectionArticleSubGroup>()
            val insideArticles = ArrayList<ArticleTeaser>()
            // Counts every item, including podcast episodes and ignored article types, so an
            // item's index is its position in the full list.
            var index = 0
            var processingArticle: CollectionArticle? = null

            for (collectionItem in this) {
                when (collectionItem) {
                    is CollectionGameItem -> {
                        val game = collectionItem.game
                        val tegOverrides = collectionItem.overrides
                        // An override thumbnail with a blank URL is ignored. The aspect ratio is
                        // set only when an override thumbnail is used, so a game's own thumbnail
                        // comes without one.
                        val customThumbnail = tegOverrides?.thumbnail?.takeUnless { it.url.isBlank() }
                        val thumbnailUrl = customThumbnail?.url ?: game.thumbnail?.url
                        val thumbnailAspectRatio = customThumbnail?.let { TeaserMappers.aspectRatio(it) }

                        val gameUrl = game.url
                        val gameRootId = game.rootId
                        // A blank override falls back to the game's own value, and a missing game
                        // value to "".
                        val gameTitle = tegOverrides?.title?.takeUnless { it.isBlank() }
                            ?: game.title
                            ?: ""
                        val gamePreTitle = tegOverrides?.preTitle?.takeUnless { it.isBlank() }
                            ?: game.preTitle
                            ?: ""
                        val gameDescription = tegOverrides?.description?.takeUnless { it.isBlank() }
                            ?: game.description
                            ?: ""

                        val teaserItem = ArticleTeaser(
                            gameUrl,
                            gameUrl,
                            gameRootId,
                            gameTitle,
                            gamePreTitle,
                            "",
                            "",
                            gameDescription,
                            ArticleStyle.STANDARD,
                            ContentBrand.ECONOMIST,
                            emptyList(),
                            if (game.type == GameType.TEG_INTERACTIVE) InteractiveKind.INTERACTIVE else InteractiveKind.DEFAULT,
                            ArticleType.GAME,
                            ContentType.WEB_PAGE,
                            thumbnailUrl,
                            thumbnailAspectRatio,
                            null,
                            game.date.orEmpty(),
                            "",
                            game.date.orEmpty(),
                            "",
                            publicationPeriod = PublicationPeriod(),
                            commentCount = 0,
                            byline = "",
                            sectionInfo = CollectionTeaserInfo(
                                indexInCollection = indexInCollection,
                                collectionId = collectionId,
                                collectionTypeName = collectionType.name,
                                collectionTitle = collectionTitle,
                            ),
                            audio = null,
                            indexInCollection = index,
                        )
                        if (processingArticle == null) {
                            processingArticle = CollectionArticle(teaser = teaserItem, kind = ItemType.GAME)
                        } else {
                            // The children are copied before the shared buffer is cleared. Without
                            // the copy, the closed sub-group would lose its children or pick up
                            // the next parent's.
                            listOfSubGroup.add(CollectionArticleSubGroup(parent = processingArticle, children = insideArticles.toList()))
                            insideArticles.clear()
                            processingArticle = CollectionArticle(teaser = teaserItem, kind = ItemType.GAME)
                        }
                    }

                    is CollectionPodcastEpisodeItem -> {}

                    is CollectionArticleItem -> {
                        val itemType = collectionItem.type
                        // The teaser is built for every article item, even for types dropped by
                        // the when below.
                        val teaser = TeaserMappers.toArticleTeaser(
                            collectionItem,
                            index,
                            collectionId,
                            collectionTitle,
                            collectionType,
                            indexInCollection,
                            editionId,
                            editionDate,
                            startTrack,
                            collectionAudio,
                            flyTitleDisplay,
                            isContentFromEdition,
                            isPlayingSingleFromId,
                        )

                        when (itemType.ordinal) {
                            0, 1 -> {
                                if (processingArticle == null) {
                                    processingArticle = CollectionArticle(teaser = teaser, kind = itemType)
                                } else {
                                    listOfSubGroup.add(CollectionArticleSubGroup(parent = processingArticle, children = insideArticles.toList()))
                                    insideArticles.clear()
                                    processingArticle = CollectionArticle(teaser = teaser, kind = itemType)
                                }
                            }

                            // A child seen before any parent, or once a sub-group has been closed,
                            // is dropped.
                            2 -> {
                                // Only kept for top stories while the first main story has no sub-group yet
                                if (collectionType == CollectionType.TOP_STORIES &&
                                    listOfSubGroup.size == 0 &&
                                    processingArticle != null
                                ) {
                                    insideArticles.add(teaser)
                                }
                            }

                            3, 4, 5 -> {}

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // The final flush happens on the last item whatever its kind, so trailing children
                // and a trailing parent are both included.
                if (index == lastIndex && processingArticle != null) {
                    listOfSubGroup.add(CollectionArticleSubGroup(parent = processingArticle, children = insideArticles.toList()))
                }
                index++
            }

            return listOfSubGroup
        }

        // Below API 31 no stretch distance is tracked, so the distance is reported as 0.
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else {
                0f
            }
        }

        // Returns how much of the pull was taken up by the edge effect. Below API 31, the legacy
        // pull is applied and the whole delta counts as taken up.
        fun onEdgeEffectPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)

                deltaDistance
            }
        }

        // Runs the security provider step once per process before opening the connection, and
        // opens the connection whatever that step's outcome. The class lock serializes the step,
        // so concurrent callers neither install twice nor read the flag mid-update.
        @Throws(IOException::class)
        fun openConnectionWithSecurityProvider(context: Context, url: URL): URLConnection {
            synchronized(AppUtils::class.java) {
                if (!securityProviderInstalled) {
                    // The provider is only installed when the manifest metadata asks for it
                    var applicationInfo: ApplicationInfo?
                    try {
                        // Any failure to read the application info is treated as having no
                        // metadata, which skips installation and marks the step done.
                        applicationInfo = UAirship.getApplicationContext().packageManager.getApplicationInfo(
                            UAirship.getPackageName(), PackageManager.GET_META_DATA
                        )
                    } catch (e: Exception) {
                        applicationInfo = null
                    }
                    var meta: BaseBundle? = null
                    if (applicationInfo != null) {
                        meta = applicationInfo.metaData
                    }
                    if (meta != null && meta.getBoolean("com.urbanairship.INSTALL_NETWORK_SECURITY_PROVIDER", false)) {
                        // Availability is probed once and cached: touching a Play services class,
                        // then the installer, with ClassNotFoundException meaning the dependency
                        // is absent. The installer is probed only when Play services is present.
                        if (SecurityProviderSupport.available == null) {
                            if (PlayServicesSupport.dependencyAvailable == null) {
                                PlayServicesSupport.dependencyAvailable = try {
                                    PlayServicesAvailability.versionCode
                                    true
                                } catch (e: ClassNotFoundException) {
                                    false
                                }
                            }
                            SecurityProviderSupport.available = if (PlayServicesSupport.dependencyAvailable != true) {
                                false
                            } else {
                                try {
                                    SecurityProviderInstaller.apiAvailability
                                    true
                                } catch (e: ClassNotFoundException) {
                                    false
                                }
                            }
                        }
                        if (SecurityProviderSupport.available == true) {
                            try {
                                SecurityProviderInstaller.install(context)
                                UALog.i("Network Security Provider installed.")
                                securityProviderInstalled = true
                            } catch (e: RepairableException) {
                                UALog.i("Network Security Provider failed to install with a recoverable error.")
                            } catch (e: NotAvailableException) {
                                UALog.i("Network Security Provider failed to install.")
                                securityProviderInstalled = true
                            }
                        } else {
                            UALog.i("Network Security Provider failed to install.")
                            securityProviderInstalled = true
                        }
                    } else {
                        securityProviderInstalled = true
                    }
                }
            }

            return ContextProvider.openConnection(url)
        }
    }
}
