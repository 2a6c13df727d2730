/*
 * Numeric SDK exception whose error string depends on the constructor used: the full constructor
 * sets kind 0, and the short one sets kind 1.
 */
package sdk.error

import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.ErrorKind

class SdkException :SdkBaseException {
        val kind:Int;
        val code: Int;

        constructor(errorCode: Int, cause: Throwable? , info: ErrorInfo? , message: String):super(ErrorKind.SDK, message, cause,info) {
        kind = 0;
        code = errorCode;
    }

        constructor(errorCode: Int):super(ErrorCategory.GENERIC_ERROR){
                kind = 1;
                code = errorCode;
        }
    override fun getErrorCode():String{
                  return when (kind) { 
                        // Kind 0 returns only the number, so code 7 gives "7". Kind 1 returns the
                        // base code, a dash, then 7.
                        0 -> { code.toString() } else -> { super.getErrorCode() + "-" + code } }

    }
}
