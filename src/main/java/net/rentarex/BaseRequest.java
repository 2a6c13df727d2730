/*
 * Base for loading requests that carry a data source, a DataSpec, priority, headers, retry count,
 * a tag and two time limits. Each instance takes a new id from a shared counter at construction.
 */
package net.rentarex;

import app.dispatch27.HeaderMap;
import app.loading.Request;
import app.media6.DataSource;
import app.media6.DataSpec;
import app.media6.DataSourceWrapper;
import app.mediasource.IdGenerator;

public abstract class BaseRequest implements Request {
   public final DataSourceWrapper client;
   public final DataSpec listener;
   public final int priority;
   public final HeaderMap headers;
   public final int retryCount;
   public final Object tag;
   public final long timeoutMillis;
   public final long deadlineMillis;
   public final long id;

   public BaseRequest(DataSource dataSource, DataSpec dataSpec, int priority, HeaderMap headers, int retryCount, Object tag, long timeoutMillis, long deadlineMillis, String name) {
      // The given DataSource is wrapped once here, and the request holds only the wrapper.
      this.client = new DataSourceWrapper(dataSource);
      this.listener = dataSpec;
      this.priority = priority;
      this.headers = headers;
      this.retryCount = retryCount;
      this.tag = tag;
      this.timeoutMillis = timeoutMillis;
      this.deadlineMillis = deadlineMillis;
      // getAndIncrement hands each new request the counter's current value and advances it. Two
      // requests built one after the other get consecutive ids.
      this.id = IdGenerator.nextId.getAndIncrement();
   }
}
