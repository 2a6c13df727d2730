package app.result;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Result's box and its static helpers as the decompiled Java callers use them, which cannot
 * construct or read kotlin.Result themselves. A finished suspend call returns its value wrapped
 * in a ResultUtils; a failed one holds the standard library's failure (kotlin.Result.Failure), so
 * values made by kotlin.runCatching or ResultKt.createFailure read the same here.
 */
public final class ResultUtils {
    public static final Result.Companion companion = Result.Companion;
    public static final Result.Companion Companion = Result.Companion;
    public static final Result.Companion COMPANION = Result.Companion;

    /** The plain value, or a kotlin.Result.Failure holding the exception. */
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /** The exception a failed result holds, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }

    /** The text kotlin.Result's toString gives: "Success(value)", or "Failure(exception)" for a failure. */
    public static String format(Object result) {
        return result instanceof Result.Failure ? result.toString() : "Success(" + result + ")";
    }

    /** A failed result holding the exception, as kotlin.Result stores it. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
