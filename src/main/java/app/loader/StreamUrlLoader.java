/*
 * Turns a CarouselCollectionItems URL into load data whose fetcher is an l_2 stream source with a
 * timeout read from the options. When a loader is supplied, the URL first passes through that
 * loader's cache. A pooled key looks up an earlier entry, and the key goes back to the shared
 * pool. On a hit, the cached URL replaces the incoming one. On a miss, the incoming URL is stored.
 * canHandle accepts every input.
 */
package app.loader;

import app.dispatch2.TaskDispatcher2;

import app.options.Option;
import app.options.Options;

import com.bumptech.glide.load.data.l_2;
import com.google.android.gms.internal.ads.ra;

import app.resources2.CarouselCollectionItems;
import app.resources2.AggregateMetrics;
import app.resources2.AppComponent;
import app.resources2.CollectionAdapter;
import app.resources2.ChapterBodyItemsKt;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class StreamUrlLoader implements ChapterBodyItemsKt<CarouselCollectionItems, InputStream> {
    public static final Option<Integer> TIMEOUT_OPTION = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final TaskDispatcher2<CarouselCollectionItems, CarouselCollectionItems> loader;

    public StreamUrlLoader(TaskDispatcher2<CarouselCollectionItems, CarouselCollectionItems> loader) {
        this.loader = loader;
    }

    @Override // app.resources2.ChapterBodyItemsKt
    public boolean canHandle(CarouselCollectionItems url) {
        return true;
    }

    @Override // app.resources2.ChapterBodyItemsKt
    public CollectionAdapter<InputStream> buildLoadData(CarouselCollectionItems url, int width, int height, Options options) {
        CarouselCollectionItems resolved = url;
        // With a null loader, the URL goes to the fetcher unchanged and no cache is touched.
        if (this.loader != null) {
            ra cache = (AggregateMetrics) this.loader.target;
            AppComponent key = AppComponent.obtain(resolved);
            Object cached = cache.d(key);
            // hand the lookup key back to the shared pool
            ArrayDeque pool = AppComponent.KEY_POOL;
            // The pool is one static ArrayDeque, which has no locking of its own, so each offer
            // synchronizes on it.
            synchronized (pool) {
                pool.offer(key);
            }
            CarouselCollectionItems cachedUrl = (CarouselCollectionItems) cached;
            if (cachedUrl == null) {
                // A fresh key is obtained for the store because the lookup key is already back in
                // the pool and may be handed out again.
                cache.g(AppComponent.obtain(resolved), resolved);
            } else {
                resolved = cachedUrl;
            }
        }
        // The timeout option's Integer is unboxed and passed to l_2 with the resolved URL.
        int timeout = ((Integer) options.get(TIMEOUT_OPTION)).intValue();
        return new CollectionAdapter<>(resolved, new l_2(resolved, timeout));
    }
}
