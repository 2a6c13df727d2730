/*
 * Describes an episode by its id and its files, parcelable between Android components.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Episode(
    val id: String,
    val files: List<File>
) : Parcelable
