/*
 * Accepts only media-store URIs. For each one, it builds load data keyed by a UriKey whose fetcher
 * is an ActionCallback. That callback holds the URI loader, the file loader, the URI, the
 * requested size, the options and the expected data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import app.util2.SharedHelpers;

import app.options.Options;

import app.resources2.CarouselCollectionItems;
import app.resources2.CollectionAdapter;
import app.resources2.ChapterBodyItemsKt;
import app.uri.UriKey;

public final class UriLoaderPair<DataT> implements ChapterBodyItemsKt<Uri, DataT> {
    public final Context context;
    public final Class<DataT> dataClass;
    public final ChapterBodyItemsKt<CarouselCollectionItems, DataT> fileLoader;
    public final ChapterBodyItemsKt<Uri, DataT> uriLoader;

    public UriLoaderPair(Context context, ChapterBodyItemsKt<Uri, DataT> uriLoader, ChapterBodyItemsKt<CarouselCollectionItems, DataT> fileLoader, Class<DataT> cls) {
        // Only the application context is kept, so the loader does not hold on to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.dataClass = cls;
    }

    @Override // app.resources2.ChapterBodyItemsKt
    public boolean canHandle(Uri uri) {
        // Other URIs are rejected here, so buildLoadData is meant for media-store URIs.
        return SharedHelpers.isMediaStoreUri(uri);
    }

    @Override // app.resources2.ChapterBodyItemsKt
    public CollectionAdapter<DataT> buildLoadData(Uri uri, int width, int height, Options options) {
        UriKey key = new UriKey(uri);
        // static field read; the value is not used
        Object sharedState = ActionCallback.SHARED_STATE;
        return new CollectionAdapter<>(key, new ActionCallback(this.context, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
    }
}
