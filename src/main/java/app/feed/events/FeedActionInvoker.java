/*
 * Zero-argument callback bound to a FeedViewModel and an integer picked at construction. Each call
 * to invoke sends one fixed action or performs one fixed state change on that view model, chosen
 * by the integer.
 */
package app.feed.events;

import androidx.lifecycle.a1;

import app.bridge3.StateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedActionInvoker implements Function0 {
   public final int $i;
   public final FeedViewModel temporaryId;

   public FeedActionInvoker(FeedViewModel viewModel, int id) {
      this.$i = id;
      this.temporaryId = viewModel;
   }

   @Override
   public final Object invoke() {
      // The id chosen at creation selects which action is sent
      switch(this.$i) {
      case 0:
         this.temporaryId.dispatch(BookmarkToggleLambda.INSTANCE);
         break;
      case 1:
         this.temporaryId.dispatch(PlayAction.INSTANCE);
         break;
      case 2:
         this.temporaryId.dispatch(ConnectionListener.INSTANCE);
         break;
      case 3:
         // Ids 3 and 4 send the same action type and differ only in its boolean flag.
         this.temporaryId.dispatch(new CloseDeleteDownloadConfirmation(false));
         break;
      case 4:
         this.temporaryId.dispatch(new CloseDeleteDownloadConfirmation(true));
         break;
      case 5:
         this.temporaryId.dispatch(NexdInterscrollerComposables.INSTANCE);
         break;
      case 6:
         this.temporaryId.dispatch(PlayerAction.INSTANCE);
         break;
      case 7:
         this.temporaryId.dispatch(DatabaseHolder.INSTANCE);
         break;
      case 8:
         this.temporaryId.dispatch(DownloadAction.INSTANCE);
         break;
      case 9:
         // Id 9 goes through updateState with a StateReducer and does not use dispatch.
         this.temporaryId.updateState(new StateReducer(25));
         break;
      default:
         // Every id outside 0–9, negatives included, lands here: it passes the view model, its
         // ioDispatcher and a new ArticleTagDao built with the view model to pi1.d0_2.C.
         pi1.d0_2.C(a1.k(this.temporaryId), this.temporaryId.ioDispatcher, null, new ArticleTagDao(this.temporaryId, null, 6), 2);
      }

      return Unit.INSTANCE;
   }
}
