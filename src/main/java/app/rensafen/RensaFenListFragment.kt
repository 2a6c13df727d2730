/*
 * Shows the visited screens of a report, each with its screenshot, inside
 * ReportingContainerActivity. onAttach keeps the activity as callback, and onCreate swaps in this
 * screen's toolbar title and builds a presenter with an empty visitedScreens list. onViewCreated
 * wires up the RecyclerView and adapter. It then either shows screens the presenter already holds,
 * or shows a progress dialog and subscribes a load whose result comes back through
 * DispatchingCallback. updateList switches between the empty label and a diffed adapter update;
 * onPause disposes the load and restores the toolbar, and onDestroyView drops the view references
 * so that later updateList calls do nothing.
 */
package app.rensafen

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
import backgroundtasks.QueuedTask
import com.priraro.lamarr.R
import coresettings.CoreSettings
import app.dispatch.ItemBuilder
import app.callbacks3.DispatchingCallback
import executors.BackgroundExecutor
import app.core2.DelegatingHandler
import localization.RoomUtils
import presentertasks.PresenterTask
import recyclerlist.ArticleLambda
import recyclerlist.ListDiffer
import reporting.BaseReportingFragment
import reporting.ValidationListener
import steps.VisualUserStep
import stepsadapter.RestoreState
import app.core.StringKey
import v4.ReportingCallback
import viewutils.AppUtils
import java.util.concurrent.TimeUnit

/**
 * A fragment that is displayed inside [ReportingContainerActivity].
 * It presents the user's visited screens, with screenshots.
 */
open class RensaFenListFragment : BaseReportingFragment(), ValidationListener {
    /**
     * Read from the "title" argument: it is empty when there are no arguments and null when the
     * bundle lacks that key, and in the null case the toolbar title is left unchanged.
     */
    var title: String? = null
    var recyclerView: RecyclerView? = null
    var callback: ReportingCallback? = null
    var emptyLabel: TextView? = null
    var listContainer: LinearLayout? = null
    var progressDialog: ItemBuilder? = null
    /**
     * Holds the activity's title as it was before this screen replaced it, and is put back in
     * onPause.
     */
    var toolbarTitle: String = ""
    private var loadStopped = false
    final override fun getFragmentTag(): String {
        return "ai.belmetor.bug.view.visualusersteps.visitedscreens.e"
    }

    final override fun getLayoutRes(): Int {
        return R.layout.ibg_bug_fragment_repro_steps_list
    }

    /**
     * Created in onViewCreated and cleared in onDestroyView; while it is null, updateList returns
     * without doing anything.
     */
    var adapter: RestoreState? = null
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableOptionsMenu()
        // Keep the soft keyboard hidden.
        if (activity != null) {
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        title = if (arguments == null) "" else requireArguments().getString("title")
        // onAttach runs before onCreate, so callback is already set here whenever the activity
        // implements ReportingCallback.
        if (callback != null) {
            // Saved before setToolbarTitle overwrites it, so onPause can restore it.
            toolbarTitle = (callback as ReportingContainerActivity?)!!.getTitle().toString()
            if (title != null) {
                (callback as ReportingContainerActivity?)!!.setToolbarTitle(title!!)
            }
            (callback as ReportingContainerActivity?)!!.updateNavigationIcon()
        }
        // A fresh presenter with an empty list is made on every onCreate. onViewCreated can run
        // again without onCreate after the view is destroyed, and that is when visitedScreens may
        // already hold screens.
        val newPresenter = RensaFenPresenter(this)
        newPresenter.visitedScreens = ArrayList()
        presenter = newPresenter
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the activity does not implement ReportingCallback, callback stays null and all
        // toolbar handling here and in onPause is skipped.
        if (activity is ReportingCallback) {
            try {
                callback = activity as ReportingCallback?
            } catch (e: Exception) {
                throw RuntimeException("Must implement BugReportingActivityCallBack")
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = findViewById(R.id.instabug_vus_list_header) as TextView?
        if (header != null) {
            header.text = RoomUtils.resolveString(
                    context,
                    StringKey.REPRO_STEPS_LIST_DESCRIPTION,
                    R.string.IBGRensaFenListHeader
            )
        }

        if (activity is ReportingContainerActivity) {
            val toolbar = (activity as ReportingContainerActivity).toolbar
            if (toolbar != null) {
                toolbar.setNavigationContentDescription(R.string.ibg_bug_visited_screen_back_btn_content_description)
            }
        }
        emptyLabel = findViewById(R.id.instabug_vus_empty_label) as TextView?
        recyclerView = findViewById(R.id.instabug_vus_list) as RecyclerView?
        listContainer = findViewById(R.id.instabug_vus_list_container) as LinearLayout?
        if (listContainer != null) {
            // Kept invisible until updateList runs, so nothing shows while screens are still
            // loading.
            listContainer!!.setVisibility(View.INVISIBLE)
        }
        val helper = viewHelper
        val stepsAdapter = RestoreState()
        // This items list is the one updateList later clears and refills in place.
        stepsAdapter.items = ArrayList()
        stepsAdapter.listener = this
        stepsAdapter.viewHelper = helper
        adapter = stepsAdapter
        if (context != null) {
            val layoutManager = LinearLayoutManager(requireContext())
            // Without the list view, no load is started and the header is not made bold.
            if (recyclerView == null) return
            recyclerView!!.setLayoutManager(layoutManager)
            recyclerView!!.setAdapter(adapter)
            recyclerView!!.addItemDecoration(ArticleLambda(recyclerView!!.getContext(), layoutManager.orientation))
            val basePresenter = presenter
            if (basePresenter != null) {
                val reproPresenter = basePresenter as RensaFenPresenter
                val viewRef = reproPresenter.viewRef
                if (viewRef != null) {
                    // Screens already loaded are shown at once; otherwise a progress dialog is
                    // shown and a load is started.
                    val fragment = viewRef.get() as RensaFenListFragment?
                    if (fragment != null && !reproPresenter.visitedScreens.isEmpty()) {
                        fragment.updateList(reproPresenter.visitedScreens)
                    } else if (fragment != null) {
                        val dialog = fragment.progressDialog
                        // An existing dialog is reused and shown only if hidden, so repeated view
                        // creation does not stack up dialogs.
                        if (dialog != null) {
                            if (!dialog.isShowing()) fragment.progressDialog!!.show()
                        } else if (fragment.activity != null) {
                            val message = RoomUtils.resolveString(
                                    fragment.context,
                                    StringKey.REPRO_STEPS_PROGRESS_DIALOG_BODY,
                                    R.string.instabug_str_dialog_message_preparing
                            )
                            val newDialog = ItemBuilder(fragment.activity!!, null, message)
                            fragment.progressDialog = newDialog
                            newDialog.show()
                        }
                        fragment.loadVisitedScreens(reproPresenter)
                    }
                }
            }
        }
        if (viewHelper != null) {
            AppUtils.makeBold(header)
        }
    }

    /**
     * Does nothing until the view fields and adapter exist, and again after onDestroyView clears
     * them. An empty list hides the recycler and shows the localized empty label instead.
     */
    fun updateList(screens: ArrayList<VisualUserStep>) {
        val container = listContainer
        val recyclerView = recyclerView
        val emptyLabel: TextView? = emptyLabel
        val adapter = adapter
        if (container == null || recyclerView == null || emptyLabel == null || adapter == null) {
            return
        }
        container.setVisibility(View.VISIBLE)
        if (screens.isEmpty()) {
            recyclerView.setVisibility(View.GONE)
            emptyLabel.setVisibility(View.VISIBLE)
            emptyLabel.text = RoomUtils.resolveString(
                    context,
                    StringKey.REPRO_STEPS_LIST_EMPTY_STATE_DESCRIPTION,
                    R.string.IBGRensaFenListEmptyStateLabel
            )
            CoreSettings.getTheme()
            emptyLabel.setBackgroundDrawable(resources.getDrawable(R.drawable.ibg_bug_vus_empty_view_background_light))
        } else {
            recyclerView.setVisibility(View.VISIBLE)
            emptyLabel.setVisibility(View.GONE)
            // The diff is computed before the old list is touched, so for old [A, B, C] and new
            // [A, C] it really compares those two lists. Computing it after the in-place refill
            // would compare [A, C] with itself and report no change to the adapter.
            val oldList = adapter.items as ArrayList<VisualUserStep?>
            val diffResult = ListDiffer.calculateDiff(ExecutionContext(oldList, screens))
            oldList.clear()
            oldList.addAll(screens)
            diffResult.dispatchTo(DelegatingHandler(adapter, 14))
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu leaves this screen with no options items.
        menu.clear()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar's home button acts like the back button; false is returned in every case.
        if (itemId == android.R.id.home) {
            if (activity != null) {
                activity!!.onBackPressed()
            }
        }
        return false
    }

    final override fun onResume() {
        super.onResume()
        val basePresenter = presenter
        if (loadStopped && basePresenter != null && adapter != null) {
            loadStopped = false
            loadVisitedScreens(basePresenter as RensaFenPresenter)
        }
    }

    /**
     * Starts loading the visited screens: when the view is created without them, and on a resume
     * after onPause stopped a load.
     */
    private fun loadVisitedScreens(reproPresenter: RensaFenPresenter) {
        val loadTask = PresenterTask(reproPresenter, 7)
        val source = io.talbelia.internal.operators.observable.p(loadTask)
                .i(io.talbelia.schedulers.e_2.b)
        val unit = TimeUnit.SECONDS
        val scheduler = io.talbelia.schedulers.e_2.a
        io.talbelia.internal.functions.a_2.b(unit, "unit is null")
        io.talbelia.internal.functions.a_2.b(scheduler, "scheduler is null")
        // The subscription is kept on the presenter so that onPause can dispose it; the result goes
        // to DispatchingCallback together with the presenter and the fragment.
        reproPresenter.subscription = io.talbelia.internal.operators.observable.g(source, scheduler, 1)
                .c(io.talbelia.android.schedulers.b_2.a())
                .g(DispatchingCallback(8, reproPresenter, this), io.talbelia.internal.functions.a_2.e)
    }

    final override fun onPause() {
        super.onPause()
        val basePresenter = presenter
        if (basePresenter != null) {
            val reproPresenter = basePresenter as RensaFenPresenter
            // Disposing stops a load that is still running, so its result is not delivered to a
            // screen that has been left.
            if (reproPresenter.subscription != null && !reproPresenter.subscription!!.isDisposed()) {
                reproPresenter.subscription!!.dispose()
                loadStopped = true
            }
            BackgroundExecutor.execute(QueuedTask(10))
        }
        if (callback != null) {
            // Restore the toolbar's navigation icon and title.
            if ((callback as ReportingContainerActivity?)!!.toolbar != null) {
                (callback as ReportingContainerActivity?)!!.toolbar.setNavigationIcon(2131231083)
            }
            (callback as ReportingContainerActivity?)!!.setToolbarTitle(toolbarTitle)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed whenever it is showing, and the reference is dropped in every
        // case.
        loadStopped = false
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
        // Dropping these references makes later updateList calls return early, until onViewCreated
        // sets them again.
        recyclerView = null
        listContainer = null
        emptyLabel = null
        adapter = null
    }
}
