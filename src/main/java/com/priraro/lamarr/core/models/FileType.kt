/*
 * Closed set of file kinds: audio, or one of three image kinds grouped under Image, so a match on
 * Image covers all three at once.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class FileType : Parcelable {
    @Parcelize
    object Audio : FileType()

    sealed class Image : FileType() {
        @Parcelize
        object Cover : Image()

        @Parcelize
        object Main : Image()

        @Parcelize
        object Promo : Image()
    }
}
