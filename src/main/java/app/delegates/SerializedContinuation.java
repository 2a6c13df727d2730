/*
 * Resume point for MultiHolder.handleDownloadRequest, which enters that method again with null and
 * this object after saving the result and setting the sign bit of label.
 */
package app.delegates;

import app.continuation2.CoroutineContinuation;
import coroutinestate.SuspendMarker;

import java.io.Serializable;

import outcome.ResultBox;

public final class SerializedContinuation extends CoroutineContinuation {
   public DownloadParams holder;
   public final MultiHolder owner;
   public Object result;
   public int label;

   public SerializedContinuation(MultiHolder multiHolder, CoroutineContinuation completion) {
      super(completion);
      this.owner = multiHolder;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Serializable result = this.owner.handleDownloadRequest(null, this);
      // Only the suspend marker is returned bare; every other Serializable outcome is wrapped in a
      // ResultBox.
      return result == SuspendMarker.COROUTINE_SUSPENDED ? result : new ResultBox(result);
   }
}
