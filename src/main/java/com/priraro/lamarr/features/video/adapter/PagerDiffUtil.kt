package com.priraro.lamarr.features.video.adapter

import androidx.recyclerview.widget.DiffUtil
import com.priraro.lamarr.core.models.Video

/**
 * Diff callback that checks if the data has changed in the video list.
 */
open class PagerDiffUtil : DiffUtil.ItemCallback<Video>() {

    /**
     * Returns whether two items represent the same Video.
     */
    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Returns whether the contents of two given items are the same.
     */
    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem == newItem
    }
}
