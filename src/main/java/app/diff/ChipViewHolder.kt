/*
 * Shows a SectionBreakItem's title in the chip found in the item view; binding any other DiffItem
 * fails the cast.
 */
package app.diff

import android.view.View
import com.priraro.lamarr.R
import com.google.android.material.chip.Chip
import app.tts.TtsItemViewHolder

class ChipViewHolder(itemView: View): TtsItemViewHolder(itemView) {
    val chip: Chip = itemView.findViewById(R.id.ua_pref_chip)

    override fun bind(item: DiffItem) {
        item as SectionBreakItem
        chip.text = item.title
    }
}
