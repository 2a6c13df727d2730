/*
 * Contract for a receiver of a loaded image: it is told when a load starts, fails, is cleared or
 * succeeds, it holds the request it belongs to, and it registers callbacks for when a size is
 * ready.
 */
package drawable.target;

import android.graphics.drawable.Drawable;
import app.core7.LifecycleListener;
import image.request.Request2;
import image.request.SizeReadyCallback;
import image.transition.TransitionAdapter;

public interface DrawableTarget extends LifecycleListener {
    void addSizeCallback(SizeReadyCallback sizeReadyCallback);

    Request2 getRequest();

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj, TransitionAdapter transitionAdapter);

    void removeSizeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(Request2 request);
}
