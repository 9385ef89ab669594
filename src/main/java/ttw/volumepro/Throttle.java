package ttw.volumepro;

import velox.api.layer1.simplified.Intervals;

public final class Throttle {
   public static long minInterval;
   public static long extendedInterval;
   private int pendingIndex;
   private long lastEmitTime;
   private long interval;
   private SignalListener listener;

   public Throttle(long interval, SignalListener listener) {
      this(interval, listener, -1);
   }

   private Throttle(long interval, SignalListener listener, int index) {
      this.pendingIndex = -1;
      this.lastEmitTime = 0L;
      this.interval = interval;
      this.listener = listener;
   }

   public final void reset() {
      this.lastEmitTime = 0L;
   }

   // Notifies the listener at most once per interval; ticks before the next due time are dropped.
   public final void onTick(long time) {
      // A zero last time means nothing has fired yet, so the first tick after construction or
      // reset fires at once.
      if (this.lastEmitTime == 0L) {
         this.lastEmitTime = time;
      }

      if (time < this.lastEmitTime) {
         return;
      }

      // E.g. with interval 100 and ticks at 1000, 1050 and 1100: 1000 fires and sets the due time
      // to 1100, 1050 is dropped, and 1100 fires.
      this.lastEmitTime = time + this.interval;
      if (this.pendingIndex == -1) {
         this.listener.onInterval(time);
      }

   }

   static {
      Throttle.minInterval = Intervals.INTERVAL_100_MILLISECONDS;
      Throttle.extendedInterval = Intervals.INTERVAL_100_MILLISECONDS + Intervals.INTERVAL_200_MILLISECONDS;
   }
}
