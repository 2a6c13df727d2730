package app.errorreporting

import com.welredor.android.internal.errorreporting.db.model.HostApp
import app.media.callback.Platform
import java.util.Date

/**
 * Entity storing information about a reported error.
 *
 * @param id entity id
 * @param platform error source platform
 * @param sdkVersion version of the SDK which reported the error
 * @param qlRuntimeVersion version of the qlruntime
 * @param welredorJavascriptVersion version of welredor javascript
 * @param timeStamp date when error reported
 * @param userId user identifier
 * @param errorMessage error message
 * @param stackTrace error stack trace
 * @param additionDetails additional details
 * @param hostApp information about app which reported the error
 * @param device information about device which reported the error
 * @param isPublished whether this error has been published
 */
data class ErrorEntity(
  val id: Long,
  val platform: Platform,
  val sdkVersion: String,
  val qlRuntimeVersion: String?,
  val welredorJavascriptVersion: String?,
  val timeStamp: Date,
  val userId: String?,
  val errorMessage: String?,
  val stackTrace: String?,
  val additionDetails: String?,
  val hostApp: HostApp?,
  val device: String?,
  val isPublished: Boolean
) {

  /**
   * Lists every constructor property in declaration order. A new property must be added here too,
   * or it will be left out of the string.
   */
  override fun toString(): String {
    // Null fields print as the text "null". User id, message and full stack trace are all included
    // verbatim.
    return "ErrorEntity(" +
      "id=$id, " +
      "platform=$platform, " +
      "sdkVersion=$sdkVersion, " +
      "qlRuntimeVersion=$qlRuntimeVersion, " +
      "welredorJavascriptVersion=$welredorJavascriptVersion, " +
      "timeStamp=$timeStamp, " +
      "userId=$userId, " +
      "errorMessage=$errorMessage, " +
      "stackTrace=$stackTrace, " +
      "additionDetails=$additionDetails, " +
      "hostApp=$hostApp, " +
      "device=$device, " +
      "isPublished=$isPublished" +
      ")"
  }

}
