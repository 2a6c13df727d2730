/*
 * Six-argument suspend lambda that merges a FeaturedPodcast with a download status, two flags and
 * a watch history into an updated podcast. Each invoke builds a fresh combiner, stores the five
 * values in its fields and runs invokeSuspend at once. invokeSuspend reads the values back and
 * returns the copied podcast wrapped in a Result without suspending.
 */
package app.podcast;

import app.task2.DownloadRequestStatus;
import history.WatchHistory;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import podcast.Episode;
import podcast.FeaturedPodcast;

public final class StateCombiner extends SuspendLambda implements Function6 {
   public FeaturedPodcast podcast;
   public DownloadRequestStatus downloadStatus;
   public boolean firstFlag;
   public boolean secondFlag;
   public WatchHistory history;

   public StateCombiner(Continuation completion) {
      // Arity 6: five values plus the completion continuation.
      super(6, completion);
   }

   @Override
   public final Object invoke(Object podcast, Object downloadStatus, Object firstFlag, Object secondFlag, Object history, Object completion) {
      // A new instance for each call, so the values of one invocation never overwrite the fields
      // of another.
      StateCombiner combiner = new StateCombiner((Continuation)completion);
      combiner.podcast = (FeaturedPodcast)podcast;
      combiner.downloadStatus = (DownloadRequestStatus)downloadStatus;
      // Unboxing a null flag here would throw NullPointerException.
      combiner.firstFlag = (Boolean)firstFlag;
      combiner.secondFlag = (Boolean)secondFlag;
      combiner.history = (WatchHistory)history;
      return combiner.invokeSuspend(Unit.INSTANCE);
   }

   // Copies the podcast's episode with the latest download status, flags and history values.
   @Override
   public final Object invokeSuspend(Object result) {
      FeaturedPodcast podcast = this.podcast;
      DownloadRequestStatus downloadStatus = this.downloadStatus;
      boolean firstFlag = this.firstFlag;
      boolean secondFlag = this.secondFlag;
      WatchHistory history = this.history;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value is a failure; when called from invoke it is Unit.
      ResultKt.throwOnFailure(result);
      Result.Companion companion = Result.Companion;
      Episode episode = podcast.episode;
      Episode updatedEpisode;
      // A podcast without an episode keeps a null episode in its copy.
      if (episode != null) {
         long duration = 0L;
         Long position;
         long positionValue;
         // A missing history or a null position gives 0. For example, a history with position 1200
         // and a null duration yields a position of 1200 and a duration of 0.
         if (history != null && (position = history.position) != null) {
            positionValue = position;
         } else {
            positionValue = 0L;
         }
         if (history != null) {
            Long historyDuration = history.duration;
            if (historyDuration != null) {
               duration = historyDuration;
            }
         }
         updatedEpisode = Episode.copy$default(episode, null, secondFlag, firstFlag, downloadStatus, positionValue, duration, null, 16355327);
      } else {
         updatedEpisode = null;
      }
      FeaturedPodcast updatedPodcast = FeaturedPodcast.copy$default(podcast, updatedEpisode, null, 895);
      return new Result(updatedPodcast);
   }
}
