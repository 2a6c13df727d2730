/*
 * Runs one of several unrelated two-argument behaviours, chosen by switchId, on the call arguments
 * p0 and p1 and the values first and second captured at construction. Each branch casts the
 * captured values and arguments to the types it expects, so a switchId paired with the wrong
 * captures fails with ClassCastException. Some branches act only through side effects and return
 * Unit: array and map writes, draw-state updates, hint flows and a launched write. Others return a
 * Boolean, a schedule loader, a PreparedSchedule or an inflated contact row. Any switchId other
 * than 0 to 8 falls through to the contact-row branch.
 */
package app.cache.holder

import accessibility.AccessibilityRole
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.SemanticsNodeCopy
import app.automation.ArticleLoader
import app.automation.BookmarkPreviews
import app.automation.PreparedSchedule
import app.automation.ScheduleData
import app.automation.ScheduleInfo
import app.automation.ScheduleRunner
import app.automation.ScheduleStatus
import app.collections3.HintHolder
import app.collections3.HintValue
import app.collections3.LoadType
import app.config.options.EmailChannel
import app.config.options.PhoneChannel
import app.diff.ContactClickListener
import app.diff.ContactListAdapter
import app.diff.ContactListBinding
import app.insets2.AppUtils
import app.preferences.PreferenceKey
import app.preferences.StoredPreferenceKey
import app.tts.ContactState
import automation.ScheduleRequest
import capture.ContentCaptureTracker
import com.priraro.lamarr.R
import conditions.ScheduleDelay
import contacts.ChannelItem
import drawing.DrawCanvas
import entries.EntryValue
import java.util.HashMap
import java.util.LinkedHashMap
import jobs.WriteEntryTask
import launcher.CoroutineLauncher
import layers.DrawLayer
import mapping.MappedItem
import outline.OutlinedCalls
import semantics.SemanticsEntry
import tasks.TaskScope
import uinode.DrawReadBlock
import uinode.LayoutNodes
import uinode.NodeCoordinator
import xp.InsetsUtils
import writers.EntryWriter

/**
 * switchId fixes the branch for the object's whole life, and first and second must match that
 * branch's casts; for example, switchId 1 needs a Function1 returning a Number and a FloatArray.
 */
class CompositeLambda(val switchId: Int, val first: Any, val second: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                // True only for the exact pair of keys captured at creation
                val left = p0 as PreferenceKey?
                val right = p1 as PreferenceKey?
                left == (first as StoredPreferenceKey) && right == (second as StoredPreferenceKey)
            }

            1 -> {
                // Writes the mapped value into two consecutive slots of the target array
                val value = p0 as Int?
                var index = (p1 as Number).toInt()
                // A null value skips the write and leaves the array untouched. Otherwise index + 1
                // must be inside the array, or the second store throws
                // ArrayIndexOutOfBoundsException; for example, index 4 with a mapped value of 0.5
                // sets target[4] and target[5] to 0.5.
                if (value != null) {
                    // The mapper may return any Number, such as an Int or a Double, because the
                    // result goes through toFloat.
                    val mapped = ((first as Function1<Int, *>).invoke(value) as Number).toFloat()
                    val target = second as FloatArray
                    target[index] = mapped
                    index++
                    target[index] = mapped
                }
                Unit
            }

            2 -> {
                // An entry is added under key p0 only when the mapper returns non-null, so a null
                // mapping leaves any existing entry for p0 as it was rather than removing it.
                val item = p1 as MappedItem?
                val mapped = (first as Function1<MappedItem?, *>).invoke(item) as MappedItem?
                if (mapped != null) {
                    (second as HashMap<Any?, Any?>).put(p0, mapped)
                }
                Unit
            }

            3 -> {
                val canvas = p0 as DrawCanvas
                val layer = p1 as DrawLayer
                val coordinator = first as NodeCoordinator
                val layoutNode = coordinator.layoutNode
                // An unplaced node is not drawn at all, and the flag below records that this
                // layer's drawing was skipped.
                if (layoutNode.isPlaced()) {
                    // Canvas and parent layer are stored on the coordinator before observeReads,
                    // so they are already set for the duration of that call.
                    coordinator.drawBlockCanvas = canvas
                    coordinator.drawBlockParentLayer = layer
                    val snapshotObserver = LayoutNodes.requireOwner(layoutNode).snapshotObserver
                    val onCommit = NodeCoordinator.onCommitAffectingLayer
                    val drawBlock = second as DrawReadBlock
                    // Reads made inside drawBlock are tracked against the coordinator, with
                    // onCommitAffectingLayer passed as the callback for changes to them.
                    snapshotObserver.observer.observeReads(coordinator, onCommit, drawBlock)
                    coordinator.lastLayerDrawingWasSkipped = false
                } else {
                    coordinator.lastLayerDrawingWasSkipped = true
                }
                Unit
            }

            4 -> {
                val index = (p0 as Number).toInt()
                val node = p1 as SemanticsEntry
                val tracker = second as ContentCaptureTracker
                // Only nodes that were not children of the previous copy are reported
                if (!(first as SemanticsNodeCopy).children.contains(node.id)) {
                    tracker.notifySubtreeAppeared(node, index)
                    // trySend returns at once without suspending, and its result is not checked.
                    tracker.subtreeChangedChannel.trySend(Unit)
                }
                Unit
            }

            5 -> {
                val key = p0 as String
                val value = p1 as EntryValue
                // The write of value under key runs in a coroutine launched in the captured
                // TaskScope, so this branch returns Unit before the write completes.
                CoroutineLauncher.launch(
                    first as TaskScope,
                    null,
                    null,
                    WriteEntryTask(value, second as EntryWriter, key, null, 4),
                    3
                )
                Unit
            }

            6 -> {
                val name = p0 as String
                val compositeLambda = p1 as ArticleLoader?
                val adapter = first as LinkedHashMap<String, ScheduleRequest>
                val batches = second as BookmarkPreviews
                val batchId = batches.clock
                // Every name passed in must be a key of the captured map; an unknown name throws
                // IllegalArgumentException.
                val schedule = adapter.get(name) ?: throw IllegalArgumentException("Required value was null.")
                val currentTimeMillisExt = batchId.currentTimeMillis()
                // An existing loader is reused with its schedule replaced by the latest request.
                // Otherwise a new IDLE loader is built from the current time, 0 and a random UUID
                // string.
                val updatedSchedule = compositeLambda
                    ?.apply { this.schedule = schedule }
                    ?: ArticleLoader(
                        schedule,
                        ScheduleStatus.IDLE,
                        currentTimeMillisExt,
                        0,
                        null,
                        null,
                        null,
                        OutlinedCalls.randomUuidString("toString(...)"),
                    )
                val now = batchId.currentTimeMillis()
                // Order matters: over-limit or expired wins and calls finished even on a FINISHED
                // loader. Only an unexpired FINISHED loader within its limit goes back to idle,
                // and loaders in any other state are left unchanged.
                when {
                    updatedSchedule.isOverLimit() || updatedSchedule.isExpired(now) ->
                        updatedSchedule.finished(now)

                    updatedSchedule.isInState(listOf(ScheduleStatus.FINISHED)) ->
                        updatedSchedule.idle(now)
                }
                updatedSchedule
            }

            7 -> {
                val info = p0 as ScheduleInfo
                val data = p1 as ScheduleData
                first as ScheduleRunner
                val delay = second as ScheduleDelay
                PreparedSchedule(info, data, delay)
            }

            8 -> {
                val prependHint = p0 as HintHolder
                val appendHint = p1 as HintHolder
                val hint = second as HintValue?
                if (first as LoadType == LoadType.PREPEND) {
                    prependHint.value = hint
                    if (hint != null) {
                        prependHint.flow.tryEmit(hint)
                    }
                } else {
                    appendHint.value = hint
                    if (hint != null) {
                        appendHint.flow.tryEmit(hint)
                    }
                }
                Unit
            }

            else -> {
                // Builds a fresh contact row for channel p0 in state p1. Because attachToRoot is
                // false, the container only supplies layout parameters and the caller must add the
                // returned view itself.
                var contactChannel = p0 as ChannelItem
                var contactState = p1 as ContactState
                val adapter = first as ContactListAdapter
                val context = adapter.itemView.context
                val contactViewHolderBinding = (second as ContactListBinding)
                val binding = contactViewHolderBinding.item
                val inflater = LayoutInflater.from(context)

                val contactView = inflater.inflate(
                    R.layout.ua_item_contact_management_list_item,
                    adapter.container,
                    false
                )

                val contactInfoContainer = contactView.findViewById<ViewGroup>(R.id.ua_optin_list_item_info)
                val contactIcon = contactView.findViewById<ImageView>(R.id.ua_optin_list_item_icon)
                val contactText = contactView.findViewById<TextView>(R.id.ua_optin_list_item_text)
                val contactDelete = contactView.findViewById<ImageView>(R.id.ua_optin_list_item_delete)
                val contactPending = contactView.findViewById<TextView>(R.id.ua_optin_list_item_pending)
                val contactResendButton = contactView.findViewById<TextView>(R.id.ua_optin_list_item_resend)

                // The channel type and the delete-button settings come from the captured binding's
                // item, not from p0.
                val channel = binding.platform
                val resourceId = binding.display.deleteButton

                // As an expression this when must be exhaustive, so EmailChannel and PhoneChannel
                // are the only channel types it can receive.
                val resId = when (channel) {
                    is EmailChannel -> R.drawable.ua_ic_preference_center_email
                    is PhoneChannel -> R.drawable.ua_ic_preference_center_phone
                }

                contactIcon.setImageResource(resId)
                contactText.text = contactChannel.address()

                // The delete button and the info container both use ContactClickListener with the
                // same adapter and channel, differing only in the last argument: 0 here, 1 for
                // resend.
                contactDelete.setOnClickListener(
                    ContactClickListener(
                        adapter,
                        contactChannel,
                        0
                    )
                )
                // The configured description is applied only when non-null; otherwise the inflated
                // layout's value stays.
                resourceId.contentDescription?.let { contentDescription ->
                    contactDelete.contentDescription = contentDescription
                }

                val channelTexts = channel.platformTexts()
                // The pending text is set only when it is shown; when hidden, the view keeps its
                // inflated text.
                val pendingVisibility = if (contactState.showPending) {
                    contactPending.text = channelTexts.pendingLabel
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactPending.visibility = pendingVisibility

                // The info container gets a click listener only when resend is shown.
                val resendVisibility = if (contactState.showResend) {
                    val listener = ContactClickListener(adapter, contactChannel, 1)
                    contactInfoContainer.setOnClickListener(listener)
                    contactResendButton.text = channelTexts.resendButton.label
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactResendButton.visibility = resendVisibility

                val description = contactChannel.address()
                // When this check is true, both the pending suffix and the resend click label
                // below are left out.
                val isDescriptionChannelRegistered = AppUtils.BravoVelEnabledCheck(contactChannel)
                val channelTypeLabel = adapter.channelLabel(channel)

                // The address itself is replaced by the redacted description text
                val redactedDescription =
                    ContactListAdapter.REDACTION_REGEX.replace(description, adapter.context().getString(R.string.ua_preference_center_contact_management_redacted_description))
                val pendingLabelStr =
                    if (isDescriptionChannelRegistered) null else adapter.context().getString(R.string.ua_preference_center_contact_management_pending)
                // For example, label "Email", a redacted address "***" and a pending string
                // "Pending" give "Email *** Pending". For a registered channel it is just "Email
                // ***".
                val descriptionText = buildString {
                    append("$channelTypeLabel ")
                    append(redactedDescription)

                    if (pendingLabelStr != null) {
                        append(" $pendingLabelStr")
                    }
                }
                // The resend button's content description is preferred, falling back to its
                // visible label.
                val resendLabel =
                    channel.platformTexts().resendButton.contentDescription ?: channel.platformTexts().resendButton.label
                val contentDescription = if (isDescriptionChannelRegistered) null else resendLabel
                val (descriptionStr, hintText) = descriptionText to contentDescription
                contactInfoContainer.contentDescription = descriptionStr

                // The click action is relabelled only when the check above was false, because only
                // then is hintText non-null.
                if (hintText != null) {
                    InsetsUtils.replaceAccessibilityAction(
                        contactInfoContainer,
                        AccessibilityRole.ACTION_CLICK,
                        hintText,
                        null
                    )
                }

                val deleteAddress = contactChannel.address()
                val deleteChannelLabel = adapter.channelLabel(channel)
                // The address itself is replaced by the redacted description text
                val deleteDescription = buildString {
                    append("$deleteChannelLabel ")
                    append(ContactListAdapter.REDACTION_REGEX.replace(deleteAddress, adapter.context().getString(R.string.ua_preference_center_contact_management_redacted_description)))
                }
                // The action label falls back to the ua_delete string when the configured delete
                // button has no content description.
                val deleteContentDesc = deleteDescription.to(
                    resourceId.contentDescription ?: adapter.context().getString(R.string.ua_delete)
                )
                val (deleteContentDescription, deleteActionLabel) = deleteContentDesc
                contactDelete.contentDescription = deleteContentDescription
                // Unlike the info container, the delete button's click action is always
                // relabelled.
                InsetsUtils.replaceAccessibilityAction(
                    contactDelete,
                    AccessibilityRole.ACTION_CLICK,
                    deleteActionLabel,
                    null
                )
                // The returned row is not yet attached to any parent.
                contactView
            }
        }
    }
}
