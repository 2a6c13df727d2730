/*
 * Adapts a weakly held Android View into a node that can classify its kind, expose its children
 * and describe it in words. buildGestureEvent turns a gesture on the view into a GestureEvent,
 * with the view's text only when labels may be captured and no privacy rule applies. describeView
 * picks a branch from the view's concrete type and fills a TouchedViewTask label. It either
 * finishes at once through AppUtils.runSynchronously or hands an icon drawable to the
 * IconTaskScheduler executor. Both paths call canCaptureLabel, which asks the shared privacy
 * filter about the view and its hierarchy through the app-wide NodeTransformer.
 */
package ui.labels

import android.content.Context
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SearchView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import android.support.v4.media.session.LogHelpers
import androidx.appcompat.view.menu.ActionMenuItemView
import callback.AppContext
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.tabs.TabLayout
import com.uber.rxdogtag.CoreUtils
import storage.GestureEvent
import storage.GestureTarget
import widget.CheckableSwitchView
import semantics.ViewPositionComparator
import app.executor2.ResultFuture
import repro.PositionOrder
import repro.TextLocation
import repro.TabSelectionListener
import repro.IconTaskScheduler
import repro.TouchedViewTask
import menu.NavMenuItem
import views.SdkViewCheck
import labelutil.AppUtils
import hierarchy.HierarchyFilters
import locator.ServiceLocator
import locator.CoreConfig
import settings.SettingsManager
import gesture.GestureDescriptions
import textscan.TextCollector
import java.lang.ref.WeakReference
import java.util.concurrent.Future

@Suppress("UNCHECKED_CAST")
class ViewNode(
    originView: View,
    nextGenTransformer: NodeTransformer
) {
    /**
     * Used by childAt so that children are wrapped by the same transformer.
     */
    @JvmField
    val transformer: NodeTransformer = nextGenTransformer

    /**
     * Only a weak reference is kept, so the node does not keep the view alive; once the view is
     * collected, getOrigin fails.
     */
    @JvmField
    val originRef: WeakReference<View> = WeakReference(originView)

    /**
     * Every public method goes through this, so a cleared reference surfaces as
     * IllegalArgumentException unless the caller wraps it in runCatching.
     */
    private fun getOrigin(): View = originRef.get() ?: throw IllegalArgumentException("Origin View is null")

    fun getClassName(): String {
        return getOrigin().javaClass.name
    }

    /**
     * Bit mask: 1 for any TextView, 2 for editable or search input, 4 for image or surface
     * content, 8 for WebView. An EditText is also a TextView, so it yields 1 or 2 = 3. Any
     * failure, such as a collected view, gives 0.
     */
    fun getViewKindFlags(): Int {
        return kotlin.runCatching {
            val view = getOrigin()
            var flags = if (view is TextView) 1 else 0
            if (view is EditText || view is SearchView) {
                flags = flags.or(2)
            }
            if (view is ImageView || view is ImageSwitcher || view is SurfaceView || view is TextureView) {
                flags = flags.or(4)
            }
            if (view is WebView) {
                flags = flags.or(8)
            }
            flags
        }.getOrDefault(0)
    }

    /**
     * Views that are not ViewGroups report zero children.
     */
    fun getChildCount(): Int {
        return (getOrigin() as? ViewGroup)?.childCount ?: 0
    }

    /**
     * Returns null for a non-group, an empty slot or any exception thrown by getChildAt.
     */
    fun childAt(index: Int): ViewNode? {
        val view = getOrigin()
        return kotlin.runCatching {
            (view as? ViewGroup)?.getChildAt(index)?.let { transformer.wrap(it) }
        }.getOrNull()
    }

    /**
     * Text is filled only when label capture is enabled, the filter does not match this node, and
     * neither the view nor any ancestor is marked private. A failed privacy walk counts as not
     * private.
     */
    fun buildGestureEvent(holder: Context, gesture: String): GestureEvent {
        val view = getOrigin()
        val gestureEvent = GestureEvent()
        val text = if (SettingsManager.getInstance().captureLabels) {
            val isMaskedView = AppContext.getPrivacyFilter().matches(this)
            // The view counts as private when it or any of its parents is private
            val isPrivateResult = kotlin.runCatching {
                val origin = getOrigin()
                // Starts as private, so a private origin keeps true without walking; the walk ends
                // with false only on reaching a null parent, and with true at the first private
                // View ancestor.
                var isPrivate = true
                if (!ViewPrivacy.isPrivate(origin)) {
                    var parent: ViewParent? = origin.parent
                    while (true) {
                        if (parent == null) {
                            isPrivate = false
                            break
                        }
                        if (parent is View && ViewPrivacy.isPrivate(parent)) {
                            break
                        }
                        parent = parent.parent
                    }
                }
                isPrivate
            }
            if (isPrivateResult.getOrDefault(false).not() && isMaskedView.not()) {
                // Only text whose runtime type is String is used; other CharSequence types give
                // null text.
                val fullText = (view as? TextView)?.text as? String
                if (fullText != null) {
                    // The ellipsis is added only when trimming actually shortened the text.
                    val trimmed = CoreUtils.trimString(15, fullText)
                    trimmed + (if (trimmed.length < fullText.length) "..." else "")
                } else null
            } else null
        } else null
        gestureEvent.timestamp = System.currentTimeMillis()
        gestureEvent.setGesture(gesture)
        val className = getClassName()
        val result = kotlin.runCatching {
            // A view without an id yields a null id; a resources lookup that throws is also
            // swallowed into null by runCatching.
            val resourceId = view.id.takeIf { it != View.NO_ID }
            if (resourceId != null) {
                requireNotNull(holder.resources).getResourceEntryName(resourceId)
            } else null
        }
        val id = result.getOrNull()
        // The description combines the gesture, view class, resource entry name, possibly null
        // text and the holder's class name.
        gestureEvent.description = GestureDescriptions.buildGestureDescription(
            gesture,
            className,
            id,
            text,
            holder.javaClass.name
        )
        gestureEvent.target = GestureTarget(
            gestureEvent.sessionId,
            text,
            getClassName(),
            holder.javaClass.name
        )
        return gestureEvent
    }

    /**
     * Branch order matters: each type check returns, so a view is described by the first branch
     * that matches it. A view matching none keeps a null label.
     */
    fun describeView(): Future<*> {
        val view = getOrigin()
        val executor = IconTaskScheduler.instance.value
        val payload = TouchedViewTask()
        payload.target = AppContext.getTargetProvider().getTarget()

        // Switch-like buttons are excluded here so they fall through to the CompoundButton branch
        // and are called switches.
        if (!SdkViewCheck.isSdkView(view) && view is Button && view !is Switch && view !is CheckableSwitchView
            && view !is ToggleButton && view !is CheckBox && view !is RadioButton
        ) {
            val button: Button = view
            // Visible text wins. Otherwise, when capture is allowed, the first non-null compound
            // drawable goes to the executor. If there is none, or capture is disallowed, the
            // content description or a generic phrase is used.
            if (AppUtils.hasText(button) && canCaptureLabel(button)) {
                payload.label = "the button \"%s\"".format(button.text)
                return AppUtils.runSynchronously(payload)
            }
            if (canCaptureLabel(button)) {
                val drawable = button.compoundDrawables.filterNotNull().firstOrNull()
                val future = drawable?.let { executor.submit(payload, button, it) }
                if (future != null) {
                    return future
                }
            }
            payload.label = if (AppUtils.hasContentDescription(button)) {
                "the button \"%s\"".format(button.contentDescription)
            } else {
                "a button"
            }
            return AppUtils.runSynchronously(payload)
        }

        // Buttons, inputs and action menu items are excluded, so only plain text labels get here.
        // Texts are cut with a length argument of 500.
        if (!SdkViewCheck.isSdkView(view) && view is TextView && view !is Button && view !is EditText
            && view !is ActionMenuItemView
        ) {
            val textView: TextView = view
            payload.label = if (AppUtils.hasText(textView) && canCaptureLabel(textView)) {
                "the label \"%s\"".format(CoreUtils.trimString(500, textView.text.toString()))
            } else if (AppUtils.hasContentDescription(textView)) {
                "the button \"%s\"".format(CoreUtils.trimString(500, textView.contentDescription.toString()))
            } else {
                "a label"
            }
            return AppUtils.runSynchronously(payload)
        }

        // The returned future is handed to the tab listener rather than being completed here.
        if (!SdkViewCheck.isSdkView(view) && view is TabLayout) {
            val layout: TabLayout = view
            val result = ResultFuture()
            layout.addOnTabSelectedListener(TabSelectionListener(layout, result, payload, executor))
            return result
        }

        val isNavigationItem = if (!SdkViewCheck.isSdkView(view)) {
            // The type check can throw IllegalAccessError; it is logged and the view is treated as
            // not a navigation item.
            try {
                view is NavigationMenuItemView
            } catch (e: IllegalAccessError) {
                LogHelpers.logErrorWithThrowable(
                    "BELMETOR-Core",
                    e.message ?: "IllegalAccessException for NavigationMenuItemView",
                    e
                )
                false
            }
        } else {
            false
        }

        if (isNavigationItem) {
            val menuItem: NavMenuItem? = if (view is NavigationMenuItemView) {
                view.itemData
            } else {
                null
            }
            var label: String? = null
            if (menuItem != null) {
                // Title first, then the icon sent to the executor, then the item's label or a
                // generic phrase. A null menu item leaves the label null.
                run run@{
                    if (!TextUtils.isEmpty(menuItem.title) && canCaptureLabel(view)) {
                        label = "the button \"%s\"".format(menuItem.title)
                        return@run
                    }
                    if (menuItem.icon != null && canCaptureLabel(view)) {
                        return executor.submit(payload, view, menuItem.icon)
                    }
                    label = if (!TextUtils.isEmpty(menuItem.label)) {
                        "the button \"%s\"".format(menuItem.label)
                    } else {
                        "a button"
                    }
                }
            }
            payload.label = label
            return AppUtils.runSynchronously(payload)
        }

        // A content description takes priority. With only a drawable and capture disallowed, the
        // label stays "a button".
        if (!SdkViewCheck.isSdkView(view) && view is ImageButton) {
            val button: ImageButton = view
            var label = "a button"
            if (AppUtils.hasContentDescription(button)) {
                label = "the button \"%s\"".format(button.contentDescription)
            } else if (button.drawable != null) {
                if (canCaptureLabel(button)) {
                    return executor.submit(payload, button, button.drawable)
                }
            }
            payload.label = label
            return AppUtils.runSynchronously(payload)
        }

        // Image content descriptions are used without a capture check.
        if (!SdkViewCheck.isSdkView(view) && view is ImageView && view !is ImageButton) {
            val imageView: ImageView = view
            payload.label = if (AppUtils.hasContentDescription(imageView)) {
                "the image \"%s\"".format(imageView.contentDescription)
            } else {
                "an image"
            }
            return AppUtils.runSynchronously(payload)
        }

        // Reached by switch-like buttons excluded above, and by SDK compound buttons, since this
        // branch does not test for SDK views.
        if (view is CompoundButton) {
            val compoundBtn: CompoundButton = view
            payload.label = if (AppUtils.hasText(compoundBtn) && canCaptureLabel(compoundBtn)) {
                "the switch \"%s\"".format(compoundBtn.text)
            } else if (AppUtils.hasContentDescription(compoundBtn)) {
                "the switch \"%s\"".format(compoundBtn.contentDescription)
            } else {
                "a switch"
            }
            return AppUtils.runSynchronously(payload)
        }

        if (view is SeekBar) {
            val seekBar: SeekBar = view
            // Four cases. With both a description and capture allowed, a description "Volume" and
            // progress 40 give: the slider "Volume" to 40. Without capture the progress is left
            // out. Without a description only the progress is shown, or nothing specific.
            payload.label = if (AppUtils.hasContentDescription(seekBar) && canCaptureLabel(seekBar)) {
                "the slider \"%s\" to %d".format(seekBar.contentDescription, seekBar.progress)
            } else if (AppUtils.hasContentDescription(seekBar)) {
                "the slider \"%s\"".format(seekBar.contentDescription)
            } else if (canCaptureLabel(seekBar)) {
                "a slider to %d".format(seekBar.progress)
            } else {
                "a slider"
            }
            return AppUtils.runSynchronously(payload)
        }

        if (view is ViewGroup) {
            // Gathers the texts of the first levels of the hierarchy, ordered by their position on screen
            val collector = TextCollector(23, false)
            collector.labels = ArrayList<TextLocation>()
            val textViews = ArrayList<Any?>()
            collector.textViews = textViews
            val firstLevel = ArrayList<Any?>()
            val secondLevel = ArrayList<Any?>()
            val thirdLevel = ArrayList<Any?>()
            collector.builder = StringBuilder()
            // The hierarchy is walked breadth-first across three levels, each call filling the
            // next level's list. Passing null as the last target ends the walk.
            collector.collectChildren(view, firstLevel)
            collector.processLevel(firstLevel, secondLevel)
            collector.processLevel(secondLevel, thirdLevel)
            collector.processLevel(thirdLevel, null)
            for (reference in textViews) {
                val child = (reference as WeakReference<*>).get()
                if (child is TextView) {
                    // Texts of children blocked by privacy rules, or blank texts, are skipped.
                    val childText = if (canCaptureLabel(child)) {
                        child.text?.toString()?.takeUnless { it.isBlank() }
                    } else {
                        null
                    }
                    if (!childText.isNullOrEmpty()) {
                        val location = IntArray(2)
                        child.getLocationOnScreen(location)
                        val textLocation = TextLocation()
                        textLocation.text = childText
                        textLocation.x = location[0]
                        textLocation.y = location[1]
                        (collector.labels as ArrayList<TextLocation>).add(textLocation)
                    }
                }
                // Checked after every reference, so collection stops once 20 labels have been
                // gathered.
                if ((collector.labels as ArrayList<*>).size == 20) {
                    break
                }
            }
            (collector.labels as ArrayList<TextLocation>).sortWith(ViewPositionComparator(PositionOrder.INSTANCE, 1))
            var label: String? = null
            val builder = collector.builder as StringBuilder?
            if (builder != null) {
                for (textLocation in collector.labels as ArrayList<TextLocation>) {
                    val hasPrevious = builder.length > 0
                    val length = builder.length
                    // Leaves room for the " - " separator
                    var remaining = 500 - length
                    if (hasPrevious) {
                        // 497 leaves room for the three-character separator. With 490 characters
                        // already built, remaining becomes 7, so the text is trimmed to 7 and " -
                        // " is added, for 500 in total.
                        remaining = 497 - length
                    }
                    if (remaining <= 0) {
                        break
                    }
                    val trimmed = CoreUtils.trimString(remaining, textLocation.text)
                    if (hasPrevious) {
                        builder.append(" - ")
                    }
                    builder.append(trimmed)
                }
                // A group whose texts were all skipped keeps a null label.
                if (!builder.isBlank()) {
                    label = "UI that contains \"%s\"".format(builder)
                }
            }
            payload.label = label
            return AppUtils.runSynchronously(payload)
        }
        return AppUtils.runSynchronously(payload)
    }

    // Whether label capture is enabled and the view is not masked by the privacy filters
    private fun canCaptureLabel(view: View): Boolean {
        ServiceLocator.getInstance()
        if (CoreConfig.get().captureLabels) {
            val filter = AppContext.getPrivacyFilter()
            val nodeTransformer = AppContext.nodeTransformer
            return !filter.matches(nodeTransformer.wrap(view))
                    && !HierarchyFilters.hasNodeInHierarchyFiltered(view, filter, nodeTransformer)
        }
        return false
    }
}
