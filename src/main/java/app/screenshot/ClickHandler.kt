/*
 * Routes a view click to one of many unrelated actions, chosen by an integer kind passed in with
 * the object that action works on. onClick switches on kind, casts target to the type that branch
 * expects and calls into it, so each instance handles exactly one kind of button. The branches
 * share no state with one another; each reads or changes only its own target, a few static
 * helpers, and system services such as the audio manager. Pairing a kind with the wrong target
 * type fails with a ClassCastException at click time, not at construction.
 */
package app.screenshot

import ai.belmetor.bug.view.BelmetorThanksActivity
import ai.belmetor.survey.ui.SurveyActivity
import android.content.Context
import android.media.AudioManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import app.adapters.ConsentViewHolder
import app.callbacks.MessageViewCallback
import common.TypedDelegate as ValueHolder
import app.dispatch20.Dispatcher2
import app.dispatch27.VideoPlayerFragment
import app.dispatch6.ClearTextIconDelegate
import app.dispatch6.DropdownIconDelegate
import app.dispatch6.PasswordToggleIconDelegate
import app.messagescreen.MessageScreen
import app.messageviews.ListViewActionType
import app.player.ui.PlayerViewModel
import app.playercontrols.ContextMenuItems
import app.playercontrols.FeedbackDialogState
import app.playercontrols.PlayerControls
import app.playercontrols.SettingsViewHolder
import app.preferences.BravoVelScreen
import app.preferences.RetryClicked
import app.signals.SignalChannel
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.view.MessageView
import com.urbanairship.preferencecenter.ui.PreferenceCenterActivity

/**
 * One instance serves one button: kind picks the branch and target is the object it acts on, cast
 * again on every click. Any kind with no branch of its own, including negative values, falls to
 * the preference switch branch at the end.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Toggles mute through the mute button, then syncs the system microphone to the
                // button's new y value; without an app context the click does nothing.
                val b = target as RecordingFabController
                val appContext = ValueHolder.getAppContext()
                if (appContext != null) {
                    val muteButton = b.muteButton
                    if (muteButton != null) {
                        // q or r is chosen by y before the call, and y is read again afterwards,
                        // so the check below sees the state after the toggle.
                        if (muteButton.y) {
                            muteButton.q()
                        } else {
                            muteButton.r()
                        }
                        if (muteButton.y) {
                            val audioManager =
                                appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // Mode 0 is AudioManager.MODE_NORMAL; the microphone is unmuted only
                            // when it is currently muted, so a repeated click makes no redundant
                            // call.
                            audioManager.setMode(0)
                            if (audioManager.isMicrophoneMute) {
                                audioManager.setMicrophoneMute(false)
                            }
                            // Returning here keeps the mute path below from running; isCollapsed
                            // false goes with an unmuted microphone.
                            b.isCollapsed = false
                            return
                        }
                    }
                    // Reached when y is false after the toggle or when there is no mute button at
                    // all, so a missing button always leaves the microphone muted and isCollapsed
                    // true.
                    val audioManager =
                        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setMode(0)
                    if (!audioManager.isMicrophoneMute) {
                        audioManager.setMicrophoneMute(true)
                    }
                    b.isCollapsed = true
                }
            }
            1 -> {
                val b = target as ConsentViewHolder
                val it: CompoundButton = b.consentCheckBox.value as CheckBox
                // Inverts the consent checkbox; any checked-change listener on it fires just as
                // for a direct tap.
                it.setChecked(!it.isChecked)
            }
            2 -> {
                val b = target as com.google.android.material.datepicker.l_2
                app.tasks.E0()
                throw NullPointerException()
            }
            3 -> {
                val b = target as ClearTextIconDelegate
                // Clears the text in place, keeping the same Editable, then refreshes the icon to
                // match the now empty field; with no edit text nothing happens.
                val editText = b.editText
                if (editText != null) {
                    editText.getText()?.clear()
                    b.refreshIconState()
                }
            }
            4 -> (target as DropdownIconDelegate).handleIconClick()
            5 -> {
                val b = target as PasswordToggleIconDelegate
                b.editText?.let { editText ->
                    val selectionEnd = editText.selectionEnd
                    val current = b.editText
                    // A password transformation means the text is masked, so the click reveals it
                    // by removing the transformation; any other state, including none, masks it.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        b.editText!!.transformationMethod = null
                    } else {
                        b.editText!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        b.editText!!.setSelection(selectionEnd)
                    }
                    // The icon is refreshed after the swap so it reflects the new masked or shown
                    // state.
                    b.refreshIconState()
                }
            }
            6 -> {
                val b = target as ModalActivity
                ModalActivity.I(b)
                // finishAfterTransition lets any exit transition play before the activity closes.
                b.finishAfterTransition()
            }
            7 -> {
                val b = target as PlayerControls
                // Passes the inverse of the current buttonState, so repeated clicks alternate
                // between the two states.
                b.updateButtonState(!b.buttonState)
            }
            8 -> {
                val b = target as FeedbackDialogState
                val controls = b.controls
                val player = controls.player
                // Works only when a player is attached and reports command 29 available; otherwise
                // the click does nothing and the settings window stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controls.player.currentTrackParameters()
                    val player2 = controls.player
                    // Clears any forced track choice of type 1 and re-enables that type, keeping
                    // all other parameters, since buildUpon starts from the current ones.
                    player2.applyTrackParameters(
                        parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
                    )
                    // Index 1 of the settings descriptions is set to the auto label so the
                    // settings list shows the new choice.
                    controls.settingsAdapter.descriptions[1] =
                        controls.resources.getString(R.string.exo_track_selection_auto)
                    controls.settingsWindow.dismiss()
                }
            }
            9 -> {
                val b = target as SettingsViewHolder
                val fragment = b.controls
                // Position 0 opens the option list and 1 the track list, both anchored to the
                // settings button; any other row, such as 2, just closes the settings window.
                val position = b.bindingPosition()
                val anchor = fragment.settingsButton
                if (position == 0) {
                    fragment.showSettingsWindow(fragment.optionAdapter, anchor)
                } else if (position == 1) {
                    fragment.showSettingsWindow(fragment.trackAdapter, anchor)
                } else {
                    fragment.settingsWindow.dismiss()
                }
            }
            10 -> {
                val b = target as FeedbackDialogState
                val controls = b.controls
                val player = controls.player
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controls.player.currentTrackParameters()
                    // Unlike kind 8, this clears overrides of type 3 and also resets text
                    // preferences, language and flags, and it leaves the settings descriptions
                    // unchanged.
                    controls.player.applyTrackParameters(
                        parameters.buildUpon().clearOverridesOfType(3).resetTextPreferences()
                            .setPreferredTextLanguage(null).setSelectedTextFlags(0).build()
                    )
                    controls.settingsWindow.dismiss()
                }
            }
            11 -> {
                val b = target as ContextMenuItems
                // onInteraction runs on every click here; an id that matches neither overflow
                // button starts no animation.
                b.onInteraction()
                if (v.id == R.id.exo_overflow_show) {
                    b.overflowShowAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    b.overflowHideAnimator.start()
                }
            }
            12 -> {
                (target as SignalChannel).trySend(Unit)
            }
            13 -> {
                PlayerViewModel.hideCompactAudioPlayer((target as MainFragment).requireHostActivity())
            }
            14 -> {
                val fragment = target as app.nps.NpsQuestionFragment
                (fragment.hostActivity() as SurveyActivity?)?.P(true)
            }
            15 -> {
                val fragment = target as MessageCenterListFragment
                // Back is sent through the host's OnBackPressedDispatcher, so registered back
                // callbacks run before the default close.
                fragment.hostActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
            16 -> {
                val fragment = target as MessageCenterMessageFragment
                fragment.hostActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
            17 -> {
                val view = target as MessageListView
                // Dispatches a CLICKED list action only when a is set.
                view.a?.let {
                    (it as Dispatcher2).dispatch(app.messageviews.ListViewAction(ListViewActionType.CLICKED))
                }
            }
            18 -> {
                val b = target as app.messageviews.MessageListBinding
                val messageList = b.messageList
                // When every item is already selected the click clears the selection, otherwise it
                // selects all, so the button toggles between the two.
                if (messageList.listAdapter?.isAllSelected() == true) {
                    messageList.listAdapter?.clearSelection()
                } else {
                    val adapter = messageList.listAdapter
                    if (adapter != null) {
                        // Select every item currently shown in the list
                        val selected = adapter.selectedItems
                        // Clearing before adding makes the selection exactly the current list,
                        // with nothing left over from earlier selections.
                        selected.clear()
                        val currentList = adapter.differ.currentList
                        selected.addAll(currentList)
                        val count = adapter.itemCount()
                        // Notifies the whole range, for example positions 0 to 4 with five items,
                        // with a selection payload of true so bound rows can update their checked
                        // state.
                        adapter.observable.notifyItemRangeChanged(0, count, app.messagelist.SelectionPayload(true))
                        // toList hands the listener a copy, so later changes to selectedItems do
                        // not alter what it received.
                        adapter.selectionListener.onSelectionChanged(selected.toList(), adapter.isAllSelected())
                    }
                }
            }
            19 -> {
                val view = target as MessageView
                val callback = view.b
                if (callback != null) {
                    val screen = (callback as MessageViewCallback).target as MessageScreen
                    // The current message id is read from the screen's state, and a null id skips
                    // the reload.
                    val messageId = screen.messageIdState.value as String?
                    messageId?.let {
                        screen.messageViewModel().loadMessage(it)
                    }
                }
            }
            20 -> {
                val b = target as FullscreenActivity
                // Reports an event built from H with value 2 only when H is set, and finishes the
                // activity in either case.
                app.tasks.H?.let { it.reportEvent(inapp.display.ExperienceEventLambda(it, 2)) }
                b.finish()
            }
            21 -> {
                val b = target as HtmlActivity
                app.tasks.H?.let { it.reportEvent(inapp.display.ExperienceEventLambda(it, 2)) }
                b.finish()
            }
            22 -> {
                val fragment = target as app.surveys.SurveyStepFragment
                (fragment.hostActivity() as SurveyActivity?)?.M(false)
            }
            23 -> {
                val b = target as BelmetorThanksActivity
                // -1 is Activity.RESULT_OK, set before finish so the caller receives it.
                b.setResult(-1)
                b.finish()
                // Called right after finish so the closing animation fades instead of using the
                // default transition.
                b.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
            24 -> {
                val b = target as com.urbanairship.iam.adapter.modal.ModalActivity
                app.tasks.H?.let { it.reportEvent(inapp.display.ExperienceEventLambda(it, 2)) }
                b.finish()
            }
            25 -> {
                val b = target as VideoPlayerFragment
                if (b.hostActivity() != null) {
                    b.hostActivity()!!.onBackPressed()
                }
            }
            26 -> {
                val b = target as PreferenceCenterActivity
                b.finish()
            }
            27 -> {
                val b = target as BravoVelScreen
                // Sends the RetryClicked event to the view model rather than retrying here.
                b.viewModel().handle(RetryClicked)
            }
            else -> {
                val b = target as app.preferencelist.PreferenceSwitchViewHolder
                // -1 marks a holder that is not bound to a position, and such a holder's switch is
                // left as it is.
                if (b.bindingPosition() != -1) {
                    val switchView = b.switchView
                    switchView.setChecked(!switchView.isChecked)
                }
            }
        }
    }
}
