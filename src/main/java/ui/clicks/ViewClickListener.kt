/*
 * Handles clicks for many unrelated screens. The integer kind picks a branch, and the single
 * untyped target is cast to what that branch needs, so a wrong pairing fails only when the view is
 * clicked. Branches toggle widgets such as checkboxes, switches, password masking and select-all,
 * finish or navigate back from hosting activities and fragments, mute or unmute the microphone
 * during recording, and change player track selections before closing the settings popup. Nothing
 * is kept between clicks; each branch reads and writes only the state of its target. Any kind
 * above 27 is treated as the fullscreen activity's close action.
 */
package ui.clicks

import ai.belmetor.bug.view.BelmetorThanksActivity
import ai.belmetor.survey.ui.SurveyActivity
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import checkable.CheckableRowView
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.material.datepicker.l_2
import com.urbanairship.android.layout.ui.ModalActivity as LayoutModalActivity
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.view.MessageView
import com.urbanairship.preferencecenter.ui.PreferenceCenterActivity
import app.core.AppContextHolder
import host.HostFragment
import listenercalls.ListenerCall
import listeners.MessageViewCallbacks
import app.editor.UpdateSelectedAction
import messagelistview.ListAction
import messagelistview.ListActionType
import messagelistview.MessageListBinding
import messageview.MessageScreen
import player.hidePlayer
import playercontrols.ControlsLayoutController
import playercontrols.PlayerControls
import playercontrols.SettingsViewHolder
import playercontrols.TrackListAdapter
import polling.PollingWorker
import preferenceviews.ContactItemViewHolder
import preferenceviews.ToggleGroupItemViewHolder
import preferenceviews.ToggleItemViewHolder
import prefscreen.PreferenceCenterScreen
import prefscreen.RefreshAction
import screenrecording.service.RecordingController
import app.survey.RateUsFragment
import survey2.ThanksFragment
import texticons.ClearTextIconHandler
import texticons.DropdownIconHandler
import texticons.PasswordToggleIconHandler

/**
 * Click listener whose behaviour is chosen by [kind]; [target] is the object the chosen handler works on.
 */
class ViewClickListener(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // A present H receives a ListenerCall with code 2 before the activity finishes. The
            // activity finishes whether or not H is set, the same as in the final branch.
            0 -> {
                val activity = target as ModalActivity
                val holder = activity.H
                if (holder != null) {
                    holder.dispatch(ListenerCall(holder, 2))
                }
                activity.finish()
            }
            1 -> {
                val button: RecordingController? = target as RecordingController?

                val c: Context? = AppContextHolder.getContext()
                // With no application context the click does nothing, and isMuted is left as it
                // was.
                if (c != null) {
                    val floatingButton = button!!.floatingButton
                    if (floatingButton != null) {
                        // y is read again after q() or r() has run, so the test below depends on
                        // the state those calls leave behind. If y is true, the microphone is
                        // unmuted and isMuted cleared, and the method returns. Otherwise, and also
                        // when there is no floating button, the code below mutes the microphone.
                        if (floatingButton.y) {
                            floatingButton.q()
                        } else {
                            floatingButton.r()
                        }
                        if (floatingButton.y) {
                            val audioManager =
                                c.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // Both paths put the audio mode back to MODE_NORMAL first, and they
                            // write the mute flag only when it differs from the target value.
                            audioManager.mode = AudioManager.MODE_NORMAL
                            if (audioManager.isMicrophoneMute) audioManager.isMicrophoneMute = false
                            button.isMuted = false
                            return
                        }
                    }
                    val audioManager =
                        c.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.mode = AudioManager.MODE_NORMAL
                    if (!audioManager.isMicrophoneMute) audioManager.isMicrophoneMute = true
                    button.isMuted = true
                }
            }
            2 -> {
                val suspendFunctionGateway =
                    target as CheckableRowView?
                val cb: CheckBox = suspendFunctionGateway!!.checkBox.value as CheckBox
                // Flipping isChecked runs any OnCheckedChangeListener set on the checkbox, as
                // CheckBox does for every real change of state.
                cb.isChecked = !cb.isChecked
            }
            3 -> {
                val adapterCallback =
                    target as l_2?
                adapterCallback!!.E0()
                throw NullPointerException()
            }
            4 -> {
                val activity: Activity = target as PreferenceCenterActivity
                activity.finish()
            }
            5 -> {
                val view: PreferenceCenterScreen = target as PreferenceCenterScreen
                view.requireViewModel().handle(RefreshAction)
            }
            6 -> {
                val itemListAdapterCallback: ToggleItemViewHolder = target as ToggleItemViewHolder

                // While c() returns -1 the click is ignored; otherwise the switch is flipped. Case
                // 8 follows the same rule.
                if (itemListAdapterCallback.c() != -1) {
                    val callback = itemListAdapterCallback.switchView
                    callback.isChecked = !callback.isChecked
                }
            }
            7 -> {
                val listCallback =
                    target as ContactItemViewHolder?
                if (listCallback!!.c() != -1)
                    // The value c() returned for the check is read again and passed to
                    // onItemClick.
                    listCallback.onItemClick.invoke(listCallback.c())
            }
            8 -> {
                val instance: ToggleGroupItemViewHolder = target as ToggleGroupItemViewHolder

                if (instance.c() != -1) {
                    val listCallback = instance.switchView
                    listCallback.isChecked = !listCallback.isChecked
                }
            }
            9 -> {
                val field = target as ClearTextIconHandler?

                if (field!!.editText != null) {
                    field.editText!!.text?.clear()
                    field.refreshIconState()
                }
            }
            10 -> {
                val i2 = target as DropdownIconHandler?

                i2!!.toggleDropdown()
            }
            11 -> {
                val field = target as PasswordToggleIconHandler?

                if (field!!.editText != null) {
                    // The cursor is read before the transformation method changes, because
                    // swapping that method can move it. A masked field becomes plain text, and any
                    // other field becomes masked. selectionEnd is -1 when there is no selection,
                    // and the pos >= 0 check skips restoring it then.
                    val pos = field.editText!!.selectionEnd
                    if (field.editText != null && field.editText!!.transformationMethod is PasswordTransformationMethod) field.editText!!.transformationMethod =
                        null else field.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (pos >= 0) field.editText!!.setSelection(pos)
                    field.refreshIconState()
                }
            }
            12 -> {
                val switchChangeListener =
                    target as PlayerControls?
                switchChangeListener!!.setToggled(!switchChangeListener.isToggled)
            }
            13 -> {
                val controls = (target as TrackListAdapter).controls
                val player = controls.player
                // When there is no player, or command 29 is not available, nothing changes and the
                // popup stays open. Otherwise overrides of type 1 are cleared and that type is
                // enabled again. Index 1 of subTexts, the row from which case 14 opens
                // audioTrackAdapter, then shows the auto label.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controls.player!!.getTrackSelectionParameters()
                    controls.player!!.setTrackSelectionParameters(
                        parameters.buildUpon().clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                            .build()
                    )
                    controls.settingsAdapter.subTexts[1] = controls.resources.getString(R.string.exo_track_selection_auto)
                    controls.settingsPopup.dismiss()
                }
            }
            14 -> {
                val holder = target as SettingsViewHolder
                val controls = holder.controls
                val which = holder.c()
                val anchor = controls.settingsAnchor

                // Row 0 opens the speed list and row 1 the audio track list, both anchored to
                // settingsAnchor, which must be non-null. Any other row only closes the popup.
                if (which == 0) {
                    val speedAdapter = controls.speedAdapter
                    controls.showSubSettings(speedAdapter, anchor!!)
                } else if (which == 1) {
                    val audioTrackAdapter = controls.audioTrackAdapter
                    controls.showSubSettings(audioTrackAdapter, anchor!!)
                } else {
                    controls.settingsPopup.dismiss()
                }
            }
            15 -> {
                val controls = (target as TrackListAdapter).controls
                val player = controls.player
                // The same guard as case 13 applies. Here overrides of type 3 are cleared, along
                // with text preferences, the preferred language and the role flags. No subtext is
                // updated before the popup closes.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controls.player!!.getTrackSelectionParameters()
                    controls.player!!.setTrackSelectionParameters(
                        parameters.buildUpon().clearOverridesOfType(3)
                            .clearTextPreferences()
                            .setPreferredTextLanguage(null)
                            .setPreferredTextRoleFlags(0)
                            .build()
                    )
                    controls.settingsPopup.dismiss()
                }
            }
            16 -> {
                val overflow = target as ControlsLayoutController

                // Every click resets the hide callbacks, even when the id matches neither overflow
                // button. In that case the reset is the only effect.
                overflow.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    overflow.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    overflow.overflowHideAnimator.start()
                }
            }
            17 -> {
                // A null target throws. A null result from y() makes the click do nothing.
                val surveyActivity: SurveyActivity? =
                    (target as RateUsFragment?)!!.y() as SurveyActivity?
                surveyActivity?.P(true);
            }
            18 -> {
                val modalActivity = target as LayoutModalActivity

                LayoutModalActivity.I(modalActivity)
                modalActivity.finishAfterTransition()
            }
            19 -> {
                (target as PollingWorker).sendValue(Unit)
            }
            20 -> {
                (target as MainFragment).playerViewModel.hidePlayer()
            }
            21 -> {
                val surveyActivity: SurveyActivity? =
                    (target as ThanksFragment?)!!.y() as SurveyActivity?
                surveyActivity?.M(false);
            }
            22 -> {
                val activity4: Activity? = target as BelmetorThanksActivity?

                activity4!!.setResult(Activity.RESULT_OK)
                activity4.finish()
                activity4.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
            23 -> {
                val views: MessageCenterListFragment =
                    target as MessageCenterListFragment
                // When y() or its dispatcher is null, the click is ignored; otherwise a back press
                // is sent to the host.
                val hostFragment: HostFragment? = views.y()
                hostFragment?.onBackPressedDispatcher?.onBackPressed();
            }
            24 -> {
                val views: MessageCenterMessageFragment =
                    target as MessageCenterMessageFragment
                val hostFragment: HostFragment? = views.y()
                hostFragment?.onBackPressedDispatcher?.onBackPressed();
            }
            25 -> {
                val view1: MessageListView = target as MessageListView

                // When a is null, no refresh is requested.
                view1.a?.onAction(ListAction(ListActionType.REFRESH))
            }
            26 -> {
                val listener = target as MessageListBinding

                val scope = listener.messageList

                scope.messageAdapter?.let {
                    // Select-all works as a toggle. With 5 items and 2 selected, selectedItems is
                    // emptied and refilled with all 5. All 5 rows are rebound with an
                    // UpdateSelectedAction(true) payload, and the listener gets a copied list plus
                    // the result of isAllSelected. A list that is already fully selected is
                    // cleared instead.
                    if (it.isAllSelected()) {
                        scope.messageAdapter?.clearSelection()
                    } else {
                        it.selectedItems.clear()
                        it.selectedItems.addAll(it.currentList)
                        it.notifyItemRangeChanged(0, it.itemCount, UpdateSelectedAction(true))
                        it.selectionListener.onSelectionChanged(it.selectedItems.toList(), it.isAllSelected())
                    }
                }
            }
            27 -> {
                val view1 = target as MessageView

                val callbacks = view1.b
                // The message is reloaded only when both the callbacks and the current messageId
                // are present; otherwise the click does nothing.
                if (callbacks != null) {
                    val screen = (callbacks as MessageViewCallbacks).screen as MessageScreen
                    val messageId = screen.messageId.value as String?
                    if (messageId != null) {
                        screen.requireViewModel().loadMessage(messageId)
                    }
                }
            }
            else -> {
                // Mirrors case 0 for the fullscreen activity, and also catches every kind above
                // 27.
                val activity = target as FullscreenActivity
                val holder = activity.H
                if (holder != null) {
                    holder.dispatch(ListenerCall(holder, 2))
                }
                activity.finish()
            }
        }
    }
}
