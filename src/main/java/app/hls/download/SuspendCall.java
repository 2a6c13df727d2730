/*
 * Continuation for a suspended HlsDownloadController.enqueueDownload call: on resume it stores the
 * result, sets the sign bit of label and calls enqueueDownload again with a null first argument
 * and itself, so the saved fields travel with the call.
 */
package app.hls.download;

import app.continuation2.CoroutineContinuation;

import app.dispatch15.ArticleCardTitles;

public final class SuspendCall extends CoroutineContinuation {
   public String key;
   public ArticleCardTitles request;
   public Object result;
   public long timestamp;
   public int label;
   public final HlsDownloadController owner;

   public SuspendCall(HlsDownloadController owner, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.enqueueDownload(null, this);
   }
}
