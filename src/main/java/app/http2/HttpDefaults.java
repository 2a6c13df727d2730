/*
 * Class loading fixes DEFAULT_STATE at 0 and passes a new supplier to LazyFactory.lazy, keeping no
 * reference to the result.
 */
package app.http2;

import app.result.LazyFactory;
import consent.supplier2.ConsentValueSupplier;

public abstract class HttpDefaults {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        LazyFactory.lazy(new ConsentValueSupplier(11));
    }
}
