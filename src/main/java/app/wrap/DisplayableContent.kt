/*
 * Base for displayable content that writes itself to a parcel as one JSON string holding its
 * display type and its own JSON value. It also exposes the CREATOR field that Parcelable requires.
 */
package app.wrap

import android.os.Parcel
import android.os.Parcelable
import com.urbanairship.UALog
import json.Displayable
import com.urbanairship.json.JsonException
import jsonutil.EventSender

abstract class DisplayableContent : Displayable, Parcelable {
  abstract val displayType: ArticleFragment

  abstract fun isDismissible(): Boolean

  open fun shouldDisplay(): Boolean = false

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(
    destination: Parcel,
    flags: Int,
  ) {
    try {
      destination.writeString(
        EventSender.jsonMapOf(
            "display_type" to displayType,
            "content" to toJsonValue(),
          ).toJsonString(false),
      )
    } catch (e: JsonException) {
      UALog.e(e, ArticleCardTitles.INSTANCE)
    }
  }

  companion object {
    @JvmField val CREATOR: ContentCreatorHelper = ContentCreatorHelper()
  }
}
