package app.playerui

import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.ErrorType
import sdk.error.SdkBaseException as ApiErrorException

internal class HttpErrorException : ApiErrorException {
  val errorCode: Int

  // True when created from an SDK error, false for WebView errors.
  val isSdkError: Boolean

  constructor(errorCode: Int, cause: Throwable?, details: ErrorInfo?, message: String) :
    super(ErrorCategory.SDK, message = message, cause = cause, info = details) {
    isSdkError = true
    this.errorCode = errorCode
  }

  /**
   * For WebView failures, where code is a WebViewClient error code.
   */
  constructor(code: Int) : super(ErrorType.GENERIC_ERROR) {
    isSdkError = false
    errorCode = code
  }

  /**
   * @return The raw error code for SDK errors, otherwise the error type's code followed by the WebView error code.
   */
  override fun getErrorCode(): String = if (isSdkError) errorCode.toString() else "${super.getErrorCode()}-$errorCode"
}
