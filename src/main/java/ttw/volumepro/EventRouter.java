package ttw.volumepro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.data.TradeInfo;
import velox.api.layer1.layers.strategies.interfaces.CustomGeneratedEventAliased;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;
import velox.api.layer1.utils.IdHelper;

/**
 * Routes generator events to weakly referenced listeners registered per
 * instrument alias.
 *
 * <p>Trades are forwarded to {@link TradeListener#onTrade}; time updates are
 * forwarded to {@link TradeListener#onTimestamp} at most once per
 * {@code Throttle.minInterval}. Once a forwarded time reaches the provider's
 * current time, the next forwarded time update calls
 * {@link TradeListener#onHistoryDone} on all listeners.
 */
public class EventRouter extends AbstractStrategyGenerator {

    /**
     * Guards check-then-put and iteration over listenersByAlias; synchronizedMap alone does not
     * make iterating its values atomic.
     */
    private final Object lock = new Object();

    private final Set<StrategyUpdateGeneratorEventType> updateTypes;
    private final Layer1ApiProvider provider;

    /**
     * Holds the last time passed to setTime, updated even when forwarding is throttled. Trades are
     * stamped with this value.
     */
    private long currentTime = 0;
    private long nextCheckTime = 0;

    private boolean started = false;
    /**
     * armed is set by a forwarded update at or past the provider's current time. started follows
     * on the next forwarded update and then stays true.
     */
    private boolean armed = false;

    private boolean active = true;

    private Consumer<CustomGeneratedEventAliased> generatedEventsConsumer = null;

    private Map<String, List<WeakReference<TradeListener>>> listenersByAlias =
            Collections.synchronizedMap(new HashMap<>());

    private Set<String> aliases = Collections.emptySet();

    public EventRouter(Layer1ApiProvider provider, Set<StrategyUpdateGeneratorEventType> updateTypes) {
        super(IdHelper.generateShortUuid());
        this.updateTypes = updateTypes;
        this.provider = provider;
    }

    @Override
    public final void setAliases(Set<String> aliases) {
        this.aliases = aliases;
    }

    public final Set<StrategyUpdateGeneratorEventType> getGeneratorUpdateTypes() {
        return updateTypes;
    }

    public final Set<String> getGeneratorAliases() {
        return aliases;
    }

    /**
     * Deactivates the router and drops all listeners; events arriving
     * afterwards are ignored.
     */
    @Override
    public final void dispose() {
        // Set before taking the lock, so handlers that check it afterwards return without waiting
        // on the lock.
        active = false;
        generatedEventsConsumer = null;
        synchronized (lock) {
            listenersByAlias.clear();
        }
    }

    /**
     * Creates an empty listener list for {@code alias} if the router is
     * active and none exists yet.
     */
    public final void onInstrumentAdded(String alias, InstrumentInfo instrumentInfo) {
        if (!active) return;
        synchronized (lock) {
            // Keeps an existing list, so listeners registered before the instrument was added stay
            // in place.
            if (!listenersByAlias.containsKey(alias))
                listenersByAlias.put(alias, new ArrayList<>());
        }
    }

    @Override
    public final boolean isReady() {
        synchronized (lock) {
            // Drop cleared weak references before counting the listeners.
            listenersByAlias.values().forEach(x -> x.removeIf(y -> y.get() == null));
            // Ready only while at least one listener is still reachable.
            return listenersByAlias.values().stream().mapToInt(List::size).sum() > 0;
        }
    }

    /**
     * Registers a new listener for the given alias. If the router has already
     * started ({@code started == true}), the new listener receives an
     * immediate {@code onHistoryDone}.
     */
    @Override
    public final void onUpdate(String alias, TradeListener listener) {
        if (!active) return;
        synchronized (lock) {
            if (!listenersByAlias.containsKey(alias))
                this.listenersByAlias.put(alias, new ArrayList<>());

            listenersByAlias.get(alias).add(new WeakReference<>(listener));
        }
        // Called outside the lock. A listener added after history has ended gets onHistoryDone
        // here, because setTime never sends it again.
        if (started) listener.onHistoryDone();
    }

    @Override
    public final void onRemove(String alias) {
        synchronized (lock) {
            if (listenersByAlias.containsKey(alias)) {
                for (WeakReference<TradeListener> w : listenersByAlias.get(alias)) {
                    w.clear();
                }
                // The alias key stays, mapped to an empty list, so a later onUpdate for it reuses
                // that list.
                listenersByAlias.get(alias).clear();
            }
        }
    }

    public final void setGeneratedEventsConsumer(Consumer<CustomGeneratedEventAliased> generatedEventsConsumer) {
        this.generatedEventsConsumer = generatedEventsConsumer;
    }

    public final Consumer<CustomGeneratedEventAliased> getGeneratedEventsConsumer() {
        return generatedEventsConsumer;
    }

    public final void onUserMessage(Object data) {

    }

    public final void onTrade(String alias, double price, int size, TradeInfo tradeInfo) {
        if (!active) return;
        synchronized (lock) {
            List<WeakReference<TradeListener>> listeners = listenersByAlias.get(alias);
            if (listeners != null) {
                for (WeakReference<TradeListener> x : listeners) {
                    if (x.get() != null)
                        x.get().onTrade(currentTime, (int) (price + 0.4), size, tradeInfo);
                }
            }
        }
    }

    public final void onDepth(String alias, boolean isBid, int price, int size) {
        if (!active) return;
        synchronized (lock) {
            List<WeakReference<TradeListener>> listeners = listenersByAlias.get(alias);
            if (listeners != null) {
                for (WeakReference<TradeListener> x : listeners) {
                    if (x.get() != null) {
                        x.get();
                    }
                }
            }
        }
    }

    public final void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
        if (!active) return;
        synchronized (lock) {
            List<WeakReference<TradeListener>> listeners = listenersByAlias.get(alias);
            if (listeners != null) {
                for (WeakReference<TradeListener> x : listeners) {
                    if (x.get() != null) {
                        x.get();
                    }
                }
            }
        }
    }

    public final void onMboReplace(String alias, String orderId, int price, int size) {
        if (!active) return;
        synchronized (lock) {
            List<WeakReference<TradeListener>> listeners = listenersByAlias.get(alias);
            if (listeners != null) {
                for (WeakReference<TradeListener> x : listeners) {
                    if (x.get() != null) {
                        x.get();
                    }
                }
            }
        }
    }

    public final void onMboCancel(String alias, String orderId) {
        if (!active) return;
        synchronized (lock) {
            List<WeakReference<TradeListener>> listeners = listenersByAlias.get(alias);
            if (listeners != null) {
                for (WeakReference<TradeListener> x : listeners) {
                    if (x.get() != null) {
                        x.get();
                    }
                }
            }
        }
    }

    public final void setTime(long time) {
        if (!active) return;
        currentTime = time;

        // Listeners get time updates at most once per Throttle.minInterval.
        if (time < nextCheckTime) return;
        // If minInterval were 100, a forwarded time of 1000 would suppress onTimestamp until a
        // time of at least 1100.
        nextCheckTime = time + Throttle.minInterval;

        synchronized (lock) {
            // Sent to listeners of every alias in the map, not only those in aliases.
            listenersByAlias.values().forEach(x -> x.forEach(y -> {
                if (y.get() != null)
                    y.get().onTimestamp(time);
            }));
        }

        if (!started) {

            if (armed) {
                started = true;
                synchronized (lock) {
                    for (List<WeakReference<TradeListener>> x : listenersByAlias.values()) {
                        for (WeakReference<TradeListener> y: x) {
                            if (y.get() != null)
                                y.get().onHistoryDone();
                        }
                    }
                }
            }

            // This is checked after the started block, so onHistoryDone fires on the forwarded
            // update after the one that reaches the provider's time. It also comes after that
            // update's onTimestamp calls.
            if (!armed && time >= provider.getCurrentTime()) {
                armed = true;
            }
        }
    }
}
