/*
 * Base for paging requests that stores everything a load needs in final fields set once by the
 * constructor. The RequestSource is wrapped in a new RequestWrapper, while the source field holds
 * the DaoHolderF argument. Every field is public and final, so later code reads these values
 * directly and cannot change them.
 */
package paging;

import loadevents.ComposableWrapperV2;

import loader.Request;

import media.DaoHolderF;

import requests.RequestCallback;
import requests.RequestSource;
import requests.RequestWrapper;

public abstract class BaseRequest implements Request {

    public final RequestWrapper wrapper;
    public final RequestCallback callback;
    public final int count;
    public final long length;
    public final long offset;
    public final Object tag;
    public final int limit;
    public final DaoHolderF source;
    public final long uniqueId;

    public BaseRequest(RequestSource source, RequestCallback callback, int count, DaoHolderF pageKeyedSubredditDao, int limit, Object tag, long startId, long end, String backingSql) {
        this.wrapper = new RequestWrapper(source);
        this.callback = callback;
        this.count = count;
        this.source = pageKeyedSubredditDao;
        this.limit = limit;
        this.tag = tag;
        // offset and length store startId and end unchanged, so length is whatever end value the
        // caller passed, not a size worked out from the two.
        this.offset = startId;
        this.length = end;
        // Each request gets its own id from a shared counter.
        this.uniqueId = ComposableWrapperV2.idCounter.getAndIncrement();
    }
}
