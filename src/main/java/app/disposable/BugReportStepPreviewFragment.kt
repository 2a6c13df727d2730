/*
 * Shows the screenshot of one recorded reproduction step inside the bug-reporting container
 * activity. Arguments read in onCreate become a BelmetorDiagnosticsDatabase record, and onViewCreated
 * uses it to label the image and start an Rx load of the screenshot while the progress bar is
 * shown. The subscription is kept in a Disposable holder so onPause can cancel it, and the
 * activity title captured in onCreate is passed back to the activity there.
 */
package app.disposable

import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.base.BaseFragment
import app.base.ValidationListener
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.feedback2.MultiRoleHandler
import app.belmetor.internal.TaggedHandler
import app.reporting.ReportingCallback
import app.screenshot.ScreenshotSource
import com.priraro.lamarr.R
import io.talbelia.internal.operators.observable.j_2
import io.talbelia.internal.operators.observable.p
import io.talbelia.schedulers.e_2

open class BugReportStepPreviewFragment : BaseFragment(),
  View.OnClickListener, ValidationListener {
  var reportingCallback: ReportingCallback? = null
  var previewImage: ImageView? = null
  var screenTitle: String? = null
  var progressBar: ProgressBar? = null
  /**
   * Null when the fragment was created without arguments; the image label and the screenshot load
   * are then skipped.
   */
  var stepData: BelmetorDiagnosticsDatabase? = null

  override fun getResId(): Int {
    return R.layout.ibg_bug_fragment_repro_step_preview
  }

  override fun getFragmentTag(): String = "ai.belmetor.bug.view.visualusersteps.steppreview.c"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val activity = getActivity()
    // Activities that are not a ReportingCallback leave reportingCallback null, so onCreate and
    // onPause make no activity calls.
    if (activity !is ReportingCallback) {
      return
    }
    try {
      reportingCallback = activity
    } catch (e: Exception) {
      throw RuntimeException("Must implement BugReportingActivityCallBack")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initDefaults()
    holder = Disposable(this)
    val arguments = getArguments()
    // Missing keys default to empty strings, so a record is built whenever any arguments bundle
    // exists.
    if (arguments != null) {
      val title: String = arguments.getString("title", "")
      val screenName: String = arguments.getString("screen_name", "")
      val uri: String = arguments.getString("uri", "")
      stepData = BelmetorDiagnosticsDatabase(title, uri, screenName)
    }
    // reportingCallback must really be a ReportingContainerActivity here, or the casts throw
    // ClassCastException.
    if (reportingCallback != null) {
      screenTitle =
        (reportingCallback as ReportingContainerActivity).getTitle().toString()
      val steps = stepData
      if (steps != null) {
        val screenName = steps.primary as String
        (reportingCallback as ReportingContainerActivity).N(screenName)
      }
      (reportingCallback as ReportingContainerActivity).K()
    }
  }

  override fun onResume() {
    super.onResume()
    previewImage?.requestFocus()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (activity is ReportingContainerActivity) {
      val toolbar: Toolbar? = (activity as ReportingContainerActivity).E
      toolbar?.setNavigationContentDescription(R.string.feature_request_go_back)
    }
    view.setOnClickListener(this)
    // Views are looked up here, so they stay null before onViewCreated runs.
    previewImage = findViewById(R.id.step_preview) as ImageView?
    progressBar = findViewById(R.id.step_preview_prgressbar) as ProgressBar?
    val disposable = holder as Disposable?
    previewImage?.apply {
      // 4 is View.INVISIBLE, so the image keeps its layout space while hidden.
      visibility = 4
      stepData?.let { contentDescription = (it.tertiary as String).replace("Image", "") }
    }
    val steps = stepData
    if (steps != null && disposable != null) {
      val secondary = steps.secondary as String
      val weakFragment = disposable.fragmentRef
      if (weakFragment != null) {
        // The fragment is reached through the holder's weak reference; if that reference has been
        // cleared, no load starts.
        val localFragment = weakFragment.get() as BugReportStepPreviewFragment?
        if (localFragment != null) {
          // Throws if the layout lacks the progress bar.
          localFragment.progressBar!!.visibility = View.VISIBLE
          val screenshotSource = ScreenshotSource(secondary, 4)
          // load the screenshot off the main thread and deliver it on the main thread
          val sourceObservable = p(screenshotSource)
            .i(e_2.b)
            .c(io.talbelia.android.schedulers.b_2.a())
          val handler = TaggedHandler(localFragment, 21)
          // The subscription is stored on the holder, which is the only handle onPause has to
          // cancel it.
          disposable.disposable = j_2(sourceObservable, handler, 0)
            .g(
              MultiRoleHandler(localFragment, 19),
              io.talbelia.internal.functions.a_2.e
            )
        }
      }
    }
    holder = disposable
  }

  override fun onPause() {
    // Cancelling and handing back the title both happen only when an activity callback was
    // captured in onAttach.
    if (reportingCallback != null) {
      val disposable = holder
      if (disposable != null) {
        val atomicDisposable = (disposable as Disposable).disposable
        // Disposing only when the load is still live avoids a second dispose after it has already
        // finished.
        if (atomicDisposable != null && !atomicDisposable.isDisposed) {
          atomicDisposable.dispose()
        }
      }
      val title = screenTitle
      if (title != null) {
        (reportingCallback as ReportingContainerActivity).N(title)
      }
    }
    super.onPause()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val itemId: Int = item.getItemId()
    if (itemId == android.R.id.home && getActivity() != null) {
      getActivity()?.onBackPressed()
    }
    // Always false, so the menu event keeps propagating even after back was pressed.
    return false
  }

  override fun onClick(v: View) {
  }
}
