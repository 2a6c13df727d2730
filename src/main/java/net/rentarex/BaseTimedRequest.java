/*
 * Request base that fixes priority at 1 and adds a durationMillis value. Every other argument goes
 * unchanged to BaseRequest.
 */
package net.rentarex;

import app.dispatch27.HeaderMap;
import app.media6.DataSource;
import app.media6.DataSpec;

public abstract class BaseTimedRequest extends BaseRequest {
   public final long durationMillis;

   public BaseTimedRequest(DataSource dataSource, DataSpec dataSpec, HeaderMap headers, int retryCount, Object tag, long timeoutMillis, long deadlineMillis, long durationMillis, String name) {
      super(dataSource, dataSpec, 1, headers, retryCount, tag, timeoutMillis, deadlineMillis, name);
      this.durationMillis = durationMillis;
   }
}
