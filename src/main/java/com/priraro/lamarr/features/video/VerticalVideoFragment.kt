/*
 * Hosts a vertical pager of videos inside a dialog fragment, sends play/pause and mute taps to a
 * view model as actions, and renders that view model's state, progress and event flows. In
 * onCreate, dependencies are injected, the view model is registered as a lifecycle observer and
 * the adapter is created. In onViewCreated, listeners are set, the adapter is attached, three flow
 * collectors are started and state-aware accessibility delegates are installed on the two control
 * buttons. The keep-screen-on window flag follows the loading and playing states and is cleared in
 * onDestroy.
 */
package com.priraro.lamarr.features.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.accessibility.AccessibilityEvent
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.priraro.lamarr.BaseApplication
import com.priraro.lamarr.R
import com.priraro.lamarr.commons.StateAccessibilityDelegate
import com.priraro.lamarr.commons.extensions.asDurationFormat
import com.priraro.lamarr.core.di.viewmodel.GenericSavedStateViewModelFactory
import com.priraro.lamarr.databinding.FragmentVerticalVideoScreenBinding
import com.priraro.lamarr.features.video.adapter.VideoItemAdapter
import com.priraro.lamarr.features.video.state.VerticalVideoUiAction
import com.priraro.lamarr.features.video.state.VerticalVideoUiEvent
import com.priraro.lamarr.features.video.state.VerticalVideoUiState
import com.priraro.lamarr.features.video.viewmodel.VerticalVideoViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest

/**
 * A [Fragment] included inside [VerticalVideoDialogFragment]
 * that shows a vertical pager of videos with playback controls
 */
class VerticalVideoFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which clears it.
     */
    private var _binding: FragmentVerticalVideoScreenBinding? = null
    /**
     * Reading this outside the view's lifetime throws a NullPointerException through the not-null
     * assertion.
     */
    internal val binding get() = _binding!!

    /**
     * For playback errors, announces a connection or player message through the selected page; for
     * other errors, moves accessibility focus to the error text that the Error branch has just
     * made visible.
     */
    internal fun invokeAccessibilityErrorState(isPlaybackError: Boolean, isNetworkError: Boolean) {
        if (isPlaybackError) {
            val message = getString(
                if (isNetworkError) R.string.vertical_video_accessibility_error_connection
                else R.string.vertical_video_accessibility_error_player
            )
            // If no item is selected, nothing is announced.
            adapter.selectedItem?.announceForAccessibility(message)
        } else {
            binding.errorContainer.errorMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    private fun observePlaybackProgress() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is tied to the view's lifecycle, but collection only runs while the
            // fragment's own lifecycle is at least STARTED.
            viewModel.progressState.flowWithLifecycle(lifecycle).collectLatest {
                binding.layoutPlaybackController.progressText.text = it.position.asDurationFormat()
                binding.layoutPlaybackController.playbackDuration.text = it.duration.asDurationFormat()
            }
        }
    }

    private fun observerUiEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The index from collectIndexed is ignored; each event is handled on its own.
            viewModel.events.flowWithLifecycle(lifecycle).collectIndexed { _, event: VerticalVideoUiEvent ->
                when {
                    event is VerticalVideoUiEvent.ScrollToNextPage -> {
                        // Checks whether the pager can still scroll down, so on the last page the
                        // event is dropped; the target is the event's position, not the current
                        // page plus one.
                        if (binding.pager.canScrollVertically(1))
                            binding.pager.setCurrentItem(event.position, true)
                    }
                    // If the parent is not a VerticalVideoDialogFragment, the safe cast yields
                    // null and nothing is dismissed.
                    event is VerticalVideoUiEvent.Close -> {
                        (parentFragment as? VerticalVideoDialogFragment)?.dismiss()
                    }
                }
            }
        }
    }

    private fun observerUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collectIndexed { _, viewState ->
                when (viewState) {
                    is VerticalVideoUiState.LoadingData -> {
                        // The screen is kept awake while data loads, not only during playback.
                        activity?.window?.addFlags(FLAG_KEEP_SCREEN_ON)
                        binding.shimmerView.root.visibility = View.VISIBLE
                        binding.mainLoadingView.visibility = View.VISIBLE
                        binding.errorContainer.root.visibility = View.GONE

                    }
                    is VerticalVideoUiState.MainState -> {
                        binding.shimmerView.root.visibility = View.GONE
                        binding.mainLoadingView.visibility = View.GONE
                        binding.errorContainer.root.visibility = View.GONE

                        // This cast relies on setupAdapterRv having attached the VideoItemAdapter
                        // before the collectors were started.
                        val adapter = (binding.pager.adapter as VideoItemAdapter)
                        // Videos and the start position are applied only while the adapter is
                        // empty. Later MainState emissions update only the controls, so a changed
                        // video list is not shown. Because the adapter lives as long as the
                        // fragment, a recreated view keeps the existing items and does not jump
                        // back to initPosition.
                        if (adapter.itemCount == 0) {
                            adapter.updateData(viewState.videos)
                            adapter.setCurrentItem(binding.pager, viewState.initPosition)
                        }
                        if (viewState.isPlaying) {
                            activity?.window?.addFlags(FLAG_KEEP_SCREEN_ON)
                        } else {
                            activity?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
                        }
                        binding.layoutPlaybackController.playPauseButton.setImageResource(
                            if (viewState.isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play
                        )
                        binding.layoutPlaybackController.volumeButton.setImageResource(
                            if (viewState.isMuted) R.drawable.ic_video_volume_off else R.drawable.ic_video_volume_on
                        )
                        //update the item accessibility label accordingly
                        val previousIsPlaying =
                            StateAccessibilityDelegate.hasActiveState(binding.layoutPlaybackController.playPauseButton)
                        // The previous state must be read before changeState below overwrites it,
                        // so page info is refreshed only when playing flips, for example from
                        // false to true.
                        if (previousIsPlaying != viewState.isPlaying)
                            adapter.updateAccessibilityPageInfo()
                        //Update the button's accessibility delegate
                        StateAccessibilityDelegate.changeState(binding.layoutPlaybackController.playPauseButton, viewState.isPlaying)
                        //Update the button's accessibility delegate
                        StateAccessibilityDelegate.changeState(binding.layoutPlaybackController.volumeButton, viewState.isMuted)
                    }
                    is VerticalVideoUiState.Error -> {
                        // Only non-playback errors show the full error panel; playback errors are
                        // only announced.
                        if (!viewState.isPlaybackError) {
                            binding.errorContainer.root.visibility = View.VISIBLE
                            binding.errorContainer.errorMessage.text =
                                HtmlCompat.fromHtml(getString(R.string.vertical_video_error_message_player), HtmlCompat.FROM_HTML_MODE_LEGACY)
                            binding.mainLoadingView.visibility = View.GONE
                        }
                        invokeAccessibilityErrorState(viewState.isPlaybackError, viewState.isNetworkError)
                    }
                }
            }
        }
    }

    private fun setupAdapterRv() {
        // Keeps one page on each side of the current page created, so neighbours are ready before
        // a swipe.
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = adapter
        // Registered here and unregistered in onDestroyView, because the adapter and its callback
        // outlive each view instance.
        binding.pager.registerOnPageChangeCallback(adapter.onPageChangeCallback)
    }

    /**
     * Filled by appComponent.inject in onCreate; it must be set before the lazy viewModel is first
     * read.
     */
    @Inject
    internal lateinit var viewModelFactory: VerticalVideoViewModel.Companion.Factory

    /**
     * Created lazily on first access, using this fragment as the saved-state owner and its
     * arguments as defaults.
     */
    private val viewModel: VerticalVideoViewModel by viewModels {
        GenericSavedStateViewModelFactory(viewModelFactory, this, arguments)
    }

    /**
     * Created once per fragment in onCreate and reattached to each new pager.
     */
    private lateinit var adapter: VideoItemAdapter

    /**
     * Injection must come before lifecycle.addObserver(viewModel), because that first access
     * builds the view model from the lateinit factory and would throw if it were unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireContext().applicationContext as BaseApplication).appComponent.inject(this)
        lifecycle.addObserver(viewModel)
        adapter = VideoItemAdapter(viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerticalVideoScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the flag so the host window does not stay awake after this fragment is gone.
     */
    override fun onDestroy() {
        activity?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Detaches the dismiss callback, the page callback and the adapter before dropping the
     * binding, so the discarded view is no longer connected to the long-lived adapter or to this
     * fragment.
     */
    override fun onDestroyView() {
        binding.root.setDismissCallback(null)
        binding.pager.unregisterOnPageChangeCallback(adapter.onPageChangeCallback)
        binding.pager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dragging the root view to dismiss triggers the parent's slide-up dismissal instead of a
        // plain dismiss.
        binding.root.setDismissCallback {
            (parentFragment as? VerticalVideoDialogFragment)?.slideUpDismiss()
        }
        binding.layoutPlaybackController.playPauseButton.setOnClickListener {
            viewModel.emitAction(VerticalVideoUiAction.PlayOrPausePlayback)
        }
        binding.layoutPlaybackController.volumeButton.setOnClickListener {
            viewModel.emitAction(VerticalVideoUiAction.MuteOrUnMute)
        }
        binding.buttonClose.setOnClickListener {
            (parentFragment as? VerticalVideoDialogFragment)?.dismiss()
        }
        // Closing the error panel only hides it; no action is sent to the view model.
        binding.errorContainer.buttonCloseError.setOnClickListener {
            binding.errorContainer.root.visibility = View.GONE
        }
        // The adapter must be attached before the state collector starts, because the MainState
        // branch casts the pager's adapter.
        setupAdapterRv()
        observerUiState()
        observePlaybackProgress()
        observerUiEvent()
        //Set the button's accessibility delegate
        ViewCompat.setAccessibilityDelegate(
            binding.layoutPlaybackController.volumeButton, StateAccessibilityDelegate(
                resources.getString(R.string.vertical_video_accessibility_button_unmute),
                resources.getString(R.string.vertical_video_accessibility_button_mute)
            )
        )
        //Set the button's accessibility delegate
        ViewCompat.setAccessibilityDelegate(
            binding.layoutPlaybackController.playPauseButton, StateAccessibilityDelegate(
                resources.getString(R.string.vertical_video_accessibility_button_pause),
                resources.getString(R.string.vertical_video_accessibility_button_play),
                true
            )
        )
    }
}
