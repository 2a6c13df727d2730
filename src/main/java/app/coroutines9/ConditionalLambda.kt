/*
 * Packs many unrelated one-argument callbacks into one Function1: the variant given at
 * construction picks the branch that invoke runs, and target is the object that branch reads or
 * changes. Some branches check a form input value and return a Boolean. Others return a copied
 * state object, as FlowObserver does when it passes variant 8 to stateHolder.update. The rest
 * perform side effects and return Unit, or build a result. Both value and target are cast per
 * branch without checks, so each variant must get its matching target and value types or invoke
 * throws ClassCastException.
 */
package app.coroutines9

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import annotations.AnnotationMapper
import builtins.BuiltinSignatures
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.measurement.c4_2
import database.CursorWrapper
import database.QueryBuilder
import descriptorimpl.SimpleFunction
import descriptors.Descriptor
import environment.FormDataState
import androidx.compose.foundation.pager.PagerState
import environment.RadioSelection
import environment.RadioState
import environment.StateEntry
import environment.ToggleSelection
import environment.ToggleState
import gallery.Item
import androidx.compose.foundation.text.selection.Selection
import info.ButtonAction
import info.CheckboxInfo
import info.ChoiceInfo
import info.InputInfo
import info.MultipleChoiceInfo
import info.RadioInfo
import info.RadioInputInfo
import info.ScoreInfo
import info.SwitchInfo
import info.TextInputInfo
import info.ToggleInfo
import inspector.ViewCollector
import java.io.File
import java.util.UUID
import javamodel.JavaAnnotation
import javamodel.JavaTypeParameter
import journey.AttributeChange
import journey.AttributeOperation
import journey.AttributeRemove
import journey.AttributeRemoveEvent
import journey.AttributeSet
import journey.AttributeSetEvent
import journey.ChannelChange
import journey.ChannelEvent
import journey.EventEntry
import journey.JourneyTracker
import journey.PropertyChange
import journey.PropertyEvent
import journey.RemoveOperation
import journey.ResetEvent
import journey.StepEvent
import journey.TagEvent
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import layoutinfo.Coordinates
import names.QualifiedName
import property.StateUtils
import query.QueryResult
import receivers.ReceiverRegistry
import resolution.LazyAnnotations
import resolvers.TypeParameterResolver
import screen.ScreenOffReceiver
import screen.ScreenOffReceiverImpl
import session.SessionEvent
import signatures.SignatureBuilder
import storage.FileStore
import storage.StoreController
import storage.StoreError
import summary.EventSummary
import typecontext.ResolutionContext
import typeparams.LazyTypeParameter

/** A single-argument function whose behaviour is chosen by [variant] and applied to [target]. */
class ConditionalLambda(val target: Any?, val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the button-action callback, variant 3, over model.
     */
    constructor(model: ButtonModel, state: PagerState) : this(model, 3)

    /**
     * Dispatches on variant; a variant with no branch of its own falls through to the session
     * branch at the end rather than failing.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // A checkbox fails only when it is unchecked and its info marks the input required; a
            // checked box is always valid.
            0 ->
                if (!(value as Boolean) && ((target as CheckboxModel).info as CheckboxInfo).validation.isRequired) false else true
            1 -> {
                val selection = value as Set<*>
                val model = target as SelectionModel
                val size = selection.size
                val info = model.info as MultipleChoiceInfo
                val minSelection = info.minSelection
                // Valid when the count lies in minSelection..maxSelection inclusive, or when
                // nothing is selected and the input is optional. Example: min 1, max 3, optional,
                // empty set gives inRange false and emptyAllowed true, so the result is true.
                val inRange = size <= info.maxSelection && minSelection <= size
                val emptyAllowed = size == 0 && !info.validation.isRequired
                if (!inRange && !emptyAllowed) false else true
            }
            2 -> {
                val state = value as PagerState
                val timer = target as StoryTimer
                val duration = timer.durationMs
                var progress = 0
                // A zero duration leaves progress at 0, which avoids division by zero.
                if (duration != 0L) {
                    val elapsed = if (timer.isStarted) {
                        // While the timer is started, elapsed is the stored elapsedMs plus the
                        // monotonic time passed since startTimeMs; when it is stopped, only the
                        // stored value counts.
                        SystemClock.elapsedRealtime() + timer.elapsedMs - timer.startTimeMs
                    } else {
                        timer.elapsedMs
                    }
                    // Progress is a whole percentage truncated toward zero, e.g. 2500 ms of 10000
                    // ms gives 25; it is not clamped, so elapsed time beyond duration gives more
                    // than 100.
                    progress = (elapsed * 100L / duration).toInt()
                }
                state.copy(progress = progress)
            }
            3 -> {
                val action = value as ButtonAction
                val model = target as ButtonModel
                val behaviors = action.behaviors
                // Behaviors are optional and are applied before the actions run; the actions
                // always run.
                if (behaviors != null) {
                    model.applyBehaviors(behaviors)
                }
                model.runActions(action.actions)
                Unit
            }
            4 -> {
                val json = value as JsonValue
                val model = target as ValueInputModel
                // A non-null JSON value is valid; JSON null is valid only when the input is
                // optional.
                if (!json.isNull()) true else !(model.info as InputInfo).validation.isRequired
            }
            5 -> {
                val state = value as ToggleState
                val info = (target as ToggleModel).info as ToggleInfo
                // The selection gets a null identifier, unlike the radio input branches, which
                // copy the input's identifier.
                state.copy(selection = ToggleSelection(null, info.reportingValue, info.attributeValue))
            }
            6 -> {
                val state = value as ToggleState
                // Records this radio input's identifier, reporting value and attribute value as
                // the toggle selection.
                val info = (target as CheckableModel).info as RadioInputInfo
                state.copy(
                    selection = ToggleSelection(info.inputProperties.identifier, info.reportingValue, info.attributeValue),
                )
            }
            7 -> {
                val json = value as JsonValue
                val model = target as SelectionModel
                // Same rule as the value input branch, reading validation from the choice info.
                if (!json.isNull()) true else !(model.info as ChoiceInfo).validation.isRequired
            }
            8 -> {
                val state = value as RadioState
                val info = (target as CheckableModel).info as RadioInfo
                // Makes this radio input the selected item of the radio group state, carrying its
                // identifier, reporting value and attribute value.
                state.copy(
                    selectedItem = RadioSelection(info.inputProperties.identifier, info.reportingValue, info.attributeValue),
                )
            }
            // Here a score of zero or less counts as missing, so 0 on a required score is invalid.
            9 ->
                if ((value as Number).toInt() <= 0 && (target as ScoreInfo).validation.isRequired) false else true
            // Here only negative scores count as missing, so 0 is valid even when required, while
            // -1 on a required score fails.
            10 ->
                if ((value as Number).toInt() <= -1 && ((target as ScoreModel).info as ScoreInfo).validation.isRequired) false else true
            11 -> {
                val formData = value as FormDataState
                val properties = target as JsonMap
                // Replaces the form data with one entry per property, keyed by the property name,
                // each entry given a fresh random UUID string.
                formData.copy(
                    properties.associate { entry ->
                        entry.key to StateEntry(entry.value, UUID.randomUUID().toString(), entry.key)
                    },
                )
            }
            // Non-empty text is valid. An empty string is valid only when input is not
            // required.
            12 -> {
                (value as String).isNotEmpty() ||
                    !(target as TextInputInfo).validation.isRequired
            }
            // Same rule as the previous branch, reading the info through the text input model.
            13 -> {
                (value as String).isNotEmpty() ||
                    !((target as TextInputModel).info as TextInputInfo).validation.isRequired
            }
            // Same rule as the checkbox branch, applied to a switch toggle.
            14 ->
                if (!(value as Boolean) && ((target as ToggleModel).info as SwitchInfo).validation.isRequired) false else true
            15 -> {
                val stepId = value as String
                val tracker = target as JourneyTracker
                // With no current step, the summary holds only nulls.
                val currentStep = tracker.currentStep()
                if (currentStep == null) {
                    EventSummary(null, null, null, null)
                } else {
                    // Events are scanned in the order that tracker.events() returns them.
                    val events = (tracker.events() as Iterable<EventEntry>).map { it.event }
                    // Only a request for the current step's id builds a summary; any other id gets
                    // the all-null summary.
                    if (stepId == currentStep.id) {
                        val addedTags = ArrayList<Any?>()
                        val removedTags = ArrayList<Any?>()
                        val tagGroups = ArrayList<Any?>()
                        val changes = ArrayList<Any?>()
                        var lastStepId: String? = null
                        for (event in events) {
                            // A reset event ends the scan, so nothing from the reset onward is
                            // included.
                            if (event is ResetEvent) {
                                break
                            }
                            // Events that are not step events go into the tag lists or the change
                            // list and the scan carries on; event types with no case are skipped.
                            if (event !is StepEvent) {
                                when (event) {
                                    is TagEvent -> {
                                        val added = event.added
                                        if (added != null) {
                                            addedTags.addAll(added)
                                        }
                                        val removed = event.removed
                                        if (removed != null) {
                                            removedTags.addAll(removed)
                                        }
                                        val groups = event.groups
                                        if (groups != null) {
                                            tagGroups.addAll(groups)
                                        }
                                    }
                                    is AttributeSetEvent ->
                                        changes.add(AttributeChange(AttributeOperation(AttributeSet(event.name, event.value)), null))
                                    is AttributeRemoveEvent ->
                                        changes.add(AttributeChange(RemoveOperation(AttributeRemove(event.name, event.scope)), null))
                                    is PropertyEvent ->
                                        changes.add(PropertyChange(event.property, null))
                                    is ChannelEvent ->
                                        changes.add(ChannelChange(event.channel, event.type))
                                    else -> {}
                                }
                                continue
                            }
                            // Stop at the first step event that belongs to a different step.
                            if (!currentStep.allowsAny && event.stepId != currentStep.stepId ||
                                lastStepId != null && lastStepId != event.stepId
                            ) {
                                break
                            }
                            // Remembers the step seen so far, so a later step event with another
                            // stepId stops the scan even when the current step allows any step.
                            // Example: step A, tag X, step B keeps tag X and stops at B.
                            lastStepId = event.stepId
                        }
                        EventSummary(addedTags, removedTags, tagGroups, changes)
                    } else {
                        EventSummary(null, null, null, null)
                    }
                }
            }
            16 -> {
                val error = value as Throwable?
                val controller = target as StoreController
                val connection = controller.connection
                // A non-null error is offered to results before the connection is closed.
                if (error != null) {
                    controller.results.offer(StoreError(error))
                }
                // The connection is closed only if its lazy value was already created, so this
                // never opens a connection just to close it.
                if (connection.isInitialized()) {
                    connection.value.close()
                }
                Unit
            }
            17 -> {
                val file = value as File
                val context: CoroutineContext = (target as CoroutineScope).coroutineContext
                // The new file store uses the coroutine context of the target scope.
                FileStore(context, file)
            }
            18 -> {
                value as Descriptor
                // The descriptor is only cast; the answer depends only on whether the target
                // function's computed signature is a key of BuiltinSignatures.signatures.
                BuiltinSignatures.signatures.containsKey(SignatureBuilder.computeSignature(target as SimpleFunction))
            }
            19 -> {
                val name = value as QualifiedName
                val values = (target as du_2).b as Map<QualifiedName, Any?>
                val matching = LinkedHashMap<QualifiedName, Any?>()
                // Matches are collected in the map's iteration order, which decides ties in the
                // later minByOrNull pick, because it keeps the first minimum; with no match the
                // result is null.
                for ((key, entryValue) in values) {
                    // Keeps entries for the name itself or for its direct parent.
                    if (name != key && (if (name.isRoot()) null else name.parent()) != key) {
                        continue
                    }
                    matching[key] = entryValue
                }
                (if (matching.isEmpty()) null else matching)
                    ?.entries
                    ?.minByOrNull { c4_2.K(it.key, name).asString().length }
                    ?.value
            }
            20 -> {
                val coordinates = value as Coordinates
                // Writes the window position of the coordinates into the target state on each
                // call, replacing the previous value.
                StateUtils.setValue(target as MutableState<Any?>, coordinates.positionInWindow(0L))
                Unit
            }
            21 -> {
                // True when the item's media URI is among the selection's selected URIs.
                val item = value as Item
                (target as Selection).selectedUris.contains(item.media.uri)
            }
            22 -> {
                val item = value as Item
                // Returns false only for an item whose id equals the target item's id.
                if (item.id() == (target as Item).id()) false else true
            }
            23 -> {
                val table = value as String
                (target as QueryBuilder).tables.add(table)
                Unit
            }
            24 -> {
                // Adding to a LinkedHashSet ignores duplicates and keeps the order of first
                // insertion.
                val entry = value as String
                (target as LinkedHashSet<String>).add(entry)
                Unit
            }
            25 -> {
                val cursor = value as CursorWrapper
                val rows = ArrayList<Any?>()
                // Advances the cursor until moveToNext returns false and collects one mapped
                // result per row; rows before the cursor's current position are not read.
                while (cursor.cursor.moveToNext()) {
                    rows.add(((target as com.google.crypto.tink.internal.h_2).b as (CursorWrapper) -> Any?).invoke(cursor))
                }
                QueryResult(rows)
            }
            26 -> {
                val views = value as ArrayList<Any?>
                val collected = (target as ViewCollector).views
                // Appends to the collector's own list and returns that list, not the argument.
                collected.addAll(views)
                collected
            }
            27 -> {
                val annotation = value as JavaAnnotation
                val annotations = target as LazyAnnotations
                // Maps the annotation with the lazy annotations' context and frozen flag.
                AnnotationMapper.mapAnnotation(annotation, annotations.context, annotations.isFrozen)
            }
            28 -> {
                val typeParameter = value as JavaTypeParameter
                val resolver = target as TypeParameterResolver
                val index = resolver.typeParameterIndices[typeParameter]
                // A type parameter missing from the index map gives null; otherwise its index is
                // shifted by indexOffset, e.g. offset 2 and index 0 gives 2.
                if (index != null) {
                    val context = resolver.context
                    val owner = resolver.owner
                    // The child context keeps the parent's components and type resolver but uses
                    // this resolver, and is built together with the owner's annotations.
                    val childContext = com.bumptech.glide.c_2.q(
                        ResolutionContext(context.components, resolver, context.typeResolver),
                        owner.annotations,
                    )
                    LazyTypeParameter(childContext, typeParameter, resolver.indexOffset + index, owner)
                } else {
                    null
                }
            }
            else -> {
                // Only a FINISH session event does anything; other events and null are ignored.
                if (value as SessionEvent? == SessionEvent.FINISH) {
                    val receiver = ((target as ReceiverRegistry).screenOffReceiver as Lazy<ScreenOffReceiver?>).value
                    if (receiver != null) {
                        val screenOffReceiver = receiver as ScreenOffReceiverImpl
                        // Clearing the callback before unregistering means a second FINISH finds
                        // it null and does not unregister again.
                        if (screenOffReceiver.callback != null) {
                            screenOffReceiver.callback = null
                            // A failure from unregisterReceiver, such as a receiver that is not
                            // registered, is logged and not rethrown.
                            try {
                                screenOffReceiver.context.unregisterReceiver(screenOffReceiver)
                            } catch (e: Exception) {
                                android.support.v4.media.session.b_2.t(
                                    "BELMETOR-Core",
                                    "couldn't unregister Screen off receiver",
                                    e,
                                )
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
