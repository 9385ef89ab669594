/*
 * Base for indicator calculators that record incoming values in a time series and replay them for
 * a chart range. applyValue appends values while running and pushes each one to the bound live
 * callback when visible. calculateRange samples the series at the end of each interval. refresh
 * optionally clears the series and asks the bound invalidator to redraw. The series is guarded by
 * its own lock, and callback, invalidator and running are volatile, because appends, clears and
 * range reads may come from different threads.
 */
package ttw.volumepro;

import java.util.function.Consumer;

import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.InvalidateInterface;

public abstract class LevelCalculatorBase extends RangeCalculatableStrategy {
    private final DoubleTimeSeries series = new DoubleTimeSeries(1024, 1 << 20, true);
    private volatile Consumer<Object> callback;
    private volatile InvalidateInterface invalidator;
    private volatile boolean running;

    public LevelCalculatorBase(IndicatorContext context, InstrumentSettings instrument) {
        super(context, instrument);
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Values that arrive before setRunning(true) are dropped, not stored.
     */
    public final void applyValue(double value, long time) {
        if (!running) return;
        synchronized (series) {
            series.add(time, value);
        }
        // Reads the volatile field once, so a concurrent bindCalculator cannot swap it between the
        // null check and the call.
        Consumer<Object> target = callback;
        if (target != null && isVisible()) {
            target.accept(value);
        }
    }

    public final void refresh(boolean clear) {
        if (clear) {
            synchronized (series) {
                series.clear();
            }
        }
        InvalidateInterface target = invalidator;
        if (target != null) {
            target.invalidate();
        }
    }

    public final void reset() {
        refresh(true);
    }

    @Override
    public final void bindCalculator(Consumer<Object> callback, InvalidateInterface invalidator) {
        this.callback = callback;
        this.invalidator = invalidator;
    }

    /**
     * Interval i is looked up at its end time t0 + (i+1)*intervalWidth; for example, t0=0,
     * width=1000 and i=0 looks at 1000. A negative index or a hidden indicator gives NaN, which
     * still counts as a response, so the listener gets exactly intervalCount values unless
     * cancelled. Visibility is read once before the loop, and setCompleted runs even after a
     * cancellation.
     */
    @Override
    public final void calculateRange(long t0, long intervalWidth, int intervalCount, CalculatedResultListener listener) {
        boolean visible = isVisible();
        synchronized (series) {
            for (int i = 0; i < intervalCount && !listener.isCancelled(); ++i) {
                int index = visible ? series.findIndex(t0 + (i + 1) * intervalWidth) : -1;
                listener.provideResponse(index >= 0 ? series.getValue(index) : Double.NaN);
            }
        }
        listener.setCompleted();
    }

    /**
     * Casts the key to Setting, so any other SignalKey implementation throws ClassCastException.
     */
    @Override
    public final void onDouble(SignalKey key, double value, long time) {
        onValue((Setting) key, value, time);
    }

    @Override
    public final void onBoolean(SignalKey key, int mode, boolean value) {
        onSettingChanged((Setting) key, mode, value);
    }

    /**
     * Clears stored values and triggers a redraw before the parent's reset runs.
     */
    @Override
    public final void onReset() {
        refresh(true);
        super.onReset();
    }

    public abstract void onValue(Setting key, double value, long time);

    public abstract boolean isVisible();

    public abstract void onSettingChanged(Setting key, int mode, boolean enabled);
}
