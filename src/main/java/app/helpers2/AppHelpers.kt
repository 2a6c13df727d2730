/*
 * Extension and top-level helpers used across the app for navigation, font variation, report
 * files, reflection lookups and small conversions. The navigation helpers build on one another:
 * navigateToEmpty delegates to navigateTo, and navigateToPaywall checks hasDestination before it
 * navigates. Crash and ANR helpers only build paths under session or data directories and create
 * folders and marker files. getMdcAdapter fills the shared mdcAdapter field on first use and
 * returns it on every later call.
 */
package app.helpers2

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import apm.AppUtils
import app.home.model.ArticleClickSource
import backpress.OnBackPressedOwner
import classmap.KotlinJavaClassMap
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import fenralia.ComposeHelpers
import constraints.AnchorConnection
import constraints.ConstraintAnchor
import constraints.ConstraintTarget
import app.content2.SchemaMigration
import descriptors.ClassDescriptor
import descriptorutil.DescriptorNaming
import diagnostics.AppHelpers
import app.insider.event.LambdaDispatcher
import display.createDensity
import fallback.FallbackLogger
import fallback.FallbackProvider
import app.background.FontFamilyRequest
import fonts.PaintCache
import app.home.collection.CollectionArticleItem
import jvmnames.JvmClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import lists.ListScrollState
import listutils.joinToText
import logging.BelmetorUtils
import logs.Logger3
import mapstore.MapStorage
import names.FqName
import names.Name
import navigation.BackStackDestination
import navigation.NavArgumentInfo
import navigation.NavController
import navigation.NavDestinationBuilder
import nonfatal.NonFatalReport
import paywallargs.PaywallArgs
import paywall.NavigateToDirectUpgrade
import paywall.NavigateToPaywall
import paywallrender.toRenderer
import paywalls.PaywallType
import app.video.ui.PlayerActionLambda
import providers.ProviderFinder
import reflectimpl.KTypeImpl
import reflectimpl.ReflectionUtils
import reflection.KProperty
import reflection.RoomUtils
import reflection.StartCallback
import reflection.TypeRef
import app.prefs3.Sample
import signatures.SignatureComponents
import storage.StorageUtils
import typemapping.InternalNames
import widgets.WidgetArticle
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import kotlin.coroutines.CoroutineContext

const val defaultFlagE = 0
const val defaultFlagA = 0
const val defaultFlagD = 0
@JvmField
var mdcAdapter: MapStorage? = null
const val defaultFlagB = 0

fun NavController.navigateTo(
    graphId: Int,
    bundle: Bundle,
) {
    // Returns early when the target is already the current destination, so the back stack is left
    // untouched.
    if (impl.currentDestination?.node?.id == graphId) {
        return
    }
    // Pops the current back stack entry before navigating
    if (this is BackStackDestination) {
        NavigationController.popBackStack(this)
    } else {
        clearBackStack()
    }
    // Runs only after the pop or clear above, so the new graph is not stacked on the old entries.
    navigate(graphId, bundle, null)
}

fun NavController.navigateToEmpty(
    graphId: Int,
) {
    // The shared empty Bundle is passed, so no arguments reach the destination.
    Bundle.EMPTY.also {
        navigateTo(graphId, it)
    }
}

fun Sample.setSampleValue(s: Double) {
    // A new seed is drawn whenever either value is still zero, for example on the first call;
    // otherwise the existing seed is kept.
    if (seed == 0.0 || sampleValue == 0.0) {
        // The random double in [0, 1) is rounded HALF_UP to two places, e.g. 0.4567 becomes 0.46
        // and 0.996 becomes 1.0, so the seed lies between 0.0 and 1.0.
        seed = BigDecimal.valueOf(Random().nextDouble() * 1.00).setScale(2, RoundingMode.HALF_UP).toDouble()
    }
    sampleValue = s
}

fun Typeface?.applyFontVariation(
    request: FontFamilyRequest,
    context: Context,
): Typeface? {
    val axes = request.axes
    if (this == null) {
        return null
    }
    if (axes.isEmpty()) {
        return this
    }

    // One Paint is reused from PaintCache.paints and is created and stored there on first use; it
    // is reset below because it keeps settings from earlier calls.
    val paint = PaintCache.paints.get() ?: Paint().also { PaintCache.paints.set(it) }

    paint.fontVariationSettings = null
    paint.typeface = this

    val density = createDensity(context)

    // On Android 12 and later the configuration reports the user's font weight adjustment, and
    // Int.MAX_VALUE marks it as undefined, which is treated here as 0.
    val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE
    ) {
        context.resources.configuration.fontWeightAdjustment
    } else {
        0
    }

    var settingsString: String
    if (fontWeightAdjustment == 0) {
        // With no adjustment, each axis value is converted through toPx(density) before it is
        // joined into the settings string.
        settingsString = axes.joinToText { "'${it.tag}' ${it.toPx(density)}" }
    } else {
        settingsString = ""
        var wghtFound = false
        for (index in axes.indices) {
            val axis = axes[index]
            // When an adjustment is set, raw axis values are used and only wght is shifted and
            // kept within 1 to 1000. For example, with an adjustment of 300, axes wght 700 and
            // wdth 100 give "'wght' 1000.0,'wdth' 100.0".
            val value = if (axis.tag == "wght") {
                wghtFound = true
                (axis.value + fontWeightAdjustment).coerceIn(1f, 1000f)
            } else {
                axis.value
            }
            if (index != 0) {
                settingsString += ","
            }
            settingsString += "'${axis.tag}' $value"
        }

        // Adds a weight axis when none of the settings has one
        if (!wghtFound) {
            // The default weight of 400 is shifted instead, e.g. an adjustment of 100 appends
            // "'wght' 500.0".
            val value = (fontWeightAdjustment + 400f).coerceIn(1f, 1000f)
            if (!axes.isEmpty()) {
                settingsString += ","
            }
            settingsString += "'wght' $value"
        }
    }
    paint.fontVariationSettings = settingsString
    // The platform derives the returned typeface from the variation settings applied to the paint,
    // so this may differ from the receiver.
    return paint.typeface
}

fun NavDestinationBuilder.copyCurrentDestination(navController: NavController) {
    val currentEntry = navController.getCurrentEntry()
    // When there is no current entry, the builder is left unchanged.
    currentEntry?.destination?.let {
        // Uses the current destination's id, without saving or restoring its state
        this.destinationId = it.node.id
        this.saveState = false
        this.restoreState = false
    }
}

fun SignatureComponents.buildJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    val fqNameUnsafe = DescriptorNaming.fqNameOf(classDescriptor).toUnsafe()
    // A non-null ClassId is used when the class has a mapped Java counterpart. Otherwise the
    // internal name is computed from the descriptor with the shared type-mapping config.
    val classId = KotlinJavaClassMap.mapKotlinToJava(fqNameUnsafe)
    val internalName = if (classId != null) {
        JvmClassName.byClassId(classId).internalName
    } else {
        InternalNames.computeInternalName(classDescriptor, SignatureComponents.typeMappingConfig)
    }
    // The result joins the internal name and the descriptor with a dot, e.g. "a/b/C" and "foo()V"
    // give "a/b/C.foo()V".
    return "$internalName.$jvmDescriptor"
}

fun ArticleClickSource.toSymeZaMethod(): SymeZaMethod {
    // The mapping uses ordinals, so reordering ArticleClickSource constants changes which sources
    // load by URL.
    return when (ordinal) {
        1, 3 -> SymeZaMethod.LOAD_BY_URL

        else -> SymeZaMethod.LOAD_BY_ID
    }
}

@Throws(IOException::class)
fun createTraceFile(sessionDir: File): File {
    // The trace file lives in the session's bg_anr folder, which is created when it is missing.
    val anrDirectory = sessionDir.getAnrDirectory()
    if (!anrDirectory.exists()) {
        anrDirectory.mkdirs()
    }
    val file = "${anrDirectory.absolutePath}${File.separator}${"trace-bl.txt"}"
    val traceFile = File(file)
    // An existing trace file is reused rather than truncated.
    if (!traceFile.exists()) {
        traceFile.createNewFile()
    }
    return traceFile
}

fun ArrayList<Number>.buildSessionSerialQuery(): Pair<String, Array<String>> {
    // The selection builds an IN clause from the list, and the values are bound separately as
    // selection arguments.
    val selection = "session_serial IN ${com.bumptech.glide.c_2.y(this)}"

    // Each serial is bound as a whole-number string, e.g. 3.7 becomes "3" because toLong
    // truncates.
    val selectionArgs = map { serial -> serial.toLong().toString() }
    return selection to selectionArgs.toTypedArray()
}

fun createNonFatalReport(
    th: Throwable,
    firstStep: StackTraceElement?,
    randomId: String,
    type: Int,
): NonFatalReport {
    val report = NonFatalReport()
    try {
        report.exceptionType = th.javaClass.name
        report.id = randomId
        val throwableStackTraceElements: Array<out StackTraceElement> = th.stackTrace
        // Anonymous and local classes have no canonical name, so the trace then starts directly
        // with the frames.
        val stackTrace = th.javaClass.canonicalName?.let { canonicalName ->
            buildString {
                append(canonicalName)
                append("\n")
            }
        }.orEmpty()

        // Each frame is written as a tab, "at" and the frame text, one frame per line, below the
        // class name header.
        val canonicalStackTraceString = buildString {
            append(stackTrace)
            throwableStackTraceElements.forEach {
                append("\t at ")
                append("$it\n")
            }
        }

        report.stackTrace = canonicalStackTraceString
        report.type = type

        // When firstStep is null, the location fields stay unset and only a log entry notes the
        // incomplete trace.
        firstStep?.let {
            it.className?.let { className -> report.className = className }
            it.fileName?.let { fileName -> report.fileName = fileName }
            it.methodName?.let { methodName -> report.methodName = methodName }
            report.lineNumber = it.lineNumber
        } ?: BelmetorUtils.dispatchLog(
            "BELMETOR-Core",
            "Incomplete non-fatal stacktrace",
        )
    } catch (e: Exception) {
        // Any failure while filling the report is logged, and the partly filled report is still
        // returned.
        ComposeHelpers.logExceptionMessage(
            e,
            StringBuilder("Something went wrong while creating non-fatal: "),
            "BELMETOR-Core",
        )
    }
    return report
}

fun Parcel.writeNullableParcelable(parcelable: Parcelable?) {
    parcelable?.let {
        // The 1 or 0 marker written first must be read before the parcelable on the reading side,
        // so both sides stay in the same order.
        writeInt(1)
        parcelable.writeToParcel(this, 0)
    } ?: writeInt(0)
}

/**
 * The string is wrapped with Name.identifier before the child name is appended.
 */
fun FqName.child(name: String): FqName = child(Name.identifier(name))

suspend fun ListScrollState.runScoped() {
    // coroutineScope suspends until the scroll to the first item and any children it starts have
    // finished.
    coroutineScope {
        scrollToItem(0)
    }
}

fun Job.toCompletable(context: CoroutineContext): io.reactivex.internal.operators.completable.b_2 {
    // The returned completable launches a coroutine that only waits for the receiver job to
    // finish.
    val block: suspend CoroutineScope.() -> Unit = { this@toCompletable.join() }
    // The context must not carry its own Job, because the launched coroutine's lifetime is tied to
    // the disposable handle instead.
    require(context[Job] == null) {
        "Completable context cannot contain job in it. Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return io.reactivex.internal.operators.completable.b_2(
        { _ -> GlobalScope.launch(context, block = block) },
        0,
    )
}

fun <T> io.reactivex.q_2<T>.toFlow(): Flow<T> = callbackFlow {
    awaitClose()
}

fun File.getAnrDirectory(): File {
    // Only the path is built here; createTraceFile creates the folder.
    return File("$absolutePath${File.separator}${"bg_anr"}")
}

fun clamp(
    value: Float,
    min: Float,
    max: Float,
): Float {
    // The min check runs first, so when min exceeds max the result is min, e.g. clamp(2, 5, 1)
    // gives 5; clamp(5, 0, 3) gives 3.
    if (value < min) return min
    if (value > max) return max
    return value
}

fun clamp(
    value: Int,
    min: Int,
    max: Int,
): Int {
    // The same order as the Float overload applies, so min wins when the bounds are reversed.
    if (value < min) return min
    if (value > max) return max
    return value
}

fun extractVideoDuration(filePath: String): Long {
    // The value stays -1 when the file cannot be read or reports no duration; otherwise it holds
    // the duration in milliseconds from the metadata key.
    var duration: Long = -1
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(filePath)
        val metadataDuration = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION,
        )
        if (!TextUtils.isEmpty(metadataDuration)) {
            duration = metadataDuration!!.toLong()
        }
    } catch (e: Exception) {
        BelmetorUtils.logDebug(
            "BELMETOR-Core",
            "Error while extracting video duration$e",
        )
    } finally {
        try {
            // The retriever is released in every case, and release errors are logged instead of
            // thrown.
            mediaMetadataRetriever.release()
        } catch (e: IOException) {
            BelmetorUtils.logDebug(
                "BELMETOR-Core",
                "Error while releasing mediaMetadataRetriever$e",
            )
        }
    }

    return duration
}

fun View.findBackPressedOwner(): OnBackPressedOwner? {
    var currentView: View? = this
    // Walks up the parent chain and returns the first owner stored under the dispatcher tag. The
    // walk stops when a parent is not a View, such as the view root.
    while (currentView != null) {
        val owner = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedOwner
        if (owner != null) return owner
        currentView = (currentView.parent as? View)
    }
    return null
}

fun generateCrashReportFile(
    ctx: Context,
    prefix: String,
    incidentId: String,
): File {
    // Creates the crash-reports folder under the app data directory if it does not exist.
    val crashReportsDirPath = File(StorageUtils.getDataDirectory(ctx), "crash-reports")
    if (!crashReportsDirPath.exists()) {
        crashReportsDirPath.mkdirs()
    }

    // Adds a .nomedia file to the crash-reports directory; failures are ignored
    kotlin.runCatching {
        val nomediaFile = File(crashReportsDirPath, ".nomedia")
        if (!nomediaFile.exists()) {
            nomediaFile.createNewFile()
        }
    }

    val reportFileName = "${prefix}_$incidentId"

    // Only the path is returned; the report file itself is not created here.
    return File(crashReportsDirPath, reportFileName)
}

fun createTimestampedFile(savingDir: File, prefix: String): File {
    // Each call returns a new path named from the prefix and the current time in milliseconds;
    // nothing is written to disk.
    return File(savingDir, "${prefix}_${System.currentTimeMillis()}.txt")
}

fun KProperty<*>.getBackingField(): Field? {
    // Returns null when the receiver is not a property implementation.
    return ReflectionUtils.asPropertyImpl(this)?.let { it.javaField.value as Field? }
}

fun StartCallback.getJavaMethod(): Method? {
    // Returns null when the caller's member is not a Method, such as a constructor.
    return ReflectionUtils.asFunctionImpl(this)?.caller?.member as? Method
}

fun TypeRef.getJavaType(): Type? {
    // Tries the type's own Java type computation first, then the same computation through the
    // other type view, and finally converts the type with RoomUtils.
    return (this as? KTypeImpl)?.computeJavaType?.invoke()
        ?: (this as? kotlin.jvm.internal.z_2)?.let { (it as? KTypeImpl)?.computeJavaType?.invoke() }
        ?: RoomUtils.toJavaType(this, false)
}

fun getMdcAdapter(): MapStorage {
    // Resolved only while the field is null, so later calls return the cached adapter without
    // searching for a provider again.
    if (mdcAdapter == null) {
        val provider = ProviderFinder.findProvider()
        mdcAdapter = if (provider != null) {
            val adapter = provider.getMapStorage()
            if (provider is FallbackProvider) {
                FallbackLogger.warn("Temporary mdcAdapter given by SubstituteServiceProvider.")
                FallbackLogger.warn("This mdcAdapter will be replaced after backend initialization has completed.")
            }
            adapter
        } else {
            FallbackLogger.error("Failed to find provider.")
            FallbackLogger.error("Defaulting to no-operation MDCAdapter implementation.")
            // When no provider is found, a SchemaMigration(5) instance is stored as the adapter.
            SchemaMigration(5)
        }
    }
    return mdcAdapter!!
}

fun createIncidentFiles(
    ctx: Context,
    incidentId: String,
    savingDir: File,
    screenshotsDir: File,
): Pair<String?, kotlin.collections.ArrayList<Uri>?> {
    // Produces the extra screenshot URI and the list of attachments for the incident.
    val incidentFileCreationResult = com.bumptech.glide.d_2.t(
        ctx,
        incidentId,
        screenshotsDir,
    )

    val extraScreenshots = incidentFileCreationResult.uri

    // Copies the screenshot into the saving folder (the trailing slash marks a folder path) and
    // pairs the copy's result with the attachments.
    return AppUtils.copyFileToDirectory(
        ctx,
        extraScreenshots?.path,
        "${savingDir.absolutePath}/",
    ) to incidentFileCreationResult.attachments
}

fun NavController.hasDestination(destinationId: Int): Boolean {
    return runCatching {
        // Any exception during the graph lookup is reported as a missing destination.
        impl.graph.nodes.get(destinationId) != null
    }.getOrElse {
        false
    }
}

fun ConstraintAnchor.addAnchor(
    anchor: ConstraintTarget,
) {
    // Each call adds another connection; existing ones are not replaced or de-duplicated.
    val newConnection = AnchorConnection(this, anchor, 0, 0, 1)
    connections.add(newConnection)
}

suspend fun ArrayList<CollectionArticleItem>.downloadArticleImages(
    textResolver: LambdaDispatcher,
    v: Boolean,
    cyiError: suspend (String, String) -> String?,
): List<WidgetArticle> {
    // map runs each item in turn, so images are fetched one after another.
    return map { collectionItem ->
        val article = collectionItem.article
        val overrides = collectionItem.overrides

        // An override URL is used only when it is not blank; otherwise the article's fallback
        // image URL applies.
        val overriddenUrl = overrides
            ?.teaserImage
            ?.url
            ?.takeIf { it.isNotBlank() }

        val finalImageUrl = overriddenUrl
            ?: article.getFallbackImageUrl()

        val cachedImagePath = if (finalImageUrl != null) {
            Logger3.instance.debug(
                "Downloading image for article: ${article.getIdentity().url}",
            )
            // The callback receives the image URL and the article URL, and whatever it returns is
            // stored as the cached image path.
            cyiError(
                finalImageUrl,
                article.getIdentity().url,
            )
        } else {
            Logger3.instance.debug(
                "No image URL for article: ${article.getIdentity().url}",
            )
            // Without an image URL no fetch is made and the cached path is null.
            null
        }

        WidgetArticle(
            article.getIdentity().id,
            article.getIdentity().url,
            AppHelpers.resolveTeaserText(
                article,
                textResolver,
                overrides,
                v,
            ),
            finalImageUrl,
            cachedImagePath,
        )
    }
}

fun Map<String, NavArgumentInfo?>.getMissingArguments(
    isArgumentMissing: (String) -> Boolean,
): ArrayList<String> = this
    .filterValues {
        // Values must be non-null. An argument counts as required only when it is neither nullable
        // nor has a default, and isArgumentMissing then decides which required names are reported.
        it!!.run { !isNullable && !hasDefaultValue }
    }
    .keys.filter(isArgumentMissing)
    .let(::ArrayList)

fun NavController.navigateToMenuDestination(
    graphId: Int,
    bundle: Bundle?,
) {

    // Whenever the menu node lookup does not throw, the stack is first popped back to
    // navigationHome, with the home entry kept.
    runCatching {
        impl.findNode(R.id.navigationMenu)
    }.onSuccess {
        NavigationController.popBackStack(this, R.id.navigationHome, false, false)
    }

    navigate(
        graphId,
        bundle,
        com.bumptech.glide.c_2.E(PlayerActionLambda(11)),
    )
}

fun NavController.navigateToPaywall(paywallType: PaywallType, isLaunchedFromSettings: Boolean) {
    val destinationId = when (paywallType.toRenderer()) {
        is NavigateToPaywall -> R.id.paywallScreen
        is NavigateToDirectUpgrade -> R.id.paywallUpgradeFragment
    }
    // An unknown paywall destination is logged as an error and no navigation happens.
    if (hasDestination(destinationId)) {
        val args = PaywallArgs.create(paywallType, isLaunchedFromSettings)
        navigate(destinationId, args, null)
    } else {
        Logger3.instance.error(
            "Navigation error. Paywall destination $paywallType does not exist in nav graph.",
        )
    }
}
