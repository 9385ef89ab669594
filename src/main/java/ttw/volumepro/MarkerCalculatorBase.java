package ttw.volumepro;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.InvalidateInterface;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;

/**
 * Collects marker points over time and serves them per time interval for on-chart rendering.
 */
public abstract class MarkerCalculatorBase extends RangeCalculatableStrategy {
    /**
     * Guarded by its own monitor because points arrive on the event thread while calculateRange
     * reads them on another.
     */
    private final ObjectTimeSeries points = new ObjectTimeSeries(256);
    private volatile Consumer<Object> callback;
    private volatile InvalidateInterface invalidator;
    private volatile boolean running;

    public MarkerCalculatorBase(IndicatorContext context, InstrumentSettings instrument) {
        super(context, instrument);
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final void addPoint(SignalListener point, long time) {
        // Points are dropped entirely until setRunning(true).
        if (!running) return;
        synchronized (points) {
            points.add(time, point);
        }
        // Callback and invalidator are copied to locals because bindCalculator may replace them
        // concurrently.
        Consumer<Object> target = callback;
        if (target != null) {
            target.accept(createMarker(point));
        }
    }

    /**
     * With clear set, stored points are discarded first. Either way the chart is asked to
     * recalculate.
     */
    public final void refresh(boolean clear) {
        if (clear) {
            synchronized (points) {
                points.clear();
            }
        }
        InvalidateInterface target = invalidator;
        if (target != null) {
            target.invalidate();
        }
    }

    public final void restart() {
        refresh(true);
    }

    @Override
    public final void bindCalculator(Consumer<Object> callback, InvalidateInterface invalidator) {
        this.callback = callback;
        this.invalidator = invalidator;
    }

    @Override
    public final void calculateRange(long t0, long intervalWidth, int intervalCount, CalculatedResultListener listener) {
        synchronized (points) {
            int index = points.findIndex(t0);
            for (int i = 0; i < intervalCount && !listener.isCancelled(); ++i) {
                // The int index times the long width is computed in long arithmetic.
                long end = t0 + (i + 1) * intervalWidth;
                List<OnlineCalculatable.Marker> markers = new ArrayList<>();
                while (index >= 0 && index < points.size() && points.getTime(index) < end) {
                    markers.add(createMarker(points.getValue(index++)));
                }
                listener.provideResponse(markers);
            }
        }
        // Marked completed even when the listener cancelled partway.
        listener.setCompleted();
    }

    @Override
    public final void onText(SignalKey key, int mode, MarkerLabel value, long time) {
        // Signal keys arriving here are assumed to be Setting instances.
        onPointEvent((Setting) key, mode, value, time);
    }

    @Override
    public final void onBoolean(SignalKey key, int mode, boolean value) {
        onSettingChanged((Setting) key, mode, value);
    }

    @Override
    public final void onReset() {
        // Stored points are cleared before the superclass resets.
        refresh(true);
        super.onReset();
    }

    public abstract void onPointEvent(Setting key, int price, MarkerLabel info, long time);

    public abstract void onSettingChanged(Setting key, int mode, boolean enabled);

    public abstract OnlineCalculatable.Marker createMarker(SignalListener point);
}
