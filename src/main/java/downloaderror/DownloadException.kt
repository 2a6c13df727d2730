package downloaderror

import app.error3.ErrorCode2

/** A download step that failed, under its [errorCode], with what failed as its cause. */
class DownloadException(val errorCode: ErrorCode2, cause: Throwable?) : Exception(errorCode.name, cause)
