/*
 * Shows a download control for one edition that swaps between a download icon, a circular progress
 * bar with a stop button, and a menu icon, according to the state the presenter reports through
 * setDownloadUiState. The React side sets props through the public setters, which only store them
 * in fields. On attach the view registers with EventBus, injects its dependencies, attaches itself
 * to the presenter and, in a posted step, passes the stored props to the presenter and asks for
 * the current state. Taps go to the presenter as download (only while the network is connected),
 * stop or delete, and detaching unregisters the view and detaches it from the presenter.
 */
package com.priraro.lamarr.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.priraro.lamarr.R
import com.priraro.lamarr.commons.events.ThemeModeEvent
import com.priraro.lamarr.commons.extensions.getScreenWidthPixel
import com.priraro.lamarr.core.WrapperView
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor
import com.priraro.lamarr.databinding.ViewDownloadProgressBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Constraint Layout used in native React view: [DownloadProgressViewManager] as SmallEditionDownloadButtonView
 */
class DownloadProgressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DownloadProgressViewContract.View {

    /**
     * Set by inject in onAttachedToWindow, so reading it earlier throws; the prop setters check
     * isInitialized for this reason.
     */
    @Inject
    lateinit var downloadProgressViewPresenter: DownloadProgressViewContract.Presenter

    @Inject
    lateinit var networkMonitor: NetworkConnectivityMonitor

    /**
     * Props are cached here until the posted step in onAttachedToWindow hands them to the
     * presenter; editionId and origins reach the presenter only there.
     */
    private var editionId = ""

    /**
     * Holds at most one entry, because setOrigins replaces the list with a single value.
     */
    private var origins: List<String> = emptyList()

    private var isLatestEdition = false

    private var hasCoreEntitlement = false

    /**
     * The inflate call adds the layout as children of this view and returns this view, so the
     * binding's views are this view's children.
     */
    private val binding: ViewDownloadProgressBinding =
        ViewDownloadProgressBinding.bind(ViewGroup.inflate(context, R.layout.view_download_progress, this))

    init {
        binding.ivDownload.setOnClickListener {
            // When offline, the dialog's retry action clicks the icon again, which repeats this
            // connectivity check instead of starting the download directly.
            if (networkMonitor.isNetworkConnected()) {
                downloadProgressViewPresenter.download()
                invokeOnDownloadRequestedEvent()
            } else {
                context.showNetworkDialogError { binding.ivDownload.performClick() }
            }
        }

        // Tapping the progress ring stops the download, as the stop button does.
        listOf(binding.btnStop, binding.circularProgressBar).forEach {
            it.setOnClickListener { downloadProgressViewPresenter.stopDownload() }
        }

        // Gives press feedback: ACTION_DOWN switches the ring, its background and the stop tint to
        // the secondary colors, and UP or CANCEL switches them back. Other actions such as MOVE
        // return early and leave the colors as they are. Returning false leaves the event
        // unconsumed, so the click listeners above still fire.
        val downloadButtonsOnTouchListener = OnTouchListener { view, event ->
            val colorResource: Int
            val backgroundColorResource: Int
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.circularProgressBar.setProgressBarColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.edition_download_progress_secondary
                        )
                    )
                    colorResource = R.color.edition_download_progress_secondary
                    backgroundColorResource = R.color.download_progress_background_secondary
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.circularProgressBar.setProgressBarColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.edition_download_progress
                        )
                    )
                    colorResource = R.color.edition_download_progress
                    backgroundColorResource = R.color.download_progress_background
                }
                else -> return@OnTouchListener false
            }
            binding.circularProgressBar.setBackgroundProgressBarColor(
                ContextCompat.getColor(
                    context,
                    backgroundColorResource
                )
            )
            binding.btnStop.setColorFilter(ContextCompat.getColor(context, colorResource))
            false
        }
        // Both views share the listener, so pressing either one recolors the ring and the stop
        // button together.
        binding.circularProgressBar.setOnTouchListener(downloadButtonsOnTouchListener)
        binding.btnStop.setOnTouchListener(downloadButtonsOnTouchListener)

        binding.ivMenu.setOnClickListener {
            showDeleteActionPopup()
        }
    }

    override fun bindPresenter(presenter: DownloadProgressViewContract.Presenter) {
        presenter.attachView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onViewAttachedToWindow()
        EventBus.getDefault().register(this)

        // Each attach builds a new component and injects again, so this must run before
        // bindPresenter and the posted step, which read the injected fields.
        DownloadProgressViewComponent.Initializer.init().inject(this)
        bindPresenter(downloadProgressViewPresenter)
        applyTheme()

        // Runs on a later main-thread message, after the attach pass returns. The UI is reset to
        // Download first, so the state found by checkCurrentDownloadState replaces it.
        post {
            setDownloadUiState(DownloadProgressUiState.Download)
            downloadProgressViewPresenter.setEditionId(editionId, origins)
            downloadProgressViewPresenter.setHasCoreEntitlement(hasCoreEntitlement)
            downloadProgressViewPresenter.setIsLatestEdition(isLatestEdition)
            downloadProgressViewPresenter.checkCurrentDownloadState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onViewDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        unbindPresenter()
    }

    /**
     * Reapplies the colors whenever a ThemeModeEvent is posted while the view is registered, which
     * is between attach and detach.
     */
    @Subscribe
    fun onThemeModeEvent(event: ThemeModeEvent) {
        applyTheme()
    }

    override fun setDownloadUiState(downloadProgressUiState: DownloadProgressUiState) {
        downloadProgressUiState.toString()
        // Each state leaves exactly one control visible, except Progress, which shows the ring and
        // the stop button together. For example, Progress with percentage 40 shows the ring filled
        // to 40 and hides the download and menu icons.
        when (downloadProgressUiState) {
            is DownloadProgressUiState.Download -> {
                binding.ivDownload.visibility = View.VISIBLE
                binding.ivMenu.visibility = View.GONE
                binding.circularProgressBar.visibility = View.GONE
                binding.btnStop.visibility = View.GONE
            }
            is DownloadProgressUiState.Progress -> {
                binding.circularProgressBar.visibility = View.VISIBLE
                binding.circularProgressBar.setProgress(downloadProgressUiState.percentage)
                binding.btnStop.visibility = View.VISIBLE
                binding.ivDownload.visibility = View.GONE
                binding.ivMenu.visibility = View.GONE
            }
            is DownloadProgressUiState.Completed -> {
                binding.ivMenu.visibility = View.VISIBLE
                binding.ivDownload.visibility = View.GONE
                binding.circularProgressBar.visibility = View.GONE
                binding.btnStop.visibility = View.GONE
            }
        }
    }

    override fun showErrorMessage() {
        context ?: return
        // The retry action clicks the download icon, so a retry goes through the network check
        // again.
        context.showErrorMessage(positiveAction = { binding.ivDownload.performClick() })
    }

    override fun showUnavailableErrorMessage() {
        context ?: return
        // Unlike showErrorMessage, no retry action is passed here.
        context.showErrorMessage(
            context.getString(R.string.txt_download_unavailable_error_title),
            context.getString(R.string.txt_download_unavailable_message),
            false
        )
    }

    override fun unbindPresenter() {
        downloadProgressViewPresenter.detachView()

    }

    /**
     * Public methods to handle different props set from Native JS
     */

    fun setEditionId(editionId: String) {
        this.editionId = editionId
    }

    /**
     * If the presenter is already injected, the new value is forwarded right away. Before attach,
     * only the field is set and the posted attach step sends it.
     */
    fun setHasCoreEntitlement(hasCoreEntitlement: Boolean) {
        this.hasCoreEntitlement = hasCoreEntitlement
        if (::downloadProgressViewPresenter.isInitialized) {
            downloadProgressViewPresenter.setHasCoreEntitlement(hasCoreEntitlement)
        }
    }

    fun setIsLatestEdition(isLatestEdition: Boolean) {
        this.isLatestEdition = isLatestEdition
        if (::downloadProgressViewPresenter.isInitialized) {
            downloadProgressViewPresenter.setIsLatestEdition(isLatestEdition)
        }
    }

    fun setOrigins(origin: String) {
        origins = listOf(origin)
    }

    /**
     * Notifies the React side when the parent is a [WrapperView]
     */
    private fun invokeOnDownloadRequestedEvent() {
        // The event is sent only when this view sits inside a WrapperView, whose id is passed
        // along. The first origin is sent, or an empty string if no origin was set.
        if (parent != null && parent is WrapperView) {
            val parentView = parent as WrapperView
            invokeOnDownloadRequestedEvent(context, parentView.id, editionId, origins.firstOrNull().orEmpty())
        }
    }

    /**
     * Apply theme colors
     */
    private fun applyTheme() {
        // Restores the primary color set on every control, which also undoes any press colors left
        // by the touch listener.
        binding.ivDownload.imageTintList =
            ContextCompat.getColorStateList(context, R.color.download_icon_selector)

        binding.circularProgressBar.setBackgroundProgressBarColor(
            ContextCompat.getColor(
                context,
                R.color.edition_download_progress_background
            )
        )

        binding.circularProgressBar.setProgressBarColor(
            ContextCompat.getColor(
                context,
                R.color.edition_download_progress
            )
        )

        // Forces the ring to redraw with the new colors.
        binding.circularProgressBar.invalidate()

        binding.btnStop.setColorFilter(ContextCompat.getColor(context, R.color.edition_download_progress))

        binding.ivMenu.imageTintList =
            ContextCompat.getColorStateList(context, R.color.download_icon_selector)

        requestLayout()
    }

    /**
     * Creates a new bottom sheet on each menu tap. Remove dismisses the sheet before asking the
     * presenter to delete, and Cancel only dismisses it.
     */
    private fun showDeleteActionPopup() {
        val bottomSheetDialog = BottomSheetDialog(context)
        val sheetView = LayoutInflater.from(context)
            .inflate(R.layout.layout_edition_action_bottomsheet, null)

        sheetView.findViewById<TextView>(R.id.buttonRemoveEdition).setOnClickListener {
            bottomSheetDialog.dismiss()
            downloadProgressViewPresenter.delete()
        }

        sheetView.findViewById<TextView>(R.id.buttonCancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.apply {
            // Lets the sheet grow to the full screen width instead of the behavior's default
            // maximum.
            behavior.setMaxWidth(this@DownloadProgressView.context.getScreenWidthPixel())
            setContentView(sheetView)
            show()
        }
    }
}
