/*
 * Countdown that can be paused and resumed on the creating thread's Handler: start posts
 * tickRunnable after the time left, pause cancels it and subtracts the elapsed run time from
 * remaining, and subclasses supply onFire.
 */
package app.pager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.background2.DispatchRunnable;

public abstract class PausableTimer {
   public long accumulated;
   public final long duration;
   public final Handler handler;
   public boolean running;
   public long remaining;
   public long startTime;
   public final DispatchRunnable tickRunnable = new DispatchRunnable(this, 8);

   public PausableTimer(long duration) {
      // The constructing thread needs a Looper, since the Handler is bound to Looper.myLooper().
      this.handler = new Handler(Looper.myLooper());
      this.duration = duration;
      this.remaining = duration;
   }

   public final void start() {
      // The running flag keeps repeated start calls from posting the runnable twice.
      if(!this.running) {
         this.running = true;
         this.startTime = SystemClock.elapsedRealtime();
         long delay = this.remaining;
         // Fire after the remaining time, or right away when none is left.
         if(delay > 0L) {
            this.handler.postDelayed(this.tickRunnable, delay);
         } else {
            this.handler.post(this.tickRunnable);
         }
      }

   }

   public final void pause() {
      if(this.running) {
         this.accumulated += SystemClock.elapsedRealtime() - this.startTime;
         this.running = false;
         this.handler.removeCallbacks(this.tickRunnable);
         long left = this.remaining;
         // Example: remaining 5000 ms and paused after 2000 ms leaves 3000 for the next start; the
         // result never drops below zero.
         long updated = Math.max(0L, left - (SystemClock.elapsedRealtime() - this.startTime));
         this.remaining = updated;
      }

   }

   public abstract void onFire();
}
