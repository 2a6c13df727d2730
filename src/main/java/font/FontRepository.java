/*
 * Resolves font requests to FontState values and keeps the valid ones in the shared
 * FontCacheHolder cache. resolve first applies the interceptor's weight adjustment. loadFont then
 * either serves a valid cached state or loads a new one outside the lock. It stores the new state
 * only if it is valid and nothing was cached in the meantime.
 */
package font;

import actions.ActionDispatchFunction;
import analytics.AudioRelationLoader;
import lru.RequestCache;
import app.misc.ActionHandler;
import app.ranges.ConstraintsFactory;
import sync.CacheLock;
import app.videohome.LambdaDispatcher;

import kotlin.Unit;

public final class FontRepository implements FontRequestMarker {
    public final RequestCache cache;
    public final ActionHandler dispatcher;
    public final ContextMenuItems fontLoader;
    public final AndroidFontResolveInterceptor interceptor;
    public final ActionDispatchFunction lock;
    public final AudioRelationLoader scope;

    public FontRepository(AudioRelationLoader audioRelationLoader, AndroidFontResolveInterceptor interceptor) {
        this.scope = audioRelationLoader;
        this.interceptor = interceptor;
        RequestCache requestCache = FontCacheHolder.cache;
        this.cache = requestCache;
        this.fontLoader = new ContextMenuItems(FontCacheHolder.loader);
        this.dispatcher = new ActionHandler((byte) 0, 10);
        this.lock = new ActionDispatchFunction(this, 2);
    }

    public final FontState loadFont(FontRequest fontRequest) {
        RequestCache requestCache = this.cache;
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(8, this, fontRequest);
        synchronized (((CacheLock) requestCache.lock)) {
            // h returns the cached state or null. A hit that is not valid is not returned, and m
            // is called with the request before loading anew.
            FontState fontState = (FontState) ((com.google.android.gms.internal.ads.h0_2) requestCache.entries).h(fontRequest);
            if (fontState != null) {
                if (fontState.isValid()) {
                    return fontState;
                }
                FontState fontState2 = (FontState) ((com.google.android.gms.internal.ads.h0_2) requestCache.entries).m(fontRequest);
            }
        }
        FontState fontState3;
        try {
            // Loading runs without the lock, so two threads can load the same request at once. Any
            // Exception, checked or unchecked, becomes IllegalStateException("Could not load
            // font") with the cause attached.
            fontState3 = (FontState) lambdaDispatcher.invoke(new LambdaDispatcher(9, requestCache, fontRequest));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized (((CacheLock) requestCache.lock)) {
            // The first valid result to arrive wins. If another thread stored an entry meanwhile,
            // this result is returned but not cached, and a result that is not valid is never
            // cached.
            if (((com.google.android.gms.internal.ads.h0_2) requestCache.entries).h(fontRequest) == null) {
                if (fontState3.isValid()) {
                    ((com.google.android.gms.internal.ads.h0_2) requestCache.entries).l(fontRequest, fontState3);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
        return fontState3;
    }

    public final FontState resolve(FontFamilies fontFamilies, BannerStyle fontWeight, int i, int i2) {
        BannerStyle bannerStyle2 = fontWeight;
        AndroidFontResolveInterceptor interceptor = this.interceptor;
        AndroidFontResolveInterceptor interceptor2 = interceptor;
        interceptor2.getClass();
        int adjustment = interceptor2.fontWeightAdjustment;
        // Integer.MAX_VALUE is the value Android's Configuration uses for an undefined adjustment.
        // Example: weight 400 with adjustment 300 asks ConstraintsFactory.clamp for 700 within the
        // bounds 1 and 1000.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            bannerStyle2 = new BannerStyle(ConstraintsFactory.clamp(fontWeight.weight + adjustment, 1, 1000));
        }
        BannerStyle bannerStyle = bannerStyle2;
        return loadFont(new FontRequest(fontFamilies, bannerStyle, i, i2, null));
    }
}
