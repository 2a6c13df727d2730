/*
 * Packs nine unrelated two-argument callbacks into one function object, picking the branch from
 * caseIndex on every call. Each branch casts p1, p2Raw and the two captured values to the types it
 * needs, so a wrong pairing of caseIndex and captures fails with ClassCastException. The branches
 * launch a coroutine, build or refresh a schedule run, make a PreparedSchedule, inflate and bind a
 * contact row with accessibility text, compare option keys, fill float slots, re-observe layout
 * reads, report added semantics nodes, store mapped query states and route a remote hint. Any
 * caseIndex outside 0 to 8 runs the hint branch.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.SemanticsNodeCopy
import app.background.jobs.MultiTaskSuspendLambda
import app.content3.ObjectRecord
import app.coroutine.work.HintSlot
import app.coroutine.work.LoadType
import app.coroutine.work.RemoteHint
import app.coroutines.PlaceholderBase
import app.coroutines.PreparedSchedule
import app.coroutines.RecordBuilder
import app.coroutines.RecordInfo
import app.coroutines.ScheduleController
import app.coroutines.ScheduleRun
import app.coroutines.ScheduleStatus
import app.events9.EventDispatcher
import app.flow2.ChannelState
import app.podcast2.AppCommonUtils
import app.ui.node.LayoutCoordinatesHolder
import app.ui.node.LayoutOwners
import app.ui.node.ObservationScope
import com.priraro.lamarr.R
import errors.NoWhenBranchException
import records.RecordSource
import contacts.EmailContact
import contacts.PhoneContact
import fenralia.ComposeHelpers
import options.OptionKey
import contactviews.ContactClickListener
import contactviews.ContactItemSpec
import contactviews.ContactItemViewHolder
import eventdata.EventData2
import input.InputEvent2
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda
import channels.ChannelEntry
import launching.CoroutineLauncher
import semanticsupdates.SemanticsUpdater
import querystate.QueryStateType
import semantics.SemanticsEntry
import accessibility.ViewAccessibility
import accessibilityactions.AccessibilityRole
import scopes.CoroutineScopeHolder

/**
 * Arity 2 is passed to Lambda to match Function2; caseIndex is fixed at construction, so one
 * instance always runs the same branch.
 */
class DispatchingLambda(caseIndex: Int, captureD: Any?, captureTarget: Any?) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    val caseIndex = caseIndex
    val captureD = captureD
    val captureTarget = captureTarget
    /**
     * Branches with side effects return Unit; branches 1, 2, 3 and 4 return a run, a
     * PreparedSchedule, an inflated View and a Boolean.
     */
    override fun invoke(p1: Any?, p2Raw: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val name = p1 as String
                val text = p2Raw as BlockquoteBodyItemContent
                // The task is only started here; the branch returns Unit at once and does not wait
                // for the launched work.
                CoroutineLauncher.launch(
                    (captureD as CoroutineScopeHolder), null, null,
                    MultiTaskSuspendLambda(text, captureTarget as EventDispatcher, name, null, 1), 3
                )
                return Unit
            }
            1 -> {
                val identifier = p1 as String
                val inventoryEntry = p2Raw as ScheduleRun?
                val clock2 = (captureTarget as ScheduleController).clock
                // A missing key and a key mapped to null both throw IllegalArgumentException.
                val image = (captureD as LinkedHashMap<String, Any?>)[identifier]
                    ?: throw IllegalArgumentException("Required value was null.")
                val scheduleEvent = image as ObjectRecord
                clock2.javaClass     // accessed but ignored
                val now = System.currentTimeMillis()
                // With no existing run, a new IDLE run stamped with the current time and a random
                // id is made; otherwise the given run is reused and its schedule is replaced with
                // the looked-up record.
                val run = if (inventoryEntry == null) {
                    ScheduleRun(
                        scheduleEvent, ScheduleStatus.IDLE, now, 0, null, null, null,
                        ComposeHelpers.randomUuid("toString(...)")
                    )
                } else {
                    inventoryEntry.schedule = scheduleEvent
                    inventoryEntry
                }
                clock2.javaClass
                val now2 = System.currentTimeMillis()
                // The stale or expired check comes first, so a FINISHED run that is also stale is
                // restarted, not rescheduled.
                if (run.isStale() || run.isExpiredAt(now2)) {
                    run.restart(now2)
                } else if (run.isInStatus(listOf(ScheduleStatus.FINISHED))) {
                    run.reschedule(now2)
                }
                return run
            }
            2 -> {
                val key = p1 as RecordInfo
                val itemKeyValue = p2Raw as PlaceholderBase
                val keyGenerator = captureD as RecordBuilder
                val itemCache = captureTarget as RecordSource
                keyGenerator.javaClass // accessed
                // Only key, itemKeyValue and itemCache reach the result; keyGenerator is read but
                // not passed on.
                return PreparedSchedule(key, itemKeyValue, itemCache)
            }
            3 -> {
                val channelEntry = p1 as ChannelEntry
                val mergeTask = p2Raw as ChannelState
                val viewHolder = captureD as ContactItemViewHolder
                // The !! throws NullPointerException if the item view has no context.
                val context = viewHolder.itemView.getContext()!!
                val holderState = (captureTarget as ContactItemSpec).item
                val inflater = LayoutInflater.from(context)
                val parent = viewHolder.container as ViewGroup
                // Passing false leaves the row unattached; the caller must add the returned view
                // to a parent.
                val view = inflater.inflate(
                    R.layout.ua_item_contact_management_list_item, parent, false
                )
                val info = view.findViewById<ViewGroup>(R.id.ua_optin_list_item_info)
                val icon = view.findViewById<ImageView>(R.id.ua_optin_list_item_icon)
                val text = view.findViewById<TextView>(R.id.ua_optin_list_item_text)
                val delete = view.findViewById<ImageView>(R.id.ua_optin_list_item_delete)
                val pending = view.findViewById<TextView>(R.id.ua_optin_list_item_pending)
                val resend = view.findViewById<TextView>(R.id.ua_optin_list_item_resend)
                val schedule = holderState.platform
                val ruleManager = holderState.buttons.delete
                // Only email and phone platforms have icons; any other platform type throws
                // NoWhenBranchException.
                icon.setImageResource(
                    when (schedule) {
                        is EmailContact -> R.drawable.ua_ic_preference_center_email
                        is PhoneContact -> R.drawable.ua_ic_preference_center_phone
                        else -> throw NoWhenBranchException(0)
                    }
                )
                text.setText(channelEntry.address())
                // The last argument tells the listener which action this is: 0 here for delete, 1
                // for the info row below.
                delete.setOnClickListener(ContactClickListener(viewHolder, channelEntry, 0))
                ruleManager.description?.let { delete.contentDescription = it }
                val boss = schedule.getDelegate()
                // 0 and 8 are View.VISIBLE and View.GONE, so the pending label shows only for a
                // pending entry.
                val visibility = if (mergeTask.isPending) {
                    pending.setText(boss.pendingText)
                    0
                } else {
                    8
                }
                pending.visibility = visibility
                // The info row gets a click listener only when a resend is allowed; otherwise this
                // code leaves it without one.
                val visibility2 = if (mergeTask.canResend) {
                    info.setOnClickListener(ContactClickListener(viewHolder, channelEntry, 1))
                    resend.setText(boss.resendButton.buttonText)
                    0
                } else {
                    8
                }
                resend.visibility = visibility2
                val redactedText = channelEntry.address()
                val registered = AppCommonUtils.isChannelRegistered(channelEntry)
                // The info description is the platform label, a space, the address with every
                // REDACTION_REGEX match replaced by the redacted string, then a space and the
                // pending string if the channel is not registered, for example label, space,
                // redacted address, space, pending text.
                val sb = StringBuilder()
                sb.append(viewHolder.platformLabel(schedule))
                sb.append(" ")
                val regex = ContactItemViewHolder.REDACTION_REGEX
                val replacement = viewHolder.context().getString(
                    R.string.ua_preference_center_contact_management_redacted_description
                )
                sb.append(regex.replace(redactedText, replacement))
                val pendingSuffix = if (!registered) {
                    viewHolder.context().getString(
                        R.string.ua_preference_center_contact_management_pending
                    )
                } else {
                    null
                }
                if (pendingSuffix != null) {
                    sb.append(" ")
                    sb.append(pendingSuffix)
                }
                val fallbackLabel = schedule.getDelegate().resendButton
                // The button description is used first and the button text as a fallback, but only
                // for an unregistered channel; a registered one yields null.
                val infoLabel = (fallbackLabel.buttonDescription ?: fallbackLabel.buttonText).takeUnless { registered }
                val infoDescriptionResult = sb.toString() to infoLabel
                val infoContentDescription = infoDescriptionResult.first
                val infoClickLabel = infoDescriptionResult.second
                info.contentDescription = infoContentDescription
                // With a null label the existing click action on info is left as it is.
                if (infoClickLabel != null) {
                    ViewAccessibility.replaceAccessibilityAction(info, AccessibilityRole.CLICK, infoClickLabel, null)
                }
                val textRedacted = channelEntry.address()
                // The delete description repeats the label and redacted address but never adds the
                // pending suffix.
                val sb2 = StringBuilder()
                sb2.append(viewHolder.platformLabel(schedule))
                sb2.append(" ")
                val deleteReplacement = viewHolder.context().getString(
                    R.string.ua_preference_center_contact_management_redacted_description
                )
                sb2.append(regex.replace(textRedacted, deleteReplacement))
                val deleteLabelOverride = ruleManager.description
                // A description set on the delete button wins; otherwise the generic delete string
                // labels the click action.
                val deleteDescriptionResult = sb2.toString() to (
                        deleteLabelOverride ?: viewHolder.context().getString(R.string.ua_delete))
                val deleteDescription = deleteDescriptionResult.first
                val deleteClickLabel = deleteDescriptionResult.second
                delete.contentDescription = deleteDescription
                // Unlike the info row, the delete action is always relabelled, because the label
                // here is never null.
                ViewAccessibility.replaceAccessibilityAction(delete, AccessibilityRole.CLICK, deleteClickLabel, null)
                return view
            }
            4 -> {
                val first = p1 as OptionKey
                val otherKey = p2Raw as OptionKey
                // True only when both keys equal their captured counterparts by equals; one match
                // alone gives false.
                return first == captureD && otherKey == captureTarget
            }
            5 -> {
                val key = p1 as Int?
                val value = p2Raw as Number
                // value is the index of a pair of slots: with value 4 the mapped float is written
                // to slots 4 and 5, so the array needs at least value plus 2 entries.
                val start = value.toInt()
                // A null key writes nothing and leaves the array unchanged.
                if (key != null) {
                    val mapped = (captureD as Function1<Int, Number>).invoke(key).toFloat()
                    val values = captureTarget as FloatArray
                    values[start] = mapped
                    values[start + 1] = mapped
                }
                return Unit
            }
            6 -> {
                val event = p1 as InputEvent2
                val cachedEvent = p2Raw as EventData2
                val coordinatesHolder = captureD as LayoutCoordinatesHolder
                val owner = coordinatesHolder.layoutNode
                // Only an attached node is updated now; a detached one just gets updatePending
                // set.
                if (owner.isAttached()) {
                    // The event and its data are stored before observeReads runs, so the callback
                    // sees the new values.
                    coordinatesHolder.event = event
                    coordinatesHolder.eventData = cachedEvent
                    val observer = LayoutOwners.requireOwner(owner).snapshotObserver
                    val reconciler = LayoutCoordinatesHolder.UPDATE_CALLBACK
                    observer.stateObserver.observeReads(
                        coordinatesHolder, reconciler, captureTarget as ObservationScope
                    )
                    // The flag is cleared only after the reads have been observed.
                    coordinatesHolder.updatePending = false
                } else {
                    coordinatesHolder.updatePending = true
                }
                return Unit
            }
            7 -> {
                val absoluteIndex = (p1 as Number).toInt()
                val node = p2Raw as SemanticsEntry
                val target = captureTarget as SemanticsUpdater
                // When the check on the captured node's children for node.id returns false, the
                // node is reported added at absoluteIndex and a Unit is offered to updates without
                // suspending.
                if (!(captureD as SemanticsNodeCopy).children.a(node.id)) {
                    target.notifyNodeAdded(node, absoluteIndex)
                    target.updates.trySend(Unit)
                }
                return Unit
            }
            8 -> {
                val sourceKey = p1
                val state = p2Raw as QueryStateType
                // A null result leaves the map untouched; a non-null one is stored under sourceKey
                // and replaces any earlier value.
                val result = (captureD as Function1<QueryStateType, QueryStateType?>).invoke(state)
                if (result != null) {
                    (captureTarget as HashMap<Any?, Any?>)[sourceKey] = result
                }
                return Unit
            }
            else -> {
                val prependSlot = p1 as HintSlot
                val appendSlot = p2Raw as HintSlot
                val hint = captureTarget as RemoteHint?
                if (captureD === LoadType.PREPEND) {
                    // latest is set even when the hint is null, which clears it, but only a
                    // non-null hint is emitted, and the tryEmit result is ignored.
                    prependSlot.latest = hint
                    if (hint != null) {
                        prependSlot.emitter.tryEmit(hint)
                    }
                } else {
                    appendSlot.latest = hint
                    if (hint != null) {
                        appendSlot.emitter.tryEmit(hint)
                    }
                }
                return Unit
            }
        }
    }
}
