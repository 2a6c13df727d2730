/*
 * Hosts a horizontal video carousel as a native React Native view. On attach it hands its playlist
 * id and user values to an injected presenter and asks it to load. The presenter answers through
 * setUiState, which switches between a shimmer placeholder, an error panel and the list. Tapping
 * an item emits onPlaybackRequested to JavaScript and, when the core entitlement flag is set,
 * opens a full-screen vertical video dialog at that item. The setters only store values, so they
 * reach the presenter at the next attach. ThemeModeEvent from EventBus re-applies error and
 * shimmer styling.
 */
package com.priraro.lamarr.features.video

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priraro.lamarr.R
import com.priraro.lamarr.commons.ItemOffsetDecoration
import com.priraro.lamarr.commons.events.ThemeModeEvent
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor
import com.priraro.lamarr.databinding.ViewVideoCarouselBinding
import com.priraro.lamarr.features.showErrorMessage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideoCarouselView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoCarouselViewContract.View {

    private val economistSansSemiBold =
        Typeface.createFromAsset(context.assets, "fonts/EconomistSans-SemiBold.otf")

    private val economistSansLfBold: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/EconomistSans-Bold.otf")

    /**
     * These four strings stay empty until their setter runs, and they are forwarded to the
     * presenter only in onAttachedToWindow.
     */
    private var playlistId: String = ""

    private var refreshToken: String = ""

    private var contactId: String = ""

    private var clientId: String = ""

    private var hasCoreEntitlement: Boolean = false

    /**
     * Declared before the adapter because Kotlin runs property initializers in order, and the
     * adapter takes this listener when it is constructed.
     */
    private val itemClickListener: (Int) -> Unit = { position ->
        showFullScreenVideo(position)
    }

    @Inject
    lateinit var presenter: VideoCarouselViewContract.Presenter

    @Inject
    lateinit var networkConnectivityMonitor: NetworkConnectivityMonitor

    private val videoCarouselAdapter = VideoCarouselAdapter(
        itemTitleTypeface = economistSansSemiBold,
        itemClickListener = itemClickListener
    )

    /**
     * Inflates the layout into this view itself and binds to it; the init block below depends on
     * this being initialized first.
     */
    private val binding =
        ViewVideoCarouselBinding.bind(FrameLayout.inflate(context, R.layout.view_video_carousel, this))

    /**
     * Loading is set before injection, so setErrorState skips its presenter-dependent work on this
     * first call.
     */
    init {
        initRecyclerView()
        setUiState(VideoCarouselViewState.Loading)
        // Builds a new component and fills the @Inject fields; presenter and
        // networkConnectivityMonitor cannot be used before this returns.
        with(VideoCarouselViewComponent.Initializer.init()) {
            inject(this@VideoCarouselView)
        }
    }

    /**
     * Re-applies error colors and the shimmer variant, then forces a redraw and relayout; runs on
     * each attach and on every ThemeModeEvent.
     */
    private fun applyTheme() {
        setErrorLayout()
        setShimmerLayout()

        invalidate()
        requestLayout()
    }

    private fun initRecyclerView() {
        binding.rvVideoCarousel.apply {
            this.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = videoCarouselAdapter
            // The guard keeps decorations from stacking if this setup runs again on the same
            // RecyclerView.
            if (this.itemDecorationCount == 0) {
                val isTablet = context.resources.getBoolean(R.bool.isTablet)
                val defaultMargin =
                    if (isTablet) R.dimen.lds_spacing_24 else R.dimen.lds_spacing_16
                // Phones get a begin/end offset plus a right gap, both at the 16 spacing; tablets
                // get only the right gap, at the 24 spacing.
                if (!isTablet) {
                    addItemDecoration(
                        ItemOffsetDecoration(
                            ItemOffsetDecoration.Companion.Type.HORIZONTAL_BEGIN_END,
                            context.resources.getDimensionPixelSize(defaultMargin)
                        )
                    )
                }
                addItemDecoration(
                    ItemOffsetDecoration(
                        ItemOffsetDecoration.Companion.Type.RIGHT,
                        context.resources.getDimensionPixelSize(defaultMargin)
                    )
                )
            }
        }
    }

    /**
     * Sends a direct event keyed by view id, whose name matches the one the manager exports, so a
     * JS onPlaybackRequested prop receives it; outside a ReactContext nothing is sent.
     */
    private fun invokeOnPlaybackRequestedEvent(viewId: Int, playlistId: String) {
        if (context is ReactContext) {
            val reactContext = context as ReactContext
            val event = Arguments.createMap().apply {
                putString("playlistId", playlistId)
            }
            reactContext.getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(
                    viewId,
                    "onPlaybackRequested",
                    event
                )
        }
    }

    private fun setErrorLayout() {
        binding.errorView.run {
            ivErrorWarning.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_warning_triangle
                )
            )
            errorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.video_error_canvas
                )
            )
            tvErrorTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.video_error_text
                )
            )
            tvErrorMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.video_error_text
                )
            )
            TextViewCompat.setTextAppearance(
                tvErrorMessageTryAgain,
                R.style.RegularActionLinkText
            )
            // ORs in the underline so flags already set by the text appearance are kept.
            tvErrorMessageTryAgain.run {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

    }


    private fun setErrorState(show: Boolean) {
        // The presenter is injected only after the first state is set during construction
        if (this::presenter.isInitialized) {
            // Filling the texts also makes the root visible; the next line then sets the real
            // visibility, so this order must stay or the panel would show in every state.
            showErrorContainer(networkConnectivityMonitor.isNetworkConnected())
            binding.errorView.root.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun setShimmerLayout() {
        // Any value other than "dark" selects the light placeholder.
        val videoRailTheme = context.getString(R.string.video_carousel_theme)
        binding.loadingView.run {
            if (videoRailTheme == "dark") {
                // set dark loading view
                videoRailLight.root.visibility = GONE
                videoRailDark.root.visibility = VISIBLE
            } else {
                // set light loading view
                videoRailLight.root.visibility = VISIBLE
                videoRailDark.root.visibility = GONE
            }
        }
    }

    private fun showErrorContainer(isConnected: Boolean) {
        val title =
            context.getString(if (isConnected) R.string.txt_video_error_title_generic else R.string.txt_no_internet)
        val message =
            if (isConnected) context.getString(R.string.txt_video_error_message_generic) else context.getString(
                R.string.txt_video_error_message_no_internet_carousel_view
            )
        val retry = context.getString(R.string.txt_video_error_message_retry)
        binding.errorView.run {
            tvErrorTitle.setTypeface(economistSansLfBold, Typeface.BOLD)
            tvErrorTitle.text = title
            tvErrorMessage.text = message
            tvErrorMessageTryAgain.run {
                text = retry
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Retry is delegated to the presenter; the view changes no state itself on tap.
                setOnClickListener { presenter.retry() }
            }
            root.visibility = VISIBLE
        }
    }

    private fun showFullScreenVideo(selectedPosition: Int) {
        // Offline taps stop here: no event is sent and no dialog opens.
        if (!networkConnectivityMonitor.isNetworkConnected()) {
            showNetworkErrorDialog(selectedPosition)
            return
        }
        // The event goes out whether or not the core entitlement is set; only the dialog depends
        // on it.
        invokeOnPlaybackRequestedEvent(this.id, playlistId)
        if (hasCoreEntitlement) {
            // Passes the adapter's current list and the tapped position so the dialog starts at
            // that item.
            VerticalVideoDialogFragment.showVerticalVideo(
                context,
                playlistId = playlistId,
                contactId = contactId,
                refreshToken = refreshToken,
                clientId = clientId,
                shouldShowRecyclerView = true,
                videoList = videoCarouselAdapter.currentList,
                position = selectedPosition
            )
        }
    }

    private fun showNetworkErrorDialog(selectedPosition: Int) {
        if (!networkConnectivityMonitor.isNetworkConnected()) {
            // The positive action calls showFullScreenVideo again, which rechecks connectivity and
            // shows this dialog once more if still offline.
            context.showErrorMessage(
                errorTitle = context.getString(R.string.txt_no_internet),
                errorMessage = context.getString(R.string.txt_video_error_message_no_internet),
                positiveAction = {
                    showFullScreenVideo(selectedPosition)
                }
            )
        } else {
            // Reached only if the connection came back between the caller's check and this one.
            showFullScreenVideo(selectedPosition)
        }
    }

    /**
     * Attaches this view to the given presenter, while unbindPresenter detaches through the
     * injected field; onAttachedToWindow passes that same field.
     */
    fun bindPresenter(presenter: VideoCarouselViewContract.Presenter) {
        presenter.attachView(this)
    }

    fun unbindPresenter() {
        presenter.detachView()
    }

    fun setPlaylistId(id: String) {
        playlistId = id
    }

    fun setRefreshToken(token: String) {
        refreshToken = token
    }

    fun setContactId(contactId: String) {
        this.contactId = contactId
    }

    fun setClientId(clientId: String) {
        this.clientId = clientId
    }

    fun setHasCoreEntitlement(hasCoreEntitlement: Boolean) {
        this.hasCoreEntitlement = hasCoreEntitlement
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        onViewAttachedToWindow()
        // The presenter is attached before user info and playlist id are passed, and both are set
        // before loadVideoCarousel, so the load uses whatever the setters stored so far.
        bindPresenter(presenter)
        applyTheme()
        presenter.setUserInfo(
            contactId = contactId,
            refreshToken = refreshToken,
            clientId = clientId
        )
        presenter.setPlaylistId(playlistId)
        presenter.loadVideoCarousel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering mirrors the register on attach, so EventBus stops holding this view once
        // it leaves the window.
        EventBus.getDefault().unregister(this)
        onViewDetachedFromWindow()
        unbindPresenter()
    }

    @Subscribe
    fun onThemeModeEvent(event: ThemeModeEvent) {
        applyTheme()
    }

    override fun requestLayout() {
        super.requestLayout()
        // Measures and lays out again at the current bounds on the next frame, so changes inside
        // the view get positioned even when no parent layout pass follows.
        post {
            this.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            this.layout(this.left, this.top, this.right, this.bottom)
        }
    }

    override fun setUiState(uiState: VideoCarouselViewState) {
        // Loading, Failed and Success each show one of placeholder, error panel and list and hide
        // the other two; before injection the error panel is left as is.
        binding.loadingView.root.visibility = if (uiState is VideoCarouselViewState.Loading) VISIBLE else GONE
        setErrorState(uiState is VideoCarouselViewState.Failed)
        binding.rvVideoCarousel.visibility = if (uiState is VideoCarouselViewState.Success) VISIBLE else View.GONE

        // Only Success replaces the adapter's list; other states keep the last list, hidden.
        if (uiState is VideoCarouselViewState.Success) {
            videoCarouselAdapter.submitList(uiState.items)
        }
    }
}
