/*
 * Bridges ImageBodyPart and a flat JSON shape for Moshi. Reading first decodes ImageBodyPartJson
 * through its own adapter, then resolves the credit type and builds the model. Writing copies the
 * fields back into that same shape.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

object ImageBodyPartMoshiAdapter {
    @FromJson
    fun fromJson(json: ImageBodyPartJson): ImageBodyPart {
        // Precedence: an explicit imageCreditType wins; otherwise the imageType string is parsed;
        // if neither gives a value, the default is used. For example, imageCreditType absent with
        // imageType present yields the parsed value.
        val creditType = json.imageCreditType
            ?: json.imageType?.let { imageType -> ImageCreditType.entries.firstOrNull { it.value.equals(imageType, ignoreCase = true) } }
            ?: ImageCreditType.DEFAULT

        return ImageBodyPart(
            type = json.type,
            url = json.url,
            credit = json.credit,
            width = json.width,
            height = json.height,
            ratio = json.ratio,
            mode = json.mode,
            source = json.source,
            imageCreditType = creditType,
            caption = json.caption
        )
    }

    @ToJson
    fun toJson(imageBodyPart: ImageBodyPart): ImageBodyPartJson {
        return ImageBodyPartJson(
            type = imageBodyPart.type,
            url = imageBodyPart.url,
            credit = imageBodyPart.credit,
            width = imageBodyPart.width,
            height = imageBodyPart.height,
            ratio = imageBodyPart.ratio,
            mode = imageBodyPart.mode,
            source = imageBodyPart.source,
            imageType = null,
            imageCreditType = imageBodyPart.imageCreditType,
            caption = imageBodyPart.caption
        )
    }

    @JsonClass(
        generateAdapter = true
    )
    /**
     * imageType and imageCreditType default to null so the JSON may omit them; caption is nullable
     * but has no default, so its absence is handled only by the adapter leaving it null.
     */
    data class ImageBodyPartJson(
        val type: String,
        val url: String,
        val credit: String,
        val width: Int,
        val height: Int,
        val ratio: Float,
        val mode: String,
        val source: String,
        val imageType: String? = null,
        val imageCreditType: ImageCreditType? = null,
        val caption: TextBodyPart?,
    )
}
