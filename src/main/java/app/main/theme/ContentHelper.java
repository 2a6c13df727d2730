/*
 * Static pass-through helpers for building ContentInfo and ScrollCaptureTarget objects; each
 * forwards its arguments unchanged to the matching platform constructor or builder setter.
 */
package app.main.theme;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class ContentHelper
{
    /**
     * Starts a builder for the given clip and source; callers then apply the setters below before
     * building.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int sourceId)
    {
        return new ContentInfo.Builder(clipData,sourceId);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(
            AndroidComposeView view,
            Rect rect,
            Point point,
            ScrollCaptureCallback callback
    )
    {
        // The view, rect, point and callback are passed as given; none is checked here.
        return new ScrollCaptureTarget(view,rect,point,callback);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags)
    {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri)
    {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle)
    {
        builder.setExtras(bundle);
    }

}
