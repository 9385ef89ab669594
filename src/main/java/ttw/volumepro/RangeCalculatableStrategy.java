/*
 * Abstract indicator strategy that adds two calculation hooks to the listener hub, one binding a
 * callback and an invalidator and one computing over a time span.
 */
package ttw.volumepro;

import java.util.function.Consumer;

import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.InvalidateInterface;

public abstract class RangeCalculatableStrategy
    extends StrategyListenerHub
    implements IndicatorNode {

    public RangeCalculatableStrategy(IndicatorContext context,
                                     InstrumentSettings settings) {
        super(context, settings);
    }

    /**
     * The base class stores neither argument, so each subclass must keep them itself.
     */
    public abstract void bindCalculator(Consumer<Object> callback,
                                        InvalidateInterface invalidator);

    /**
     * Results reach the caller only through the listener, since nothing is returned.
     */
    public abstract void calculateRange(long t0, long t1, int intervalWidth,
                                        CalculatedResultListener listener);

}
