/*
 * Base exception that carries an error code, optional info and a message. getErrorCode renders the
 * code through code(), and subclasses may override it. wrapFeatureError packages this exception
 * into a DisplayError under a content type.
 */
package sdk.error

import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import app.error.ErrorInfo

open class SdkBaseException : Exception{
    private val errorCode: ErrorCode;
    val info: ErrorInfo?;
    final override val message:String?;

    constructor(errorCode: ErrorCode, message: String? = null, cause: Throwable? = null, info: ErrorInfo? = null) : super(message, cause){
        this.errorCode = errorCode;
        this.info = info;
        this.message = message;
    }

    open fun getErrorCode():String{
        return errorCode.code();
    }

    fun wrapFeatureError(featureErrorCode: ContentType): DisplayError{
        return DisplayError(featureErrorCode, this);
    }
}
