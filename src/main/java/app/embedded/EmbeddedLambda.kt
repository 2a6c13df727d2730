/*
 * Packs many small zero-argument functions into one class: invoke picks a body by the integer kind
 * and applies it to the single target object, and display requests hold two of these as their
 * layout info and display args providers. Most kinds only cast target and return it, or call a
 * nested function and cast its result; a few build platform objects, reset shared state or build
 * descriptors. The target must have the type the chosen kind expects, otherwise the cast throws
 * ClassCastException. Any kind without its own branch, negative values included, falls through to
 * the final accessibility branch.
 */
package app.embedded

import accessibility.AccessibilityRole
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.webkit.WebView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelStoreOwner
import annotations.AnnotationConstants
import app.accessibility2.ColorPickerAccessibilityHelper
import app.accessibility.ProviderViewHolder
import app.config.AppComponentHolder
import app.core.CoreStateHolder
import app.core.ItemCache
import app.fallback.LocalStore
import app.helpers3.SharedHelpers
import app.lifecycle.hang.HangTrackerState
import app.paywall.upgrade.FragmentAccessLambda
import app.util10.BoundedLinkedMap
import bugreport.consent.BugReportFeatures
import bugreport.consent.BugReportSettings
import com.priraro.liskov.feature.games.GameFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment
import com.urbanairship.iam.view.InAppViewState
import descriptorimpl.BodyItemsKt
import descriptorimpl.ChapterState
import descriptorimpl.HintHolder
import descriptorimpl.ItemsSource
import descriptorimpl.TypeAliasDescriptor
import descriptorimpl.ValueDescriptor
import descriptors.Modality
import deserialization.DeserializedTypeAliasDescriptor
import display.DisplayArgs
import explore.ViewModelNameLambda
import info.LayoutInfo
import insider.onboarding.upgrade.UpgradeStoreLambda
import java.io.InputStream
import java.io.OutputStream
import names.SpecialNames
import receivers.ImplicitReceiver
import types.TypeProjection
import types.TypeSubstitutor
import types.TypeUtils
import types.Variance

/**
 * A function whose body is chosen by [kind] and which works on [target].
 */
class EmbeddedLambda(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Wraps a plain function under kind 19, whose branch calls it and discards its result, so
     * invoke returns Unit.
     */
    constructor(function: () -> Any?) : this(function, 19)

    override fun invoke(): Any? {
        // No result is cached between calls, so each invoke repeats its work; for example kinds 9
        // and 10 build a new WebView or Handler every time.
        return when (kind) {
            0 -> target as LayoutInfo
            1 -> target as DisplayArgs
            // Reaches the consent limit through a chain of casts on the store's primary object and
            // uses it to bound a new map, so each call returns a fresh, empty map.
            2 -> BoundedLinkedMap((((target as LocalStore).primary as BugReportFeatures) as BugReportSettings).getConsentsLimit())
            3 -> target as GameFragment
            // Kinds 4, 6, 8 and 25 delegate to a nested EmbeddedLambda and require its result to
            // be a ViewModelStoreOwner, so the owner is looked up only when this lambda is
            // invoked.
            4 -> (target as EmbeddedLambda).invoke() as ViewModelStoreOwner
            5 -> target as PaywallEditorDebugFragment
            6 -> (target as EmbeddedLambda).invoke() as ViewModelStoreOwner
            7 -> target as MockGraphQlQueriesDebugFragment
            8 -> (target as EmbeddedLambda).invoke() as ViewModelStoreOwner
            // The WebView is built on the application taken from the component holder's module,
            // not on an activity context.
            9 -> WebView((target as AppComponentHolder).module.application)
            // The handler posts to whatever looper is passed as target.
            10 -> Handler(target as Looper)
            11 -> {
                // Resets the tracker by setting the timestamp back to zero and clearing the
                // reported flag; the branch yields Unit rather than the state.
                val state = target as HangTrackerState
                state.lastTimestamp.set(0L)
                state.isReported.set(false)
                Unit
            }
            // Creates an empty adapter that uses the themed context and the platform's single-line
            // dropdown item layout.
            12 -> ArrayAdapter<Any>(target as ContextThemeWrapper, android.R.layout.simple_dropdown_item_1line)
            13 -> {
                // Returns one alias constructor descriptor per constructor of the underlying class
                // that can be substituted; the cast to DeserializedTypeAliasDescriptor throws for
                // any other kind of alias.
                val typeAlias = target as TypeAliasDescriptor
                val deserializedTypeAlias = typeAlias as DeserializedTypeAliasDescriptor
                val classDescriptor = deserializedTypeAlias.classDescriptor
                if (classDescriptor == null) {
                    // An alias whose underlying class descriptor is null yields an empty list.
                    emptyList<Nothing>()
                } else {
                    // One type alias constructor per constructor of the underlying class, where it can be substituted
                    val list = ArrayList<ValueDescriptor>()
                    for (constructor in classDescriptor.constructors) {
                        val storageManager = typeAlias.storageManager
                        val substitutor: TypeSubstitutor? =
                            if (deserializedTypeAlias.classDescriptor != null) {
                                // The substitutor is built from the alias's expanded type and is
                                // reused for the constructor, its value parameters and its
                                // receivers.
                                TypeSubstitutor.create(deserializedTypeAlias.expandedType)
                            } else {
                                null
                            }
                        val substitutedDescriptor: BodyItemsKt? =
                            if (substitutor != null) {
                                // A constructor whose substitution returns null is skipped, and so
                                // is one whose value parameters cannot be substituted.
                                val substitutedConstructor = constructor.substitute(substitutor)

                                if (substitutedConstructor != null) {
                                    val annotations = constructor.annotations
                                    // This local kind is the constructor's kind and shadows the
                                    // lambda's own kind property for the rest of this block.
                                    val kind = constructor.kind
                                    val source = typeAlias.source
                                    val descriptor: BodyItemsKt =
                                        BodyItemsKt(storageManager, typeAlias, substitutedConstructor, null, annotations, kind, source)
                                    val valueParameters = ItemsSource.getSubstitutedValueParameters(
                                        descriptor,
                                        constructor.valueParameters,
                                        substitutor,
                                        false,
                                        false,
                                        null
                                    )
                                    if (valueParameters != null) {

                                        val returnType =
                                            TypeUtils.lowerIfFlexible((substitutedConstructor as ItemsSource).returnType.unwrap())
                                        val defaultType = deserializedTypeAlias.defaultType
                                        val abbreviatedReturnType = TypeUtils.withAbbreviation(returnType, defaultType)
                                        val extensionReceiver: HintHolder? = constructor.extensionReceiverParameter
                                        var receiverParameter: HintHolder? = null
                                        val emptyAnnotations = AnnotationConstants.EMPTY
                                        // An extension receiver, when present, is substituted
                                        // invariantly and attached with empty annotations.
                                        if (extensionReceiver != null) {
                                            receiverParameter =
                                                SharedHelpers.createExtensionReceiverParameter(
                                                    descriptor,
                                                    substitutor.safeSubstitute(
                                                        extensionReceiver.type,
                                                        Variance.INVARIANT
                                                    ),
                                                    emptyAnnotations
                                                )
                                        }
                                        val receiverOwner = deserializedTypeAlias.classDescriptor
                                        val contextReceivers: List<HintHolder>
                                        if (receiverOwner != null) {
                                            // Each context receiver is substituted invariantly,
                                            // keeps its label name, is re-owned by the underlying
                                            // class and named by its index; the cast throws if a
                                            // parameter's value is not an ImplicitReceiver.
                                            contextReceivers =
                                                constructor.contextReceiverParameters.mapIndexed { index, parameter ->
                                                    val type = substitutor.safeSubstitute(parameter.type, Variance.INVARIANT)
                                                    val labelName = (parameter.value as ImplicitReceiver).labelName
                                                    val value = ImplicitReceiver(receiverOwner, type, labelName)
                                                    HintHolder(receiverOwner, value, emptyAnnotations, SpecialNames.contextReceiverName(index))
                                                }
                                        } else {
                                            contextReceivers = emptyList()
                                        }
                                        // Initializes with no dispatch receiver, the alias's
                                        // declared type parameters and visibility, and final
                                        // modality.
                                        descriptor.initialize(
                                            receiverParameter,
                                            null,
                                            contextReceivers,
                                            typeAlias.declaredTypeParameters,
                                            valueParameters,
                                            abbreviatedReturnType,
                                            Modality.FINAL,
                                            typeAlias.visibility
                                        )
                                        descriptor

                                    } else { null }
                                } else { null }
                            }  else { null }
                        // Only descriptors that passed every null check are added.
                        substitutedDescriptor?.let { list.add(it) }
                    }
                    list
                }
            }
            14 -> (target as ChapterState).lazyItems.value
            15 -> (target as TypeProjection).type
            16 -> (target as ViewModelNameLambda).invoke()
            17 -> (target as UpgradeStoreLambda).invoke() as ViewModelStoreOwner
            18 -> (target as UpgradeStoreLambda).invoke() as ViewModelStoreOwner
            // let with an empty block returns Unit, so the wrapped function runs only for its side
            // effects.
            19 -> (target as (() -> Any?)).invoke().let {}
            20 -> (target as FragmentAccessLambda).invoke() as ViewModelStoreOwner
            // Kinds 21 and 28 build message strings; kind 28 relies on the ItemCache's toString.
            21 -> "Start top: ${(target as InAppViewState).startTop}"
            22 -> target as InputStream
            23 -> target as OutputStream
            24 -> target as EpaperPdfViewerFragment
            25 -> (target as EmbeddedLambda).invoke() as ViewModelStoreOwner
            26 -> (target as ViewModelNameLambda).invoke()
            27 -> (target as CoreStateHolder).source.read()
            28 -> "Creating channel with payload: "+(target as ItemCache)
            else -> ((target as ColorPickerAccessibilityHelper).provider as ProviderViewHolder)
                .view.resources
                .getString(com.priraro.lamarr.R.string.ib_action_select).let {
                    // Fallback for every other kind: reads the select action string through the
                    // provider's view resources and wraps it with the number 16 into an
                    // AccessibilityRole.
                    AccessibilityRole(16, it)
                }
        }
    }
}
