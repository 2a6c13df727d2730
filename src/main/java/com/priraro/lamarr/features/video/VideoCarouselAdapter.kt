/*
 * Shows videos as carousel cards that carry a poster, a formatted duration and a play icon that
 * appears only for positive durations. ListAdapter diffs each submitted list, treating videos with
 * the same id as the same card and rebinding a card only when the videos differ by equality. Each
 * holder receives the adapter's item count at the moment it is created and uses it in the poster's
 * accessibility text.
 */
package com.priraro.lamarr.features.video

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.priraro.lamarr.R
import com.priraro.lamarr.commons.extensions.asDurationFormat
import com.priraro.lamarr.commons.extensions.asMinSec
import com.priraro.lamarr.commons.extensions.getDurationString
import com.priraro.lamarr.core.models.Video
import com.priraro.lamarr.databinding.VideoCarouselItemBinding

/**
 * Video cards whose click reports the card's current adapter position.
 */
class VideoCarouselAdapter(
    private val durationTypeface: Typeface,
    private val cardClickListener: (position: Int) -> Unit
) :
    ListAdapter<Video, VideoCarouselAdapter.VideoCarouselViewHolder>(VideoCarouselAdapter.VideoCarouselItemDiffCallback()) {

    override fun onBindViewHolder(holder: VideoCarouselViewHolder, position: Int) {
        holder.onBind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCarouselViewHolder {
        // itemCount is read once here when the holder is created, not again on each bind.
        return VideoCarouselViewHolder(
            VideoCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemCount,
            durationTypeface,
            cardClickListener
        )
    }

    class VideoCarouselViewHolder(
        private val binding: VideoCarouselItemBinding,
        private val totalCount: Int,
        private val durationTypeface: Typeface,
        private val cardClickListener: (position: Int) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private var video: Video? = null
        private var position: Int = -1

        init {
            // The listener is set once per holder and reads adapterPosition at tap time, so it
            // reports where the card currently sits even after items have moved since the last
            // bind.
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                // Taps are ignored before the first bind, and also while the holder has no adapter
                // position, as during a removal.
                if (video != null && currentPosition != RecyclerView.NO_POSITION) {
                    cardClickListener.invoke(currentPosition)
                }
            }
        }

        fun onBind(video: Video, position: Int) {
            this.video = video
            this.position = position

            // A duration of zero or less hides the play icon.
            if (video.duration <= 0) {
                binding.ivPlay.isVisible = false
            } else {
                binding.ivPlay.isVisible = true
            }

            binding.tvVideoDuration.apply {
                text = video.duration.asDurationFormat()
                this.setTypeface(durationTypeface, Typeface.NORMAL)
            }

            // The spoken duration joins the two parts of the pair with a space.
            val durationString = video.duration.asMinSec().getDurationString()
            binding.tvVideoDuration.contentDescription = "${durationString.first} ${durationString.second}"

            // The portrait placeholder is shown while the poster loads and stays if loading fails,
            // and the image is scaled to fill the view.
            binding.ivVideoImage.load(video.poster) {
                placeholder(R.drawable.image_placeholder_portrait)
                error(R.drawable.image_placeholder_portrait)
                scale(Scale.FILL)
            }

            // The position is reported one-based: the first card of five is described as 1 of 5.
            binding.ivVideoImage.contentDescription = binding.root.context
                .getString(R.string.accessibility_video_description, position + 1, totalCount, video.description)

        }
    }

    class VideoCarouselItemDiffCallback : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(
            oldItem: Video,
            newItem: Video
        ): Boolean = oldItem.id == newItem.id

        /**
         * Content equality depends on Video's equals, and any difference triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean =
            oldItem == newItem

    }
}
