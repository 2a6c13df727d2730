/*
 * Routes accessibility callbacks for many unrelated widgets through one delegate. The kind fixed
 * at construction picks a branch in each of the three overrides, and that branch casts target to
 * the widget or fragment type it expects, so kind and target type must agree or the cast throws.
 * Node info and event branches call the superclass first and then adjust its result, while the
 * action handler consults super either first or as a fallback. Only kinds 6, 7 and 8 handle
 * actions, only 7 and 12 change events, and any kind outside 0 to 12 is treated as a
 * NavigationMenuItemView when node info is built.
 */
package app.ui.helpers

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.viewpager.widget.ViewPager
import com.priraro.lamarr.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import app.chat.ConversationFragment
import common.TypedDelegate as ValueHolder
import app.deeplink2.ChapterState
import app.dispatch13.LambdaDispatcher
import app.ui.bars.TransientBar
import app.ui.bindings.ValueBindings
import app.ui.dialogs.CancelableDialog
import app.ui.hint.HintSource
import app.ui.widget.CheckableView

/** Accessibility delegate shared by several views; [kind] selects the behaviour applied for [target]. */
class ViewAccessibilityDelegate(private val target: Any, private val kind: Int) : AccessibilityDelegateCompat() {
    /**
     * Builds a kind 0 delegate whose target is the given ArticleFragment.
     */
    constructor(audioModeButtons: AudioModeButtons, articleFragment: ArticleFragment) : this(articleFragment, 0)

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // Only kinds 7 and 12 alter the event; every other kind keeps the superclass's
        // initialization as it is.
        when (this.kind) {
            7 -> {
                val view = this.target as ViewPager
                super.onInitializeAccessibilityEvent(host, event)
                event.className = ViewPager::class.java.name
                val adapter = view.adapter
                // Scrollable only with more than one page: a missing adapter or a single page
                // reports false.
                event.isScrollable = adapter != null && adapter.count > 1
                // For event type 4096 the item count and position are filled in, with from and to
                // both set to the current item; e.g. 3 pages showing page 1 report count 3, from
                // 1, to 1.
                if (event.eventType == 4096) {
                    val currentAdapter = view.adapter
                    if (currentAdapter != null) {
                        event.itemCount = currentAdapter.count
                        event.fromIndex = view.currentItem
                        event.toIndex = view.currentItem
                    }
                }
            }
            12 -> {
                super.onInitializeAccessibilityEvent(host, event)
                // The event's checked flag mirrors the button's current state.
                event.isChecked = (this.target as CheckableImageButton).isChecked
            }
            else -> {
                super.onInitializeAccessibilityEvent(host, event)
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(view: View, nodeInfoCompat: AccessibilityNodeInfoCompat) {
        when (this.kind) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                val articleFragment = this.target as ArticleFragment
                val app = ValueHolder.getAppContext()
                // The description is chosen by reportType: 0 gives the bug text, 1 the feedback
                // text, 3 the question text, and any other value an empty description. When
                // getAppContext returns null, the chosen text is an empty string as well.
                val reportType = articleFragment.reportType
                if (reportType != 0) {
                    if (reportType != 1) {
                        if (reportType == 3) {
                            nodeInfoCompat.setContentDescription(if (app != null) app.getString(R.string.ib_bug_report_question_description) else "")
                            return
                        } else {
                            nodeInfoCompat.setContentDescription("")
                        }
                    } else {
                        nodeInfoCompat.setContentDescription(if (app != null) app.getString(R.string.ib_bug_report_feedback_description) else "")
                    }
                } else {
                    nodeInfoCompat.setContentDescription(if (app != null) app.getString(R.string.ib_bug_report_bug_description) else "")
                }
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // Adds action 4096 with a label localized by the PromptOptionsFragment; super runs
                // first, so the actions it adds are kept.
                nodeInfoCompat.addAction(AccessibilityActionCompat(4096, (this.target as PromptOptionsFragment).getLocalizedString(R.string.ibg_prompt_options_list_view_scroll_description)))
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                val conversationFragment = this.target as ConversationFragment
                val conversationName = conversationFragment.conversationName
                // With a name, the formatted string embeds it; with a null name, the generic
                // conversation description is used.
                if (conversationName != null) {
                    nodeInfoCompat.setContentDescription(conversationFragment.getFormattedString(R.string.ibg_chat_conversation_with_name_content_description, conversationName))
                } else {
                    nodeInfoCompat.setContentDescription(conversationFragment.getLocalizedString(R.string.ibg_chat_conversation_content_description))
                }
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // For this kind target must be a String; it is handed to r, and the hint-showing
                // flag is then set on the platform node.
                nodeInfoCompat.r(this.target as String)
                nodeInfoCompat.unwrap().setShowingHintText(true)
            }
            4 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // The hint source may be null; then r is skipped, but the hint-showing flag is
                // still set.
                val hintSource = this.target as HintSource?
                if (hintSource != null) {
                    nodeInfoCompat.r(hintSource.getHintText())
                }
                nodeInfoCompat.unwrap().setShowingHintText(true)
            }
            5 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // The hint text is the year-selection string while Y0's visibility is 0 and the
                // day-selection string otherwise.
                nodeInfoCompat.unwrap().setHintText((if ((this.target as MaterialCalendar<*>).Y0.visibility == 0) {
                    (this.target as MaterialCalendar<*>).getString(R.string.mtrl_picker_toggle_to_year_selection)
                } else {
                    (this.target as MaterialCalendar<*>).getString(R.string.mtrl_picker_toggle_to_day_selection)
                }))
            }
            6 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // Always offers action 1048576 and marks the node dismissable;
                // performAccessibilityAction answers that action for kind 6 by calling dismiss(3)
                // on the TransientBar.
                nodeInfoCompat.addAction(1048576)
                nodeInfoCompat.unwrap().setDismissable(true)
            }
            7 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                nodeInfoCompat.setClassName(ViewPager::class.java.name)
                val viewPager = this.target as ViewPager
                var z = false
                val adapter = viewPager.adapter
                // Scrollable needs an adapter with more than one page, the same rule the event
                // branch uses.
                if (adapter != null && adapter.count > 1) {
                    z = true
                }
                nodeInfoCompat.setScrollable(z)
                // Action 4096 is offered only when the pager can move toward higher positions, and
                // 8192 only when it can move back. On the first of several pages only 4096
                // appears, and on the last only 8192. performAccessibilityAction maps these same
                // numbers to currentItem + 1 and - 1.
                if (viewPager.canScrollHorizontally(1)) {
                    nodeInfoCompat.addAction(4096)
                }
                if (!viewPager.canScrollHorizontally(-1)) {
                    // Returning here leaves out action 8192 when the pager cannot move back.
                    return
                }
                nodeInfoCompat.addAction(8192)
            }
            8 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // The dismiss action and flag follow cancelable when the node is built.
                // performAccessibilityAction checks cancelable again before it cancels, so a
                // change in between is respected.
                if ((target as CancelableDialog).cancelable) {
                    nodeInfoCompat.addAction(1048576)
                    nodeInfoCompat.unwrap().setDismissable(true)
                } else {
                    nodeInfoCompat.unwrap().setDismissable(false)
                }
            }
            9 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                val group = target as MaterialButtonToggleGroup
                // The index computed for view is its position among the earlier children that are
                // MaterialButton and for which group.c returns true. It is -1 if view is not a
                // MaterialButton or is not found among the children. E.g. children A, B, C with c
                // true for A only: for C, A is counted and B is not, giving 1.
                nodeInfoCompat.setCollectionItemInfo(io.reactivex.internal.functions.c_2.b(0, 1, if (view is MaterialButton) {
                    var index = -1
                    var childIndex = 0
                    var visibleIndex = 0
                    while (true) {
                        if (childIndex >= group.childCount) {
                            break
                        }
                        if (group.getChildAt(childIndex) === view) {
                            index = visibleIndex
                            break
                        }
                        if (group.getChildAt(childIndex) is MaterialButton && group.c(childIndex)) {
                            visibleIndex++
                        }
                        childIndex++
                    }
                    index
                } else {
                    -1
                }, 1, (view as MaterialButton).isChecked))
            }
            10 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // The node is reported as a toggle button, and checkable follows enabled. Checked
                // is set only when the view is enabled; it comes from the ChapterState model's
                // state value, which must be a Boolean.
                nodeInfoCompat.setClassName("android.widget.ToggleButton")
                nodeInfoCompat.setCheckable(view.isEnabled)
                if (view.isEnabled) {
                    nodeInfoCompat.setChecked((this.target as ChapterState).model.checked.state.value as Boolean)
                }
            }
            11 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                val checkableView = this.target as CheckableView
                val model = checkableView.model
                val context = checkableView.context
                // Each time node info is built, the model's state resolved for the view's context
                // is bound to a LambdaDispatcher on the view, before checkable and checked are
                // set.
                ValueBindings.bind(model.resolveState(context), LambdaDispatcher(checkableView, 17))
                nodeInfoCompat.setCheckable(view.isEnabled)
                nodeInfoCompat.setClassName(checkableView.accessibilityNodeClassName)
                // Checked is read from the inner checkableView, and only when the host view is
                // enabled.
                if (view.isEnabled) {
                    nodeInfoCompat.setChecked(checkableView.checkableView.isChecked())
                }
            }
            12 -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                val checkableImageButton = this.target as CheckableImageButton
                // Checkable and checked copy the button's own flags, with no check of enabled.
                nodeInfoCompat.setCheckable(checkableImageButton.isCheckable)
                nodeInfoCompat.setChecked(checkableImageButton.isChecked)
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat)
                // Every kind not matched above lands here, so target must then be a
                // NavigationMenuItemView, whose z sets checkable.
                nodeInfoCompat.setCheckable((this.target as NavigationMenuItemView).z)
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, arguments: Bundle?): Boolean {
        when (this.kind) {
            6 -> {
                // Kind 6 handles only action 1048576: it dismisses the TransientBar with 3 and
                // reports the action handled; any other action goes to super.
                return if (action == 1048576) {
                    (this.target as TransientBar).dismiss(3)
                    true
                } else {
                    super.performAccessibilityAction(host, action, arguments)
                }
            }
            7 -> {
                val viewPager = this.target as ViewPager
                // super gets the first chance. Only if it declines are 4096 and 8192 turned into
                // page changes, e.g. currentItem 2 with 8192 moves to 1. The result is false when
                // the move is not possible or the action is neither of these.
                if (super.performAccessibilityAction(host, action, arguments)) {
                    return true
                }
                if (action != 4096) {
                    if (action == 8192 && viewPager.canScrollHorizontally(-1)) {
                        viewPager.setCurrentItem(viewPager.currentItem - 1)
                        return true
                    }
                } else if (viewPager.canScrollHorizontally(1)) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                    return true
                }
                return false
            }
            8 -> {
                // Cancels only for action 1048576 while the dialog is cancelable; anything else
                // goes to super.
                if (action != 1048576 || !(this.target as CancelableDialog).cancelable) {
                    return super.performAccessibilityAction(host, action, arguments)
                }
                (this.target as CancelableDialog).cancel()
                return true
            }
            else -> return super.performAccessibilityAction(host, action, arguments)
        }
    }
}
