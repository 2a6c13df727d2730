/*
 * Rebuilds a cached asset from a parcel by reading a metadata JSON string and then a file path. It
 * returns null when the path is absent or the file cannot be confirmed on disk.
 */
package app.asset

import android.os.Parcel
import android.os.Parcelable
import app.events.EventSender
import app.files.AssetFileManager
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.io.File

/**
 * Creates [CachedAsset] instances.
 */
class CachedAssetCreator : Parcelable.Creator<MediaSource> {
    override fun createFromParcel(parcel: Parcel): MediaSource? {
        // Fields are read in this order, so the writing side must put the metadata before the
        // path.
        val metadataJson: String? = parcel.readString()
        val metadata = try {
            JsonValue.parse(metadataJson).asMap()
        } catch (e: JsonException) {
            UALog.e(e, CacheErrorMessage.restoreParcelFailed)
            EventSender.emptyJsonMap()
        }!!

        val path: String? = parcel.readString()
        return if (path != null) {
            val file = File(path)

            try {
                if (!file.exists()) {
                    UALog.e { "Failed to restore cached asset from parcel! Missing asset file at path: $path" }
                    return null
                }
            } catch (e: Exception) {
                UALog.e(e) { "Failed to restore cached asset from parcel! Unable to verify asset file exists at path: $path" }
                return null
            }

            val fileManager = AssetFileManager(UAirship.getApplicationContext())
            val asset = CachedAsset(file, fileManager).apply {
                // The parsed entries are copied into the new asset's own metadata map.
                this.metadata.putAll(metadata.map)
            }

            return asset
        } else {
            null
        }
    }

    override fun newArray(size: Int): Array<MediaSource?> {
        return arrayOfNulls(size)
    }
}
