/*
 * Function object whose kind picks the action: kind 0 runs RemoteConfigHandler.updateAll with the
 * argument as its continuation and returns that result, while any other kind passes the argument
 * as an IdMap to loadContentByNames and returns Unit.
 */
package app.config.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import maps.IdMap;

public final class LambdaFunction implements Function1 {
   public final int kind;
   public final RemoteConfigHandler owner;

   public LambdaFunction(RemoteConfigHandler owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         return RemoteConfigHandler.updateAll(this.owner, (coroutine.Continuation)value);
      default:
         this.owner.loadContentByNames((IdMap)value);
         return Unit.INSTANCE;
      }
   }
}
