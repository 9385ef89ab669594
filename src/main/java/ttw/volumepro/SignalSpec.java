package ttw.volumepro;

import java.awt.Color;
import java.util.Set;

import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;

/**
 * Describes one signal's labels, series, mode, marker look and event types. Implementations decide
 * from mode or page what each getter returns.
 */
public abstract class SignalSpec<T extends IndicatorComponent> {
    public abstract String getLabel();

    public abstract String getFullLabel();

    public abstract String getDescription();

    public abstract T getSeries();

    public abstract Setting getMode();

    public abstract MarkerConfig getMarker();

    public abstract Color getFillColor();

    public abstract Set<StrategyUpdateGeneratorEventType> getEventTypes();
}
