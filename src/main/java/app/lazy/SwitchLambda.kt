/*
 * Implements one zero-argument function whose behaviour is picked by `id`, so a single class can
 * serve as many small providers. Each branch casts `captured` to the type that case expects and
 * reads, builds or formats a value from it. If `captured` has the wrong type for the `id`, the
 * cast throws ClassCastException. Several branches hand off to another SwitchLambda, or to a
 * holder, and cast its result, so instances can be chained. Nothing is cached: every invoke
 * recomputes its branch.
 */
package app.lazy

import android.os.Handler
import android.os.HandlerThread
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.n1_2
import app.annotations.AnnotationArgumentKeys
import app.annotations.JvmAnnotationValue
import app.annotations.JvmKotlinValue
import app.annotations.TypeMappings
import app.builtins.AudioClickLambda2
import app.collect.CollectItem
import app.collections.ListUtils
import app.config.ConfigWrapper
import app.config.source.ConfigSource
import app.constants.ClassIdPair
import app.continuelistening.SuspendStepLambda
import app.dispatch12.MultiHandler
import app.explore.navigation.ViewModelClassLambda
import app.fragments.FragmentHolderA
import app.fragments.FragmentHolderB
import app.javaelements.JavaClassEntry
import app.javaelements.JavaHolderRef
import app.measure.MeasureOffset
import app.members.ArticleLambda
import app.members.ClassBuilderCallback
import app.members.CollectionsListBuilder
import app.migration.MigrationEntry
import app.migration.MigrationState
import app.names.FqNameName
import app.names.QualifiedName
import app.overlay2.OverlayBase
import app.overrides.TypeOwner
import app.refs.JavaClassRef
import app.refs.JavaFieldRef
import app.reporting.InstabugHolder
import app.pipeline2.ResumableTask
import app.prefs3.Sample
import app.sampling.SampleHolder
import app.sdkcore.SdkCoreEventHandler
import app.storage.SharedStorage
import app.support2.SupportState
import app.sync.FlowCombiner
import app.targets.TargetKind
import app.teasers.ArticleTeaserData
import app.types.BookmarkLambda
import app.values.ValueState
import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.webview.GeneralWebViewFragment
import com.google.android.gms.internal.measurement.i5_2
import flow.FlowStrategies
import flow.FlowUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.w0

/**
 * `captured` and `id` are fixed at construction; any `id` outside 0..28, negatives included, falls
 * to the last branch, which needs `captured` to be another SwitchLambda.
 */
class SwitchLambda(
    val captured: Any?,
    val id: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    public override fun invoke(): Any? = when (id) {
        0 -> {
        // Each call builds a new Handler bound to that thread's looper, so posted work runs on the
        // handler thread rather than the caller's.
        Handler(((captured as MultiHandler).handlerThread.value as HandlerThread).looper)
        }
        1 -> {
        "Trying to add a duplicate ${(captured as CollectItem)}"
        }
        2 -> {
        "handleGesture: ${(captured as OverlayBase)}"
        }
        3 -> {
        run {
        // A new counter is made on every invoke and passed into the step lambda, so counts never
        // carry over between invocations.
        val counter = w0(0)
        val state = (captured as SupportState)
        FlowUtils.withRetry(
        FlowUtils.combineFlow(
        FlowCombiner(8, state.flow, state.stateFlow,
        ResumableTask(3, 8, null)),
        SuspendStepLambda(null, state, counter, 2),
        ),
        state.extra,
        FlowStrategies.strategy(2, 100L),
        1
        )
        }
        }
        4 -> {
        run {
        val handler: SdkCoreEventHandler = (captured as SdkCoreEventHandler)
            // The safe call makes this a no-op when nothing is pending; clearing the field
            // afterwards means a later invoke finds nothing left to cancel.
            handler.pendingFuture?.cancel(false)
        handler.pendingFuture = null
        handler.release()
        Unit
        }
        }
        5 -> {
        run {
        val holder = (captured as SampleHolder)
        (holder.sampleDelegate.getValue(holder, SampleHolder.delegatedProperties[0]) as Sample?)?.enabled ?: true
        }
        }
        6 -> {
        ConfigWrapper((captured as ConfigSource), 1)
        }
        7 -> {
        ((captured as ValueState).value as Number).toFloat()
        }
        8 -> {
        run {
        val migration = (captured as MigrationEntry)
        // The id name always comes first, then "under-migration:<status>" only when that entry
        // exists, then one "@key:status" per map entry in iteration order; for example id "a",
        // under-migration "X" and byKey {k=S} give ["a", "under-migration:X", "@k:S"].
        buildList<String> {
        add(migration.id.name)
            migration.underMigration?.let {
        add("under-migration:${it.status}")
        }
            for (entry in migration.byKey) {
        val key = entry.key
        val value = entry.value as MigrationState
        add("@${key}:${value.status}")
        }
        }.toTypedArray()
        }
        }
        9 -> {
        run {
        val builder = (captured as CollectionsListBuilder)
        val declared = builder.declaredMembers()
        val created = ArrayList<Any?>(3)
        val descriptor = builder.descriptor
        val supertypes = descriptor.typeHierarchy().supertypes
        val refs = ArrayList<Any?>()
        // Refs are gathered from every supertype's scope, then only JavaClassRef items are kept
        // and grouped by name.
        for (supertype in supertypes) {
            refs.addAll(i5_2.k(supertype.scope(), null, 3) as Iterable<Any?>)
        }
        for ((className, classRefs) in refs.filterIsInstance<JavaClassRef>().groupBy { it.name }) {
        for ((isField, fieldRefs) in classRefs.groupBy { it is JavaFieldRef }) {
        // Only field groups are matched against declared members of the same name; every other
        // group gets an empty list.
        val matchingFields = if (isField) {
        declared.filter { (it as JavaFieldRef).name == className }
        } else {
        emptyList()
        }
        // New members reach `created` only through this callback.
        TypeOwner.instance.resolveOverrides(className, fieldRefs, matchingFields, descriptor, ClassBuilderCallback(created, builder))
        }
        }
        // Declared members come first, followed by the created ones.
        declared + ListUtils.shrink(created)
        }
        }
        10 -> {
        run {
        val lambda = (captured as ArticleLambda)
        lambda.resolve(i5_2.k(lambda.source, null, 3))
        }
        }
        11 -> {
        (captured as BookmarkLambda).target().result()
        }
        12 -> {
        (captured as ViewModelClassLambda).invoke() as String
        }
        13 -> {
        // Cases 13, 21, 23 and 28 just return the captured fragment after the cast.
        captured as DownloadPreferencesSettingFragment
        }
        14 -> {
        (captured as SwitchLambda).invoke() as n1_2
        }
        15 -> {
        run {
        val argument = (captured as JvmKotlinValue).argument
        val entry = argument as? JavaClassEntry
        // A null result at any step ends in an empty map, never null. For example, an argument
        // that is not a JavaClassEntry, or a name missing from TypeMappings.lookup, gives
        // emptyMap().
        val kind = if (entry != null) {
        TypeMappings.lookup[FqNameName.identifier(entry.value.name).asString()] as TargetKind?
        } else {
        null
        }
        val classIdPair = if (kind != null) {
        val enumClassName = QualifiedName.topLevel(AudioClickLambda2.targetEnumName)
        ClassIdPair(enumClassName, FqNameName.identifier(kind.name))
        } else {
        null
        }
        val map = if (classIdPair != null) mapOf(AnnotationArgumentKeys.enumValueKey to classIdPair) else null
        map ?: emptyMap()
        }
        }
        16 -> {
        run {
        val argument = (captured as JvmAnnotationValue).argument
        // A JavaHolderRef maps all of its elements, while a single JavaClassEntry is wrapped in a
        // one-element list; any other argument gives an empty map.
        val mapped = if (argument is JavaHolderRef) {
        TypeMappings.mapAll(argument.elements())
        } else if (argument is JavaClassEntry) {
        TypeMappings.mapAll(listOf(argument))
        } else {
        null
        }
        val map = if (mapped != null) mapOf(AnnotationArgumentKeys.arrayValueKey to mapped) else null
        map ?: emptyMap()
        }
        }
        17 -> {
        // A new MeasureOffset is built from the packed value instead of returning the object held
        // in the state.
        MeasureOffset(((captured as MutableState<*>).value as MeasureOffset).packedValue)
        }
        18 -> {
        (captured as ArticleTeaserData).compute()
        }
        19 -> {
        (captured as State<*>).value as Float
        }
        20 -> {
        (captured as ViewModelClassLambda).invoke() as String
        }
        21 -> {
        captured as SubscriptionGiftingSettingsFragment
        }
        22 -> {
        (captured as SwitchLambda).invoke() as n1_2
        }
        23 -> {
        captured as GeneralWebViewFragment
        }
        24 -> {
        (captured as SwitchLambda).invoke() as n1_2
        }
        25 -> {
        SharedStorage.open((captured as InstabugHolder).store, "instabug")
        }
        26 -> {
        (captured as FragmentHolderA).invoke() as n1_2
        }
        27 -> {
        (captured as FragmentHolderB).invoke() as n1_2
        }
        28 -> {
        captured as PrivacyDeleteAccountFragment
        }
        else -> {
        (captured as SwitchLambda).invoke() as n1_2
        }
        }
    }
