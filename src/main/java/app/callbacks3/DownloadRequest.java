package app.callbacks3;

import app.ui.ConstraintHelper;

/**
 * Holds a URL string together with a callback, a helper
 * and a state integer.
 */
public final class DownloadRequest {

    public final String url;

    /**
     * Only url is final; callback, state and helper may be reassigned after construction.
     */
    public BooleanCallback callback;

    public int state;

    public ConstraintHelper constraintHelper;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
