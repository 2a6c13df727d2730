/*
 * Resume point for TaggedHolder.downloadPodcast that also wraps its outcome, after saving the
 * result and setting the sign bit of label.
 */
package app.delegates;

import app.ads4.TaggedHolder;

import app.continuation2.CoroutineContinuation;
import coroutinestate.SuspendMarker;

import outcome.ResultBox;

public final class ResultWrapContinuation extends CoroutineContinuation {
   public EpisodeParams holder;
   public final TaggedHolder owner;
   public Object result;
   public int label;

   public ResultWrapContinuation(TaggedHolder taggedHolder, CoroutineContinuation completion) {
      super(completion);
      this.owner = taggedHolder;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object result = this.owner.downloadPodcast(null, this);
      // The suspend marker passes through unchanged so the caller keeps waiting, and any other
      // value is returned inside a new ResultBox.
      return result == SuspendMarker.COROUTINE_SUSPENDED ? result : new ResultBox(result);
   }
}
