/*
 * Bundles many unrelated zero-argument callbacks into one class whose invoke switches on id and
 * casts target to whatever that branch expects. Some branches return the captured object itself.
 * Others call a nested PrivacyLambda or another provider and cast its result, run a side effect on
 * Compose layout state and return Unit, or build name sets, scopes and annotation lists for
 * deserialized declarations. A wrong pairing of id and target surfaces as a ClassCastException
 * only when invoke runs, not at construction. Calls are independent of each other, and the
 * captured target is the only state a branch reads.
 */
package app.dispatch9

import android.app.AlarmManager
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.lifecycle.n1_2
import binaryclasses.BinaryClass
import bounds.Bounds
import com.priraro.liskov.feature.settings.SettingsFragment
import com.priraro.liskov.feature.settings.TextSizeSettingFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.google.android.gms.internal.ads.rb0_2
import com.google.android.gms.internal.measurement.i5_2
import components.ResolverComponents
import customviews.ChapterState
import declarations.PropertyDeclaration
import deserialization.AnnotationLoader
import deserialization.ClassDeserializer
import deserialized.ArticleLambda
import deserialized.DeserializedClass
import deserialized.DeserializedScope
import descriptors.FunctionDeclaration
import descriptors.OptionKey
import app.explore.navigation.ViewModelClassLambda
import kotlin.jvm.internal.Lambda
import layout.NodeState
import layout.SubcomposeLayoutState
import memberscopes.PackageMemberScope
import names.ClassIdentifier
import node.BackwardsCompatNode
import app.ui.node.LayoutNode
import packages.PackageScope
import app.ads4.AdParamsBuilder
import popup.PopupLayout
import producers.OwnerProducer
import proto.FunctionProto
import proto.PropertyProto
import resolve.MemberScope
import resolver.NameResolver
import scores.ScoreSelectorView
import app.startup.EmojiInitializer
import suppliers.OwnerSupplier
import toggles.ToggleView
import types.KotlinType
import utils.AppUtils
import viewspecs.CustomViewSpec

/**
 * Several zero-argument lambdas sharing one class: [id] selects the body and [target] is the captured value.
 */
class PrivacyLambda(@JvmField val target: Any?, @JvmField val id: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * The caller receives Any?, so each branch's cast fixes the real result type; every id without
     * its own branch, including negatives, falls to the final ViewModelClassLambda case.
     */
    override fun invoke(): Any? {
        return when (this.id) {
            0 -> target as PrivacyOptionsFragment
            // Delegates to a nested PrivacyLambda and casts its result to n1_2, so target must
            // hold a lambda whose id yields that type.
            1 -> (target as PrivacyLambda).invoke() as n1_2
            2 -> target as PrivacySettingFragment
            3 -> (target as PrivacyLambda).invoke() as n1_2
            4 -> {
                // The map is cast to LinkedHashMap, so the keys, and the returned names, follow
                // that map's insertion order.
                val classIds = ((target as PackageMemberScope).classDataFinder.classIdToProto as LinkedHashMap<*, *>).keys
                // Short names of the top-level classes that are not excluded.
                classIds
                    .filter {
                        val classId = it as ClassIdentifier
                        // Keeps a class only if its relative name's parent is the root, so it is
                        // not nested in another class; for a relative name Outer.Inner the parent
                        // is Outer and the class is dropped.
                        classId.relativeName.parent().isRoot() && !ClassDeserializer.EXCLUDED_IDS.contains(classId)
                    }
                    .map { (it as ClassIdentifier).shortName() }
            }
            5 -> {
                val nodeState = target as NodeState
                // The composition is deactivated only once the node is no longer active; a null
                // composition is skipped.
                if (!(nodeState.active.value as Boolean)) {
                    nodeState.composition?.deactivate()
                }
                Unit
            }
            6 -> {
                val subcompositionsState = (target as SubcomposeLayoutState).state()
                val root = subcompositionsState.root
                val size = root.children().size
                // Work happens only when the recorded child count disagrees with the root's actual
                // children; when they match the branch just returns Unit.
                if (subcompositionsState.childCount != size) {
                    val nodeStates = subcompositionsState.nodeStates
                    val values = nodeStates.values
                    val metadata = nodeStates.metadata
                    // lastIndex is the last metadata group scanned; a metadata array of fewer than
                    // two words gives a negative value and no group is visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Visit only groups that hold at least one full slot and mark those nodes for recomposition.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Groups hold 8 slots except the last, which yields 7: with
                                // lastIndex 2, group 0 gives 8 - ((-2).inv() ushr 31) = 8 - (1
                                // ushr 31) = 8, while group 2 gives 8 - ((0).inv() ushr 31) = 8 -
                                // 1 = 7.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // Each metadata byte describes one slot, lowest byte first,
                                    // and a byte below 128 marks a full slot; its value sits at
                                    // group times 8 plus slot, so group 1, slot 2 maps to index
                                    // 10.
                                    if ((slots and 0xffL) < 128L) {
                                        (values[(group shl 3) + slot] as NodeState).forceRecompose = true
                                    }
                                    // Shifting by 8 moves the next slot's byte into the low
                                    // position tested above.
                                    slots = slots shr 8
                                }
                                // Only the last group has fewer than 8 slots, so the scan ends
                                // after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // A root with a lookahead root gets a lookahead remeasure, otherwise a plain
                    // remeasure, and in both cases a request is made only when none is already
                    // pending.
                    if (root.lookaheadRoot != null) {
                        if (!root.nodeChain.lookaheadMeasurePending) {
                            root.requestLookaheadRemeasure()
                        }
                    } else if (!root.isMeasurePending()) {
                        root.requestRemeasure()
                    }
                }
                Unit
            }
            7 -> (target as ViewModelClassLambda).invoke() as String
            8 -> (target as OwnerProducer).invoke() as n1_2
            9 -> (target as ViewModelClassLambda).invoke() as String
            10 -> {
                (target as Runnable).run()
                Unit
            }
            11 -> {
                (target as ToggleView).setCheckedChangeListener(null)
                Unit
            }
            12 -> {
                (target as ScoreSelectorView).setScoreSelectedListener(null)
                Unit
            }
            13 -> {
                val packageScope = target as PackageScope
                val packageFragment = packageScope.packageFragment
                val binaryClasses = (packageFragment.binaryClasses as Map<*, *>).values
                val descriptors = ArrayList<Any>()
                // One scope is created per binary class of the package fragment; a null from
                // createScope means that class contributes nothing.
                for (binaryClass in binaryClasses) {
                    val scope = (packageScope.resolverContext.components as ResolverComponents).descriptorResolver
                        .createScope(packageFragment, binaryClass as BinaryClass)
                    if (scope != null) {
                        descriptors.add(scope)
                    }
                }
                (AppUtils.filterActiveScopes(descriptors) as Collection<MemberScope>).toTypedArray()
            }
            14 -> (target as ViewModelClassLambda).invoke() as String
            15 -> (target as OwnerSupplier).invoke() as n1_2
            // Builds an error message naming the custom view that has no handler, taken from the
            // chapter's view spec.
            16 -> "No handler found for custom view: " +
                ((target as ChapterState).siteAccessor as CustomViewSpec).aKeyReferenceCollector
            // Looks up the alarm service through the initializer's context and casts it to
            // AlarmManager.
            17 -> (target as EmojiInitializer).context.getSystemService("alarm") as AlarmManager
            18 -> {
                // A HashSet collects the names, so a name both declared here and inherited from a
                // supertype is kept once.
                val names = HashSet<Any?>()
                val deserializedClass = (target as AdParamsBuilder).nameFile as DeserializedClass
                val typeConstructor = deserializedClass.typeConstructor
                val context = deserializedClass.context
                val classProto = deserializedClass.classProto
                // Functions and properties inherited from the supertypes.
                for (supertype in typeConstructor.supertypes() as Collection<*>) {
                    // Only properties and functions from each supertype's member scope contribute
                    // names; every other member kind is skipped.
                    for (member in i5_2.k((supertype as KotlinType).memberScope(), null, 3) as Collection<OptionKey>) {
                        if (member !is PropertyDeclaration && member !is FunctionDeclaration) {
                            continue
                        }
                        names.add(member.name)
                    }
                }
                // Declared functions and properties contribute names read from their proto name
                // indexes through the class context's NameResolver.
                for (function in classProto.functionList) {
                    names.add(AppUtils.readGuessedType(context.sourceWithContext as NameResolver, (function as FunctionProto).name))
                }
                for (property in classProto.propertyList) {
                    names.add(AppUtils.readGuessedType(context.sourceWithContext as NameResolver, (property as PropertyProto).name))
                }
                names + names
            }
            19 -> {
                val scope = target as DeserializedScope
                val optionalNames = scope.optionalNames()
                // A null optional name set makes the whole result null rather than a partial set;
                // otherwise declared names, type alias names and optional names are merged.
                if (optionalNames == null) {
                    null
                } else {
                    scope.declaredNames() + scope.implementation.typeAliasProtos.keys + optionalNames
                }
            }
            20 -> {
                // Loads the class annotations for the lambda's proto through the context's
                // AnnotationLoader and NameResolver and returns them as a List.
                val articleLambda = target as ArticleLambda
                val context = articleLambda.context
                ((context.aArticleResult as rb0_2).e as AnnotationLoader)
                    .loadClassAnnotations(articleLambda.proto, context.sourceWithContext as NameResolver)
                    .toList()
            }
            21 -> {
                // Notifies the node's ModifierLocalConsumer element that its modifier locals changed.
                val element = (target as BackwardsCompatNode).element
                (element as ModifierLocalConsumer).onModifierLocalsUpdated(target as ModifierLocalReadScope)
                Unit
            }
            22 -> {
                // Marks child delegates dirty for the measure pass and, only when a lookahead pass
                // delegate exists, for that pass too.
                val nodeChain = (target as LayoutNode).nodeChain
                nodeChain.measurePassDelegate.childDelegatesDirty = true
                nodeChain.lookaheadPassDelegate?.childDelegatesDirty = true
                Unit
            }
            23 -> target as Bounds
            24 -> target as SettingsFragment
            25 -> (target as PrivacyLambda).invoke() as n1_2
            26 -> target as TextSizeSettingFragment
            27 -> (target as PrivacyLambda).invoke() as n1_2
            28 -> {
                val popupLayout = target as PopupLayout
                val coordinates = PopupLayout.parentCoordinatesOf(popupLayout)
                // True only when parent coordinates exist and are attached and the popup's content
                // size is known; detached coordinates count the same as none.
                coordinates?.takeIf { it.isAttached() } != null && popupLayout.popupContentSize != null
            }
            else -> (target as ViewModelClassLambda).invoke() as String
        }
    }
}
