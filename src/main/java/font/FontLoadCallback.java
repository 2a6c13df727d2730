/*
 * Receives the outcome of an asynchronous typeface load and forwards it in one of two ways, fixed
 * by the constructor. Kind 0 resumes a suspended ResumableContinuation with either the typeface or
 * an IllegalStateException. Kind 1 records the result on a TextStyleHolder and then notifies a
 * FileUtils listener.
 */
package font;

import android.graphics.Typeface;

import callback.TypefaceCallback;
import coroutines.ResumableContinuation;
import app.error2.FileUtils;
import app.result.ResultUtils;
import text.TextStyleHolder;

import kotlin.Result$Companion;

public final class FontLoadCallback extends TypefaceCallback {
    /**
     * Holds an ActionRunnable for kind 0, used only in the error message, or the TextStyleHolder
     * to update for kind 1.
     */
    public final Object fontRequest;
    public final int kind;
    public final Object target;

    public FontLoadCallback(ResumableContinuation continuation, ActionRunnable actionRunnable) {
        super();
        this.kind = 0;
        this.target = continuation;
        this.fontRequest = actionRunnable;
    }

    @Override // callback.TypefaceCallback
    public final void onFailed(int i) {
        switch (this.kind) {
            // The exception message names the request and the numeric reason code passed in.
            case 0:
                ((ResumableContinuation) this.target).resumeWithError(new IllegalStateException("Unable to load font " + ((ActionRunnable) this.fontRequest) + " (reason=" + i + ')'));
                break;
            // loaded is set even on failure, so it means the attempt finished, not that a typeface
            // exists.
            default:
                ((TextStyleHolder) this.fontRequest).loaded = true;
                ((FileUtils) this.target).notifyFailed(i);
                break;
        }
    }

    @Override // callback.TypefaceCallback
    public final void onLoaded(Typeface typeface) {
        int i = this.kind;
        Object targetObject = this.target;
        switch (i) {
            case 0:
                ResumableContinuation continuation = (ResumableContinuation) targetObject;
                Result$Companion companion = ResultUtils.companion;
                continuation.resumeWith(typeface);
                break;
            default:
                Object obj = this.fontRequest;
                TextStyleHolder textStyleHolder = (TextStyleHolder) obj;
                // The derived typeface is stored before loaded turns true and before notifyLoaded
                // runs, so the listener sees the finished holder.
                textStyleHolder.typeface = Typeface.create(typeface, textStyleHolder.weight);
                textStyleHolder.loaded = true;
                FileUtils fileUtils = (FileUtils) targetObject;
                Typeface typeface2 = textStyleHolder.typeface;
                fileUtils.notifyLoaded(typeface2, false);
                break;
        }
    }

    public FontLoadCallback(TextStyleHolder textStyleHolder, FileUtils fileUtils) {
        super();
        this.kind = 1;
        this.fontRequest = textStyleHolder;
        this.target = fileUtils;
    }
}
