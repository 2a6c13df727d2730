/*
 * Shows the list of visited screens recorded for a bug report inside a reporting activity.
 * onCreate swaps the activity title for the screen title and creates a presenter with an empty
 * step list. onViewCreated builds the list and then either shows steps the presenter already holds
 * or shows a progress dialog and subscribes to a stream that loads them. showSteps diffs new steps
 * against the adapter's list in place. onStop restores the original title, and onDestroyView
 * disposes the subscription and drops every view reference, so later showSteps calls do nothing.
 */
package bugreport.visualsteps

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.dispatch2.TextKey
import app.error2.CoreUtils
import app.events6.MaintenanceTask
import app.executor2.AppComponent
import app.feature.dispatch.EventDispatcher
import app.belmetor.tagged.TaggedDelegate
import app.runtime.TaggedAction
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2
import app.dispatch8.s_2
import io.talbelia.internal.operators.observable.p
import io.talbelia.schedulers.e_2
import reactive.PresenterSource
import screens.ChatScreen
import screens.Context2
import steps.ImageEntry
import util.ResultMapper
import v4.ReportingHost
import java.util.concurrent.TimeUnit

open class VisitedScreensFragment : ChatScreen(),
    Context2 {

    /**
     * Holds the activity title captured in onCreate, restored in onStop.
     */
    var originalTitle = ""
    /**
     * Null when the arguments exist but have no "title", in which case the activity title is left
     * as it is.
     */
    var screenTitle: String? = null
    var recyclerView: RecyclerView? = null
    var emptyLabel: TextView? = null
    var listContainer: LinearLayout? = null
    var progressDialog: EventDispatcher? = null
    var adapter: MultiViewAdapter? = null

    /**
     * Stays null when the host is not a ReportingHost, which skips every title and toolbar change
     * below.
     */
    var activityCallback: ReportingHost? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ReportingHost) {
            try {
                activityCallback = activity as ReportingHost
            } catch (e: Exception) {
                throw RuntimeException("Must implement BugReportingActivityCallBack")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableOptionsMenu()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bundle = arguments
        // Without arguments the title is the empty string rather than null, so the activity title
        // is still replaced.
        screenTitle =
                if (bundle == null) {
                    ""
                } else {
                    bundle.getString("title")
                }

        activityCallback?.let {
            originalTitle =
                (it as ReportingContainerActivity).title.toString()
            screenTitle?.let { screenTitle ->
                (activityCallback as ReportingContainerActivity)
                    .N(screenTitle)
            }
            (activityCallback as ReportingContainerActivity).K()
        }

        // Each onCreate starts a new presenter whose empty items list later decides whether steps
        // are loaded or shown directly.
        val connectivityState = ConnectivityState(this).apply {
            items = arrayListOf()
        }
        presenter = connectivityState
    }

    override fun getLayoutRes(): Int {
        return R.layout.ibg_bug_fragment_repro_steps_list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val headerView = findViewById(R.id.instabug_vus_list_header) as TextView?
        headerView?.apply {
            text = a4_2.A(
                this@VisitedScreensFragment.context,
                TextKey.REPRO_STEPS_LIST_DESCRIPTION,
                R.string.IBGRensaFenListHeader
            )
        }

        if (activity is ReportingContainerActivity) {
            (activity as ReportingContainerActivity)
                .E
                ?.setNavigationContentDescription(R.string.ibg_bug_visited_screen_back_btn_content_description)
        }

        emptyLabel = findViewById(R.id.instabug_vus_empty_label) as TextView?

        recyclerView = findViewById(R.id.instabug_vus_list) as RecyclerView?
        val container = findViewById(R.id.instabug_vus_list_container) as LinearLayout?
        listContainer = container
        // The list container stays invisible until showSteps makes it visible, whether or not the
        // list is empty.
        container?.visibility = View.INVISIBLE
        // source starts as an empty list; showSteps later clears and refills this same list
        // object.
        adapter = MultiViewAdapter().apply {
            source = ArrayList<Any?>()
            data = this@VisitedScreensFragment
            config = this@VisitedScreensFragment.configTask
        }

        if (context != null) {
            val layoutManager = LinearLayoutManager()
            // A missing RecyclerView returns from onViewCreated entirely, which also skips the
            // header check at the end.
            val recyclerView = recyclerView ?: return
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            val verticalDecoration = s_2(
                recyclerView.context,
                layoutManager.p_2
            )
            recyclerView.i(verticalDecoration)

            (presenter as ConnectivityState?)?.let { presenter ->
                (presenter.fragmentRef?.get() as VisitedScreensFragment?)?.let { view ->
                    if (presenter.items.isNotEmpty()) {
                        // Steps already held by the presenter, e.g. after the view is recreated,
                        // are shown at once without loading again.
                        view.showSteps(presenter.items)
                    } else {
                        // An existing dialog is reused and only shown if hidden; a new one is
                        // created only while the fragment has an activity.
                        if (view.progressDialog != null) {
                            if (!view.progressDialog!!.isShowing) {
                                view.progressDialog?.show()
                            }
                        } else {
                            if (view.activity != null) {
                                val message = a4_2.A(
                                    view.context,
                                    TextKey.REPRO_STEPS_PROGRESS_DIALOG_BODY,
                                    R.string.instabug_str_dialog_message_preparing
                                )
                                view.progressDialog = EventDispatcher(view.activity!!, null, message)
                                view.progressDialog?.show()
                            }
                        }

                        // Results are handed to TaggedAction together with the presenter and this
                        // view.
                        val source = p(PresenterSource(presenter, 10)).i(e_2.b)
                        val unit = TimeUnit.SECONDS
                        val scheduler = e_2.a
                        io.talbelia.internal.functions.e_2.b(unit, "unit is null")
                        io.talbelia.internal.functions.e_2.b(scheduler, "scheduler is null")
                        // The subscription is stored on the presenter so that onDestroyView can
                        // dispose of it.
                        presenter.disposable = io.talbelia.internal.operators.observable.g(source, scheduler, 1)
                            .d(io.talbelia.android.schedulers.b_2.a())
                            .g(TaggedAction(15, presenter, view), io.talbelia.internal.functions.e_2.e)
                    }
                }
            }
        }

        // With a configTask set, the header view is passed to hideIfMissing.
        if (configTask != null) {
            ResultMapper.hideIfMissing(headerView)
        }
    }

    /**
     * Shows the given steps, or an empty-state label when there are none.
     */
    fun showSteps(screenSteps: ArrayList<ImageEntry>) {
        val listContainer = listContainer
        val recyclerView = recyclerView
        val emptyLabel = emptyLabel
        val adapter = adapter
        if (listContainer == null || recyclerView == null || emptyLabel == null || adapter == null) {
            // Returns without effect once onDestroyView has cleared the views.
            return
        }
        listContainer.visibility = View.VISIBLE
        if (screenSteps.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyLabel.visibility = View.VISIBLE

            emptyLabel.text = a4_2.A(
                context,
                TextKey.REPRO_STEPS_LIST_EMPTY_STATE_DESCRIPTION,
                R.string.IBGRensaFenListEmptyStateLabel
            )
            CoreUtils.clearState()
            emptyLabel.setBackgroundDrawable(resources.getDrawable(R.drawable.ibg_bug_vus_empty_view_background_light))

        } else {
            recyclerView.visibility = View.VISIBLE
            emptyLabel.visibility = View.GONE

            // This is the same list object the adapter reads, so it is updated in place and no new
            // list is set on the adapter.
            val previousElements = adapter.source as ArrayList<Any?>
            val diffCallback = ItemDiffCallback(
                previousElements,
                screenSteps
            )
            // The diff is computed before the list is cleared; clearing first would compare the
            // new steps against an empty list.
            val diffResult = fv.b_2.e(diffCallback)

            previousElements.clear()
            previousElements.addAll(screenSteps)

            // Item changes are dispatched only after the list already holds the new steps, so the
            // adapter reads the current contents.
            diffResult.b(
                TaggedDelegate(
                    adapter,
                    14
                )
            )
        }
    }

    /**
     * Home triggers back navigation, and the method always returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
        }
        return false
    }

    override fun onStop() {
        (presenter as ConnectivityState?)?.let { presenter ->
            AppComponent.post(MaintenanceTask(10))
        }

        // Restores the close icon and the title saved in onCreate before the fragment leaves the
        // screen.
        activityCallback?.let {
            (it as ReportingContainerActivity)
                .E
                ?.setNavigationIcon(R.drawable.ibg_core_ic_close)
            (activityCallback as ReportingContainerActivity)
                .N(originalTitle)
        }
        called = true
    }

    /**
     * Disposes the load subscription, dismisses the dialog if it is showing and drops view
     * references, so a late result finds null views and showSteps returns early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as ConnectivityState?)?.disposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // The dialog is dismissed whenever it is showing. The references are nulled either way.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
        recyclerView = null
        listContainer = null
        emptyLabel = null
        adapter = null
    }

    override fun getScreenTag(): String {
        return "ai.belmetor.bug.view.visualusersteps.visitedscreens.e"
    }
}
