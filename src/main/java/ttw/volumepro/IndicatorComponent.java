package ttw.volumepro;

import java.util.Collection;
import java.util.List;

/**
 * Indicator-level component that manages per-instrument instances, listeners and settings menus.
 */
public interface IndicatorComponent {
    String getName();

    String getDescription();

    /**
     * Lifecycle hooks default to no-ops.
     */
    default void subscribe() {
    }

    default void enable() {
    }

    default void disable() {
    }

    void reset();

    void onTimeUpdate(long time);

    void onRewind(long time);

    void ensure(InstrumentSettings instrument);

    void removeInstance(String alias);

    void addPending(ShadowMapper mapper);

    List<ShadowMapper> getPending();

    void addListener(String alias, SignalKey key, IndicatorNode listener);

    void removeListener(IndicatorNode listener);

    Collection<? extends MenuItem> createSettingsItems(InstrumentSettings instrument, MenuItem parent, int kind);

    /**
     * Defaults to null when a component exposes no per-alias parameters.
     */
    default IndicatorParameters getSettingsFor(String alias) {
        return null;
    }
}
