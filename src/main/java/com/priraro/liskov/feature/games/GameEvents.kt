/*
 * Carries out the game view model's one-off events on its screen: back leaves it, a page address
 * loads in the game's web view, a share opens the share sheet, a link opens outside the app.
 */
package com.priraro.liskov.feature.games

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import app.games.ui.LoadUrlEvent
import app.games.ui.NavigateBackAction
import app.games.ui.NavigationEventBase
import app.games.ui.OpenUrlEvent
import app.games.ui.ShareGameEvent
import app.logging.Logger3
import com.priraro.lamarr.R

internal fun GameFragment.handleGameEvent(event: NavigationEventBase, webView: WebView) {
    when (event) {
        is NavigateBackAction -> findNavController().navigateUp()
        is LoadUrlEvent -> webView.loadUrl(event.url)
        is ShareGameEvent -> {
            // The title is the subject and the chooser's heading; the text joins title and address.
            val text = requireContext().getString(R.string.article_detail_share_link_format, event.title, event.url)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, event.title)
                .putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, event.title))
        }
        is OpenUrlEvent -> {
            // No app for the address: logged, the tap does nothing.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            } catch (e: Exception) {
                Logger3.logger.error(e)
            }
        }
    }
}
