package ttw.volumepro;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.InvalidateInterface;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;
import velox.api.layer1.layers.strategies.interfaces.OnlineValueCalculatorAdapter;
import velox.api.layer1.messages.indicators.AliasFilter;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;

public abstract class BaseOnlineStrategy extends StrategyRegistry implements OnlineCalculatable {

    /**
     * Weak references mean this map never keeps an invalidator alive. Entries can be cleared at
     * any time, so readers must handle a null from get().
     */
    private Map<String, WeakReference<InvalidateInterface>> invalidators =
        Collections.synchronizedMap(new HashMap<>());

    private Layer1ApiUserMessageModifyIndicator indicator;
    private boolean enabled = false;
    private final SignalSpec settings;
    private final AliasListFilter aliasFilter = new AliasListFilter();


    public BaseOnlineStrategy(IndicatorContext context, SignalSpec settings) {
        super(context, settings.getFullLabel(), settings.getSeries());
        this.settings = settings;
    }

    @Override
    public final void subscribe() {
        // This must run before enable or disable, since both send the indicator built here.
        indicator = createIndicator(settings, getProvider(), aliasFilter, true);
        setDescription(indicator.fullName);
    }

    @Override
    public final void enable() {
        // Repeated enables do not resend the indicator.
        if (enabled) return;
        enabled = true;
        // The alias filter is rebuilt from the currently enabled strategies on every enable.
        aliasFilter.setAliases(getProvider().getEnabledStrategies());
        getProvider().sendMessage(indicator);
    }

    @Override
    public final void disable() {
        if (!enabled) return;
        getProvider().sendMessage(new Layer1ApiUserMessageModifyIndicator(indicator, false));
        enabled = false;
    }

    @Override
    public final void reset() {
        super.reset();
        // After a reset, invalidateAlias does nothing until a new online calculator registers
        // again.
        disable();
        invalidators.clear();
    }

    public void calculateValuesInRange(String indicatorFullName, String alias,
                                       long t0, long t1, int intervalWidth,
                                       CalculatedResultListener listener) {
        // Requests for another indicator's name complete at once with no values.
        if (!indicatorFullName.equals(getDescription())) {
            listener.setCompleted();
            return;
        }
        IndicatorNode algo;
        // Range requests only use an existing instance, while the online path below calls
        // getOrCreate.
        if ((algo = getInstance(alias)) == null ||
            !(algo instanceof RangeCalculatableStrategy)) {
            listener.setCompleted(); // Cancel request
            return;
        }
        RangeCalculatableStrategy calc = (RangeCalculatableStrategy) algo;
        calc.calculateRange(t0, t1, intervalWidth, listener);
    }

    public OnlineValueCalculatorAdapter createOnlineValueCalculator(
        String indicatorFullName, String alias, long currentTime,
        Consumer<Object> callback, InvalidateInterface invalidator) {

        if (!indicatorFullName.equals(getDescription())) {
            return new WrongAliasCalculator(this); // Cancel attempt to load wrong description
        }

        if (!getProvider().isStrategyEnabled(alias)) {
            return new DisabledStrategyCalculator(this); // Disabled
        }

        IndicatorNode algo = getOrCreate(getProvider().getInstrument(alias));
        if (!(algo instanceof RangeCalculatableStrategy)) {
            return new UnsupportedCalculator(this);
        }

        // One invalidator is kept per alias. A later calculator for the same alias replaces the
        // earlier one.
        RangeCalculatableStrategy calc = (RangeCalculatableStrategy) algo;

        // Register for updates
        invalidators.put(alias, new WeakReference<>(invalidator));

        // Bind callback fn
        calc.bindCalculator(callback, invalidator);

        return new ActiveCalculator(this);
    }

    public final void invalidateAlias(String alias) {
        WeakReference<InvalidateInterface> ref = invalidators.get(alias);
        InvalidateInterface invalidator = ref != null ? ref.get() : null;
        if (invalidator != null) {
            invalidator.invalidate();
        }
    }

    @Override
    public final void removeInstance(String alias) {
        super.removeInstance(alias);
        // Invalidate before removing the entry, because invalidateAlias finds the invalidator
        // through this map and would do nothing once it is gone.
        invalidateAlias(alias);
        invalidators.remove(alias);
    }

    public abstract Layer1ApiUserMessageModifyIndicator createIndicator(
        SignalSpec settings,
        IndicatorContext context,
        AliasFilter filter,
        boolean enabled
    );

    public int getRenderPriority() {
        return -1;
    }

}
