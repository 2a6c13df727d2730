/*
 * A clickable text span that opens its url through an ACTION_VIEW intent when clicked. A null
 * underline means no underline, and a null color keeps the paint's current color.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val color: Int?,
    private val url: String,
    private val underline: Boolean?
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline ?: false
        ds.color = color ?: ds.color
    }

    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        view.context.startActivity(intent, null)
    }
}
