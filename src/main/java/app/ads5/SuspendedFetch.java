/*
 * Continuation record for WelredorAdLoader.loadAd. Its public fields hold an item array, three
 * strings, a map, a boolean and a NamedConstant on the heap object, and resuming it stores the
 * value and calls loadAd again with this object.
 */
package app.ads5;

import app.dispatch3.NamedConstant;

import app.items.ItemDescriptor;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedFetch extends ContinuationImpl {
   public ItemDescriptor[] items;
   public String key;
   public String name;
   public String tag;
   public Object result;
   public Map buffer;
   public int stateBits;
   public final WelredorAdLoader owner;
   public boolean value;
   public NamedConstant flag;

   public SuspendedFetch(WelredorAdLoader owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is 0x80000000, so ORing it sets only the top bit: a stateBits of 1
      // becomes -2147483647 and the low bits stay intact.
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.loadAd(null, null, null, null, null, null, this);
   }
}
