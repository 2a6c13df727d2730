/*
 * Shows a SectionItem's title in the title view and its subtitle in the body view.
 */
package app.diff

import android.view.View
import app.shared.setTextOrHide
import app.tts.TtsViewHolder

class SectionItemViewHolder(view: View) : TtsViewHolder(view) {
    override fun bind(item: DiffItem) {
        item as SectionItem
        titleView.setTextOrHide(item.title)
        bodyView.setTextOrHide(item.subtitle)
    }
}
