/*
 * Runs one text-toolbar item by kind. Each kind first calls copyText to run the copy callback and
 * take the clipboard text, then builds an intent for define, share, web search or translate and
 * starts it. Translate falls back to opening a web address when no activity handles the translate
 * intent.
 */
package ui.texttoolbar

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging4.SubscriberRegistry
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.findActivity
import com.priraro.lamarr.R

class ToolbarAction(
    private val toolbar: AndroidTextToolbar,
    private val callback: (() -> Unit)?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 2 are matched by value; any other value, including the 3 that showMenu
        // passes, is handled as translate.
        when (kind) {
            0 -> { // define
                val text = toolbar.copyText(callback)
                val intent = Intent(Intent.ACTION_DEFINE).putExtra(Intent.EXTRA_TEXT, text)
                toolbar.startIntent(intent)
            }
            1 -> { // share
                val text = toolbar.copyText(callback)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                // Unlike the other kinds, this starts directly from toolbar.context and wraps the
                // send intent in a chooser titled with the copied text.
                toolbar.context.startActivity(Intent.createChooser(intent, text))
            }
            2 -> { // web_search
                val searchText = toolbar.copyText(callback)
                val intent =
                    Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, searchText)
                toolbar.startIntent(intent)
            }
            else -> { // translate
                val text: AnnotatedString? = toolbar.copyText(callback)
                val context: Context = toolbar.context

                try {
                    val translateIntent =
                        Intent(Intent.ACTION_TRANSLATE).putExtra(Intent.EXTRA_TEXT, text)
                    // If findActivity returns null, nothing starts and the fallback is not
                    // reached.
                    context.findActivity()?.startActivity(translateIntent)
                } catch (activityNotFound: ActivityNotFoundException) {
                    SubscriberRegistry.logger.d("Activity for translate not found $activityNotFound")
                    // fall back to the translate web page
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // The address is the string resource followed by the URL-encoded text, so
                        // "hello world" appends "hello%20world".
                        data = Uri.parse(
                            "${context.getText(R.string.select_text_toolbar_translate)}${Uri.encode(
                                text?.text
                            )}"
                        )
                    }
                    context.let { ctx ->
                        ctx.findActivity()?.startActivity(intent)
                    }
                }
            }
        }
    }
}
