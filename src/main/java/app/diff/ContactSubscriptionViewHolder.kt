/*
 * Binds a DescriptionItem's title and description to the title and body views; any other DiffItem
 * fails the cast.
 */
package app.diff

import android.view.View
import app.shared.setTextOrHide
import app.tts.TtsViewHolder

class ContactSubscriptionViewHolder(view: View) : TtsViewHolder(view) {
    override fun bind(item: DiffItem) {
        item as DescriptionItem
        titleView.setTextOrHide(item.title)
        bodyView.setTextOrHide(item.description)
    }
}
