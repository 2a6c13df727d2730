/*
 * Shows a per-edition download control with three states: a download button, a stop button with
 * circular progress, and a downloaded label that offers deletion. The view reports taps to an
 * injected presenter, and the presenter drives the visible state back through setDownloadUiState.
 * Props such as edition id, origin and entitlement are stored in fields first, because injection
 * and presenter setup happen only in onAttachedToWindow. The fields are handed to the presenter
 * after that, in a posted block. Theme colors are applied on attach and again on every
 * ThemeModeEvent received over the EventBus.
 */
package com.priraro.lamarr.features.editiondownloadprogressview

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.priraro.lamarr.R
import com.priraro.lamarr.commons.events.ThemeModeEvent
import com.priraro.lamarr.core.WrapperView
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor
import com.priraro.lamarr.databinding.ViewDownloadProgressTextBinding
import com.priraro.lamarr.features.invokeOnDownloadRequestedEvent
import com.priraro.lamarr.features.showErrorMessage
import com.priraro.lamarr.features.showNetworkDialogError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds three child groups from the inflated layout, and setDownloadUiState keeps just one of them
 * visible at a time.
 */
class EditionDownloadProgressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EditionDownloadProgressViewContract.View {

    /**
     * Set by injection in onAttachedToWindow, so code that runs before the view is attached must
     * not touch it; setHasCoreEntitlement checks isInitialized for this reason.
     */
    @Inject
    lateinit var presenter: EditionDownloadProgressViewContract.Presenter

    @Inject
    lateinit var networkMonitor: NetworkConnectivityMonitor

    /**
     * These three fields keep the React props until the posted block in onAttachedToWindow
     * forwards them to the presenter.
     */
    private var editionId: String = ""
    private var hasCoreEntitlement: Boolean = false
    private var origins: List<String> = listOf()
    private lateinit var binding: ViewDownloadProgressTextBinding
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    init {
        val view = inflate(context, R.layout.view_download_progress_text, this)
        binding = ViewDownloadProgressTextBinding.bind(view)
        binding.viewDownloadEditionState.setOnClickListener {
            // When offline, the error dialog's retry action clicks this button again, so
            // connectivity is checked once more before download is called.
            if (networkMonitor.isNetworkConnected) {
                presenter.download()
                invokeOnDownloadRequestedEvent()
            } else {
                context.showNetworkDialogError({ binding.viewDownloadEditionState.performClick() })
            }
        }

        binding.viewEditionDownloaded.setOnClickListener {
            showDeleteAction()
        }

        // Swaps the progress ring to the secondary colors while pressed and restores them on
        // release or cancel.
        binding.viewProgressStopDownloadState.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.circularProgressBar.progressBarColor =
                        ContextCompat.getColor(v.context, R.color.download_progress_secondary)
                    binding.circularProgressBar.backgroundProgressBarColor =
                    ContextCompat.getColor(context,R.color.download_progress_background_secondary)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    binding.circularProgressBar.progressBarColor =
                        ContextCompat.getColor(v.context, R.color.download_progress)
                    binding.circularProgressBar.backgroundProgressBarColor =
                    ContextCompat.getColor(context,R.color.download_progress_background)
                }
            }
            // Returning false leaves the touch unconsumed, so the click listener below still gets
            // the tap.
            false
        }

        binding.viewProgressStopDownloadState.setOnClickListener {
            presenter.stopDownload()
        }
    }

    /**
     * Reloads every color from resources, so calling it again after a theme switch picks up the
     * new theme's values.
     */
    private fun applyTheme() {
        val textColor = context.getColor(R.color.textColor)
        binding.ivDownload.imageTintList = ContextCompat.getColorStateList(context, R.color.action_text_selector)
        binding.txtEditionDownload.setTextColor(ContextCompat.getColorStateList(context, R.color.action_text_selector))

        binding.circularProgressBar.backgroundProgressBarColor = ContextCompat.getColor(context, R.color.download_progress_background)
        binding.circularProgressBar.progressBarColor = ContextCompat.getColor(context, R.color.download_progress)
        binding.btnStop.backgroundTintList = ContextCompat.getColorStateList(context, R.color.action_text_selector)
        binding.txtStopEditionDownload.setTextColor(ContextCompat.getColorStateList(context, R.color.action_text_selector))

        binding.ivEditionDownloaded.setColorFilter(context.getColor(R.color.download_text_status_downloaded), PorterDuff.Mode.SRC_IN)
        binding.txtEditionDownloaded.setTextColor(textColor)
        binding.txtEditionDownloadedDelete.setTextColor(ContextCompat.getColorStateList(context, R.color.action_link_text_selector))
    }

    private fun invokeOnDownloadRequestedEvent() {
        // The target is the parent's id, so the parent must be a WrapperView or the cast throws;
        // with no origin set, an empty string is sent.
        invokeOnDownloadRequestedEvent(
            context, (parent as WrapperView).id, editionId, origins.firstOrNull() ?: ""
        )
    }

    private fun showDeleteAction() {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.txt_delete_this_edition))
            .setMessage(context.getString(R.string.txt_wont_be_available_offline))
            .setPositiveButton(
                context.getString(R.string.txt_delete)
            ) { dialog, _ ->
                dialog.dismiss()
                // Delete runs only from the positive button; cancel just closes the dialog.
                presenter.delete()
            }
            .setNegativeButton(context.getString(R.string.txt_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun bindPresenter(presenter: EditionDownloadProgressViewContract.Presenter) {
        presenter.attachView(this)
    }

    /**
     * The order matters: the view registers for events and is injected before bindPresenter can
     * use presenter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onViewAttachedToWindow()
        applyTheme()
        EventBus.getDefault().register(this)
        EditionDownloadProgressViewComponent.Initializer.init().inject(this)
        bindPresenter(presenter)
        // The posted block resets the UI to Download and then passes the stored id, origins and
        // entitlement to the presenter. After that the presenter checks the current state and
        // updates, and it may switch the UI away from Download.
        post {
            setDownloadUiState(EditionDownloadProgressViewState.Download)
            presenter.setEditionId(editionId, origins)
            presenter.checkCurrentDownloadState()
            presenter.setHasCoreEntitlement(hasCoreEntitlement)
            presenter.checkDownloadUpdate()
        }
    }

    /**
     * Undoes the attach steps: it unregisters from the bus and detaches the presenter.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onViewDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        unbindPresenter()
        coroutineScope.cancel()
    }

    @Subscribe
    fun onThemeModeEvent(event: ThemeModeEvent) {
        applyTheme()
    }

    override fun onViewAttachedToWindow() {
        super<EditionDownloadProgressViewContract.View>.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow() {
        super<EditionDownloadProgressViewContract.View>.onViewDetachedFromWindow()
    }

    override fun setDownloadUiState(downloadProgressUiState: EditionDownloadProgressViewState) {
        downloadProgressUiState.toString()
        when (downloadProgressUiState) {
            is EditionDownloadProgressViewState.Download -> {
                binding.viewDownloadEditionState.visibility = View.VISIBLE
                binding.viewProgressStopDownloadState.visibility = View.GONE
                binding.viewEditionDownloaded.visibility = View.GONE
            }
            is EditionDownloadProgressViewState.StopDownload -> {
                binding.viewProgressStopDownloadState.visibility = View.VISIBLE
                // A positive value animates from the current value over 2000 ms with easing. Zero
                // or less is set at once, so a reset to 0 shows right away.
                if (downloadProgressUiState.progress > 0) {
                    binding.circularProgressBar.setProgressWithAnimation(
                        downloadProgressUiState.progress.toFloat(),
                        2000,
                        DecelerateInterpolator()
                    )
                } else {
                    binding.circularProgressBar.progress = downloadProgressUiState.progress.toFloat()
                }
                binding.viewDownloadEditionState.visibility = View.GONE
                binding.viewEditionDownloaded.visibility = View.GONE
            }
            is EditionDownloadProgressViewState.EditionDownloaded -> {
                binding.viewEditionDownloaded.visibility = View.VISIBLE
                binding.viewDownloadEditionState.visibility = View.GONE
                binding.viewProgressStopDownloadState.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    fun setEditionId(editionId: String) {
        this.editionId = editionId
    }

    /**
     * The value is always stored for the posted attach block, and it is also forwarded at once if
     * the presenter is already injected.
     */
    fun setHasCoreEntitlement(hasCoreEntitlement: Boolean) {
        this.hasCoreEntitlement = hasCoreEntitlement
        if (::presenter.isInitialized) {
            presenter.setHasCoreEntitlement(this.hasCoreEntitlement)
        }
    }

    /**
     * Wraps the single origin prop in a one-element list, replacing any earlier value.
     */
    fun setOrigins(origin: String) {
        origins = listOf(origin)
    }

    override fun showErrorMessage() {
        if (context == null) return
        // The error's retry action clicks the download button, which repeats the connectivity
        // check and the download request.
        context.showErrorMessage(positiveAction = {
            binding.viewDownloadEditionState.performClick()
        })
    }

    fun unbindPresenter() {
        presenter.detachView()
    }
}
