/*
 * Keeps per-key values in a layout state and runs at most one tracked collecting job per key, and
 * builds a LayoutContext from explicit arguments or from the current state values. updateValue
 * either stores a record under a key in layout or removes the key, and when a source is given it
 * launches a job in scope and puts it in jobs, cancelling the job it replaces. layoutContext reads
 * pagerState, pagerHistory and formState only for the pieces the caller leaves null or clears
 * through the mask. DEFAULT has no optional states, so its contexts carry only the explicit
 * arguments.
 */
package app.dispatch3

import app.actions.UpdateFunction
import app.airship2.Schedulers
import app.dispatch2.ChannelState
import app.dispatch2.CoroutineLauncher
import app.dispatch26.DispatchHolder
import app.flow.ArticleMetadataState
import app.flow.StateHolder
import app.flow.ValueFlow
import app.ids.Ids
import app.io.ViewModelScope
import app.json.JsonPayload
import app.remoteconfig4.AppConfigApplier
import app.reporting.FormInfo
import app.reporting.LayoutContext
import app.reporting.PageInfo
import app.state.StateFlows
import app.tasks.CollectTask
import app.timing.DurationUnits

class PageManager(
    @JvmField val pagerState: UpdatableState?,
    secondaryState: UpdatableState?,
    tertiaryState: UpdatableState?,
    quaternaryState: UpdatableState?,
    @JvmField val layout: UpdatableState,
    @JvmField val thomasState: ArticleMetadataState,
    @JvmField val formState: AppConfigApplier?,
    parentFormState: AppConfigApplier?,
    @JvmField val pagerHistory: DispatchHolder?
) {

    /**
     * Every job that updateValue launches runs in this scope, which combines Schedulers.dispatcher
     * with a supervisor job.
     */
    @JvmField
    val scope: ViewModelScope = CoroutineLauncher.createScope(Schedulers.dispatcher.plus(CoroutineLauncher.supervisorJob()))

    /**
     * Maps each key to the last job launched for it, in insertion order; updateValue overwrites an
     * entry instead of removing it.
     */
    @JvmField
    val jobs: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * A non-null value that is not JSON null is stored as a record; a null or JSON-null value
     * instead removes the key from the layout's hint map through StateFunction mode 0.
     */
    fun updateValue(key: String?, value: JsonPayload?, source: DurationUnits?) {
        val layoutState = layout
        if (value != null && !value.isNull()) {
            // Each update gets a fresh random id, so two updates with equal values still yield
            // distinct records.
            val record = ActionRecord(value, Ids.randomId("toString(...)"), key)
            layoutState.update(UpdateFunction(4, key, record))
            // With no source the record is stored and no job is started or cancelled.
            if (source != null) {
                val task = CollectTask(source, this, record, null, 17)
                val job = CoroutineLauncher.launch(scope, null, null, task, 3)
                val running = jobs
                // The new job is launched before the old one is cancelled, so for a moment both
                // can run; after the put, only the new job is tracked for the key.
                val previous = running[key] as ChannelState?
                if (previous != null) {
                    previous.cancel(null)
                }
                running.put(key, job)
            }
            return
        }
        // Example: updateValue("a", null, src) drops "a" from the map and starts no job, even with
        // src given.
        layoutState.update(StateFunction(key, 0))
    }

    companion object {
        /**
         * Shared instance whose layout starts from HintHolder.EMPTY and whose optional sources are
         * all null.
         */
        @JvmField
        val DEFAULT: PageManager = PageManager(null, null, null, null, UpdatableState(HintHolder.EMPTY),
                StateFlows.stateOf(null, null), null, null, null)

        // Bits 1, 2 and 4 of mask reset formInfo, pageInfo and buttonId to null.
        @JvmStatic
        fun layoutContext(manager: PageManager, formInfo: FormInfo?, pageInfo: PageInfo?, buttonId: String?, mask: Int): LayoutContext {
            // Local copies let the mask clear an argument without touching the caller's values.
            var form = formInfo
            var page = pageInfo
            var button = buttonId
            var resolvedForm: FormInfo? = null
            if ((mask and 1) != 0) {
                form = null
            }
            if ((mask and 2) != 0) {
                page = null
            }
            if ((mask and 4) != 0) {
                button = null
            }
            // A missing page is taken from the pager flow's current PaywallState, converted with
            // an empty list; a null at any step leaves page null.
            if (page == null) {
                val pager = manager.pagerState
                if (pager != null) {
                    val holder: StateHolder? = pager.state
                    if (holder != null) {
                        val value = holder.flow.value as PaywallState?
                        if (value != null) {
                            page = value.toPageInfo(emptyList())
                        } else {
                            page = null
                        }
                    } else {
                        page = null
                    }
                } else {
                    page = null
                }
            }
            // When pagerHistory holds an adapter for this page's identifier with a non-null
            // history, page is rebuilt with that history and every other field kept.
            if (page != null) {
                val histories = manager.pagerHistory
                if (histories != null) {
                    val identifier = page.identifier
                    @Suppress("UNCHECKED_CAST")
                    val adapter = ((histories.histories as ValueFlow).value as Map<Any?, Any?>)[identifier] as CollectionAdapter?
                    val history = if (adapter != null) adapter.history else null
                    if (history != null) {
                        page = PageInfo(page.identifier, page.pageIndex, page.pageId, page.count, history, page.completed)
                    }
                }
            } else {
                page = null
            }
            // An explicit form is used as is; otherwise the form flow's current ItemsSource is
            // converted, and any null along the way leaves the form null.
            if (form == null) {
                val formSource = manager.formState
                if (formSource != null) {
                    val holder = formSource.flow as StateHolder?
                    if (holder != null) {
                        val value = holder.flow.value as ItemsSource?
                        if (value != null) {
                            resolvedForm = value.toFormInfo()
                        }
                    }
                }
            } else {
                resolvedForm = form
            }
            // Example: with all three arguments given and mask 3, form and page come from the
            // managers' states while the button id is kept.
            return LayoutContext(resolvedForm, page, button)
        }
    }
}
