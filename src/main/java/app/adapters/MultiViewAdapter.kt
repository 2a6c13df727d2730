/*
 * Drives a list in one of three fixed modes chosen by the constructor: consent checkboxes,
 * reproduction steps with screenshots, or form views created at bind time. The untyped fields
 * data, source and config hold different objects in each mode, and the count, create and bind
 * methods cast them according to kind, so they must match the mode in use. onCreateViewHolder
 * picks the holder class for the mode, onBindViewHolder fills it from that mode's list, and
 * onViewRecycled empties form frames so the next bind starts clean. In form mode, frame ids are
 * kept per position and attach listeners per item view.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ai.belmetor.bug.j_2
import ai.belmetor.bug.userConsent.a_2
import app.dispatch6.AttachStateDispatcher
import app.clicks.OnConsentItemClick
import app.error2.CoreUtils
import app.crashreport.CrashReportConfig
import app.dispatch2.ChatsType
import app.dispatch2.DispatchingCallback
import app.coroutines9.BaseFormView
import app.forms.CollectionHolder
import app.recycler.ItemCache
import app.dispatch8.ViewHolderBase
import app.steps.ImageEntry
import app.tasks4.TaskRunner
import app.theming.ResultMapper
import app.ui.widget.FrameHolder
import bugreport.visualsteps.ReproStepViewHolder
import bugreport.visualsteps.VisitedScreensFragment
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2
import java.util.ArrayList

class MultiViewAdapter : ItemCache {

    // Mode 0 = consent, mode 1 = repro steps, mode 2 = form views
    val kind: Int
    /**
     * Mode 0 holds the consent item list and mode 2 the ArrayList of BaseFormView items; mode 1
     * must set it to a VisitedScreensFragment before onCreateViewHolder runs, because that cast
     * has no null check.
     */
    var data: Any? = null
    /**
     * Mode 0 holds the DispatchingCallback, mode 2 the CollectionHolder whose viewIds stores frame
     * ids, and mode 1 must hold the ArrayList of ImageEntry steps before getItemCount or binding
     * is called.
     */
    var source: Any? = null
    /**
     * Modes 0 and 1 read it as a nullable j_2 for text styling; mode 2 reads a CrashReportConfig
     * that is passed to createView.
     */
    var config: Any? = null

    /**
     * Keyed by item view so a later bind of the same view can detach the listener added by the
     * previous bind.
     */
    private val attachListeners = HashMap<View, View.OnAttachStateChangeListener>()

    // Consent mode constructor
    constructor(items: List<*>, onCheckedStateChanged: DispatchingCallback, colorTask: j_2?) {
        kind = 0
        data = items
        source = onCheckedStateChanged
        config = colorTask
    }

    // Repro steps mode constructor
    constructor() {
        // Leaves data, source and config null; they must be assigned before the list is counted or
        // bound.
        kind = 1
    }

    // Form view mode constructor
    constructor(holder: CollectionHolder, crashConfig: CrashReportConfig) {
        kind = 2
        // Starts empty; getItemViewType and binding cast its elements to BaseFormView.
        data = ArrayList<Any>()
        source = holder
        config = crashConfig
    }

    /**
     * Steps mode counts source rather than data, matching where onBindViewHolder reads steps.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> (data as List<*>).size
        1 -> (source as ArrayList<*>).size
        else -> (data as ArrayList<*>).size
    }

    /**
     * In steps mode the position is the item id, so a step's id changes when an earlier step is
     * removed.
     */
    override fun getItemId(position: Int): Long =
        if (kind == 1) position.toLong() else super.getItemId(position)

    /**
     * Form items with the same form type share a view type, but onCreateViewHolder ignores the
     * value and gives every form item a FrameHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (kind == 2) (data as ArrayList<*>)[position].let {
            (it as BaseFormView).formType.type.ordinal
        } else super.getItemViewType(position)

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (kind) {
            0 -> {
                val vh = holder as ConsentViewHolder
                val titleTextView by lazyOf(vh.checkboxText)
                val item = (data as List<*>)[position] as a_2
                val callback = source as DispatchingCallback
                val colorTask = config as j_2?

                (vh.consentCheckBox.value as CheckBox).let { checkbox ->
                    // Set the checkbox button drawable
                    StateListDrawable().apply {
                        // The unchecked entry goes in first; a StateListDrawable uses the first
                        // entry whose states match, so checked boxes fall through to the tinted
                        // entry below.
                        addState(intArrayOf(-android.R.attr.state_checked),
                            checkbox.context.getDrawable(R.drawable.ic_unchecked))
                        // Create the checked state drawable with tinting
                        val checkedDrawable =
                            checkbox.context.getDrawable(R.drawable.ic_checked)?.apply {
                                // The checked icon is tinted with the single colour value returned
                                // by CoreUtils.getVersionCode().
                                setTintList(ColorStateList.valueOf(CoreUtils.getVersionCode()))
                            }
                        addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
                    }.let { checkbox.buttonDrawable = it }

                    // Shows the item's stored flag d; the new listener wraps this item and the
                    // callback, so later toggles are reported against this position's item.
                    checkbox.isChecked = item.d
                    checkbox.setOnCheckedChangeListener(
                        CheckChangeListener(0, item, callback)
                    )

                    // Initialize checkbox UI
                    (vh.layoutRequired.value as LinearLayout).visibility =
                        if (item.c) View.VISIBLE else View.GONE
                    (vh.rootLayout.value as LinearLayout).setOnClickListener(OnConsentItemClick(vh, 1))

                    // When the item's text b is null, the default consent description string is
                    // shown instead.
                    titleTextView.value.let {
                        (it as TextView).text = item.b
                            ?: vh.view.context.getText(R.string.ibg_consent_default_description)
                    }
                    (vh.requiredText.value as TextView).let { requiredTextView ->
                        (vh.requiredIcon.value as AppCompatImageView).let { requiredIcon ->
                            ResultMapper.styleText(titleTextView.value as TextView, colorTask)
                            // The title and the required label get the same styling from
                            // colorTask, which may be null.
                            ResultMapper.styleText(requiredTextView, colorTask)
                            (colorTask?.let { 0 }).let { colorInt ->
                                if (colorInt != null && colorInt != 0) {
                                    requiredIcon.setColorFilter(colorInt)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val rh = holder as ReproStepViewHolder
                // Steps come from source, the same list getItemCount uses in this mode.
                val stepEntry = (source as ArrayList<*>)[position] as ImageEntry
                val colorTask = config as j_2?

                val titleView = rh.subTitleView
                // The names cross over: the holder's subTitleView receives the description and its
                // titleView receives the step number.
                val subtitleView = rh.titleView
                val deleteBtn = rh.deleteView

                rh.step = stepEntry
                val stepNumber = rh.itemView.context.let {
                    // The prefix comes from a4_2.A with the numbering key and a fallback string
                    // resource, and stepEntry.number is appended, so a prefix P and number 3 give
                    // P3.
                    val numText = a4_2.A(
                        it,
                        ChatsType.REPRO_STEPS_LIST_ITEM_NUMBERING_TITLE,
                        R.string.IBGRensaFenListItemName
                    )
                    numText + stepEntry.number
                }
                // Stored on the holder because the delete button's content description below reads
                // rh.title.
                rh.title = stepNumber

                // A null description becomes empty text, so neither the view nor the accessibility
                // string shows null.
                val desc = stepEntry.description ?: ""
                if (subtitleView != null) {
                    subtitleView.text = stepNumber
                    ResultMapper.styleTitle(subtitleView, colorTask)
                }
                if (titleView != null) {
                    titleView.text = desc
                    ResultMapper.styleText(titleView, colorTask)
                }
                rh.screenshotView?.setImageBitmap(stepEntry.screenshot)
                // The holder handles clicks on both the whole row and the delete button.
                rh.itemView.setOnClickListener(rh)
                deleteBtn?.let {
                    it.contentDescription = it.context.getString(
                        R.string.ibg_bug_visited_screen_delete_btn_content_description,
                        rh.title,
                        desc
                    )
                    it.setOnClickListener(rh)
                }
            }
            else -> {
                val fh = holder as FrameHolder
                val formView = (data as ArrayList<*>)[position] as BaseFormView
                val frame = fh.frame

                val formCollectionHolder = source as CollectionHolder
                // Each position gets one generated id, stored in the CollectionHolder on its first
                // bind and reused afterwards, so rebinding position 2 gives its frame the same id
                // as before.
                val hasViewIdBackup = formCollectionHolder.viewIds.get(position)?.let { it } ?: run {
                    val newId = View.generateViewId()
                    formCollectionHolder.viewIds[position] = newId
                    newId
                }
                frame.id = (hasViewIdBackup as Number).toInt()

                val crashCfg = config as CrashReportConfig
                formView.createView(fh.itemView.context, crashCfg, null).let { formInflatedView ->
                    frame.addView(formInflatedView, -1, -1)
                    // Removing the previous listener first means a reused item view carries at
                    // most one listener from this adapter.
                    attachListeners.remove(fh.itemView)?.let {
                        fh.itemView.removeOnAttachStateChangeListener(it)
                    }
                    val attachListener = AttachStateDispatcher(TaskRunner(fh, 4), 3)
                    attachListeners[fh.itemView] = attachListener
                    fh.itemView.addOnAttachStateChangeListener(attachListener)
                }
            }
        }
    }

    /**
     * viewType is not consulted here; the holder type depends only on kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase = when (kind) {
        0 -> ConsentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ibg_bug_consent_list_item, parent, false
            )
        )
        // data must already be a VisitedScreensFragment when the first steps holder is created.
        1 -> ReproStepViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ibg_bug_repro_steps_item, parent, false
            ),
            data as VisitedScreensFragment
        )
        else -> FrameHolder(parent.context)
    }

    /**
     * Pairs with addView in onBindViewHolder; without it a recycled frame would keep the old form
     * view beside the new one.
     */
    override fun onViewRecycled(holder: ViewHolderBase) {
        if (kind == 2) {
            (holder as FrameHolder).frame.removeAllViews()
        }
    }
}
