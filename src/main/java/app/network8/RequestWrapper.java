/*
 * Pairs an OkHttp request with its AudioPlayerAction in final fields set once by the constructor.
 */
package app.network8;

import app.dates.AudioPlayerAction;
import okhttp3.Request;

public final class RequestWrapper {
   public final Request request;
   public final AudioPlayerAction call;

   public RequestWrapper(Request request, AudioPlayerAction call) {
      this.request = request;
      this.call = call;
   }
}
