/*
 * Hosts the video playback settings screen, written in Compose, inside a fragment. The route
 * receives the fragment-scoped view model and a back-navigation callback, and it renders inside
 * the app theme.
 */
package com.priraro.liskov.feature.settings.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.LiskovTheme
import settings.video.VideoPlaybackSettingsRoute
import settings.video.VideoPlaybackSettingsViewModel

@AndroidEntryPoint
class VideoPlaybackSettingsFragment : Hilt_VideoPlaybackSettingsFragment() {
    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * only when the fragment is removed.
     */
    private val viewModel: VideoPlaybackSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree lifecycle, so it is released when the
            // view is destroyed even if the fragment instance stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // popBackStack is passed as a method reference, so the route can navigate back without
            // depending on the navigation controller.
            setContent { LiskovTheme { VideoPlaybackSettingsRoute(viewModel, findNavController()::popBackStack) } }
        }
    }

    override fun getScreenName(): String {
        // Returns a fixed, fully qualified name rather than deriving it from the class, so
        // renaming the class leaves this value unchanged.
        return "com.priraro.liskov.feature.settings.video.VideoPlaybackSettingsFragment"
    }
}
