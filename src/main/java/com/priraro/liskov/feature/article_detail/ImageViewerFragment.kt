/*
 * Shows one image full screen (an article's image, the weekly edition's cover): the image's URL
 * comes as the "image_url" argument, and closing the viewer (its close button or a drag on the
 * unzoomed image) pops it off the back stack of the graph that opened it.
 */
package com.priraro.liskov.feature.article_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import app.imageviewer.ImageViewer
import app.ui.theme.LiskovTheme

class ImageViewerFragment : BaseComposeFragment(30) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageUrl = arguments?.getString("image_url")
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    ImageViewer(imageUrl, { findNavController().popBackStack() })
                }
            }
        }
    }
}
