/*
 * Holds a VideoItemView, hands it to BaseViewHolder and keeps it public as view.
 */
package app.video

import app.dispatch8.BaseViewHolder

class VideoViewHolder(
    val view: VideoItemView
) : BaseViewHolder(view)
