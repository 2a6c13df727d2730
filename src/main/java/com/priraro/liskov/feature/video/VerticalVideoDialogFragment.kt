/*
 * Shows vertical video in a transparent, edge-to-edge dialog. onCreateView inflates the layout and
 * pads it by the system-bar insets. onViewCreated adds the player as a child fragment, passing it
 * this dialog's arguments. When the dialog is dismissed, the parent fragment manager receives a
 * "video_player_closed" result that carries the deep-link flag.
 */
package com.priraro.liskov.feature.video

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.priraro.lamarr.R
import dagger.hilt.android.AndroidEntryPoint
import app.video.ui.VerticalVideoPlayerFragment
import app.fragment.dispatch.BaseDialogFragment as BaseFragment

// Hilt dialog hosting vertical video playback.
@AndroidEntryPoint
class VerticalVideoDialogFragment : BaseFragment() {

    override fun getTheme(): Int = R.style.VerticalVideoTheme

    override val fragmentName: String
        get() = "com.priraro.liskov.feature.video.VerticalVideoDialogFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Clears the window background so only the inflated layout shows; with no dialog, the ?.
        // chain skips this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.fragment_vertical_video_dialog, container, false)

        // Let the content draw behind the system bars
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above, the decor stops fitting system windows, so the layout is
                // sized to the full screen and the bar areas come from the insets listener.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            } else {
                // Older releases get the edge-to-edge layout through the legacy systemUiVisibility
                // flags instead.
                @Suppress("DEPRECATION")
                dialog?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            }
        }

        // Apply insets to the view inflated from XML
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Pads by the system-bar insets so controls stay clear of the bars; a 63px top inset,
            // for example, becomes 63px of top padding.
            v.updatePadding(
                left = systemBarsInsets.left,
                top = systemBarsInsets.top,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            windowInsets
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val fragment = VerticalVideoPlayerFragment().apply {
            // The player reads the same inputs this dialog was created with.
            arguments = this@VerticalVideoDialogFragment.arguments
        }

        // The transaction is on the back stack under the class's simple name, so back navigation
        // can pop the player within the child manager.
        childFragmentManager.beginTransaction()
            .add(R.id.container, fragment, VerticalVideoPlayerFragment::class.java.simpleName)
            .addToBackStack(VerticalVideoPlayerFragment::class.java.simpleName)
            .commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A missing arguments bundle or a missing key both give false.
        val isDeepLink = arguments?.getBoolean("is_deep_link", false) ?: false
        val params = Bundle().apply {
            putBoolean("is_deep_link", isDeepLink)
        }
        // A listener registered on the parent manager under this key receives the flag.
        parentFragmentManager.setFragmentResult("video_player_closed", params)
    }
}
