package ttw.volumepro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Owns one indicator instance per symbol. It also keeps its own weak record of listeners per
 * alias, so listeners registered before an instance exists are attached when that instance is
 * created.
 */
public abstract class StrategyRegistry implements IndicatorComponent
{
    private String name = "";
    private String description = "";
    private final IndicatorContext provider;
    private final Object lock = new Object();
    private final Map<String, IndicatorNode> instances = new HashMap<>();
    /**
     * Keyed alias -> signal key -> weak listener refs. This is the record replayed in getOrCreate.
     */
    private final Map<String, Map<SignalKey, List<WeakReference<IndicatorNode>>>> listeners = new HashMap<>();
    private IndicatorComponent parent;
    private List<ShadowMapper> pending = new ArrayList<ShadowMapper>();

    public StrategyRegistry(IndicatorContext provider, String name, IndicatorComponent parent)
    {
        this.provider = provider;
        this.name = name;
        this.parent = parent;
    }

    protected final void setDescription(String desc)
    {
        description = desc;
    }

    @Override
    public final String getDescription()
    {
        return description;
    }

    @Override
    public final String getName()
    {
        return name;
    }

    public final IndicatorContext getProvider()
    {
        return provider;
    }

    @Override
    public void reset()
    {
        synchronized (lock)
        {
            // Clears every recorded ref and every instance's listeners before dropping the
            // instances. After this call, listeners must register again.
            for (Map<SignalKey, List<WeakReference<IndicatorNode>>> map : listeners.values())
            {
                for (List<WeakReference<IndicatorNode>> keyedListeners : map.values())
                {
                    for (WeakReference<IndicatorNode> listener : keyedListeners)
                    {
                        listener.clear();
                    }
                }
            }
            listeners.clear();
            for (IndicatorNode instance : instances.values())
            {
                instance.clearListeners();
            }
            instances.clear();
        }
    }

    @Override
    public final void onRewind(long time)
    {
        synchronized (lock)
        {
            for (IndicatorNode instance : instances.values())
            {
                instance.onReset();
            }
        }
    }

    @Override
    public final void onTimeUpdate(long time)
    {
        synchronized (lock)
        {
            for (IndicatorNode instance : instances.values())
            {
                instance.onTimeUpdate(time);
            }
        }
    }

    @Override
    public final void addPending(ShadowMapper mapper)
    {
        pending.add(mapper);
    }

    @Override
    public final List<ShadowMapper> getPending()
    {
        return pending;
    }

    @Override
    public final void addListener(String alias, SignalKey key, IndicatorNode listener)
    {
        synchronized (lock)
        {
            // An existing instance is wired up at once. The registration is still recorded below
            // so it survives instance recreation.
            if (instances.containsKey(alias))
            {
                instances.get(alias).addListener(key, listener);
            }

            if (!listeners.containsKey(alias))
            {
                listeners.put(alias, new HashMap<SignalKey, List<WeakReference<IndicatorNode>>>());
            }

            Map<SignalKey, List<WeakReference<IndicatorNode>>> map = listeners.get(alias);
            if (!map.containsKey(key))
            {
                map.put(key, new ArrayList<WeakReference<IndicatorNode>>());
            }

            // Prunes collected refs while scanning. A listener already recorded for this key (same
            // object) is not added twice.
            List<WeakReference<IndicatorNode>> existing = map.get(key);
            Iterator existingIterator = existing.iterator();
            while (existingIterator.hasNext())
            {
                WeakReference<IndicatorNode> existingListener;
                if ((existingListener = (WeakReference) existingIterator.next()).get() == null)
                {
                    existingIterator.remove();
                } else if (existingListener.get() == listener)
                {
                    return;
                }
            }

            existing.add(new WeakReference(listener));
        }
    }

    public final void registerInstance(String alias, SignalKey key, IndicatorNode listener)
    {
        // Without a parent this does nothing. Registration goes through the parent, not this
        // registry.
        if (parent != null)
        {
            parent.addListener(alias, key, listener);
        }
    }

    @Override
    public final void removeListener(IndicatorNode listener)
    {
        synchronized (lock)
        {
            // Instances drop the listener first. Then matching and collected refs are removed from
            // the record, so recreated instances will not get it back.
            for (IndicatorNode instance : instances.values())
            {
                instance.removeListener(listener);
            }

            Iterator byAlias = listeners.values().iterator();

            while (byAlias.hasNext())
            {
                Map currentMap;
                Iterator mapIterator = (currentMap = (Map) byAlias.next()).values().iterator();

                while (mapIterator.hasNext())
                {
                    List currentList = (List) mapIterator.next();

                    Iterator listIterator = currentList.iterator();

                    while (listIterator.hasNext())
                    {
                        WeakReference weakRef;
                        if ((weakRef = (WeakReference) listIterator.next()).get() == null || weakRef.get() == listener)
                        {
                            listIterator.remove();
                        }
                    }
                }
            }
        }
    }

    public final IndicatorNode getInstance(String alias)
    {
        synchronized (lock)
        {
            return instances.get(alias);
        }
    }

    public final IndicatorNode getOrCreate(InstrumentSettings alias)
    {
        synchronized (lock)
        {
            IndicatorNode existingInstance;

            // Instances are keyed by symbol, so at most one instance exists per symbol.
            if ((existingInstance = instances.get(alias.symbol)) != null)
            {
                return existingInstance;
            }
            IndicatorNode newInstance;

            // Only instances that are trade listeners are subscribed to trades for the symbol.
            if ((newInstance = createInstance(provider, alias)) instanceof TradeListener)
            {
                provider.addTradeListener(alias.symbol, (TradeListener) newInstance);
            }

            instances.put(alias.symbol, newInstance);

            // Attach listeners that were registered before the instance existed
            if (listeners.containsKey(alias.symbol))
            {
                Iterator entryIterator =
                        listeners.get(alias.symbol).entrySet().iterator();
                while (entryIterator.hasNext())
                {
                    Map.Entry<SignalKey, List<WeakReference<IndicatorNode>>> entry;
                    Iterator refIterator;
                    for (refIterator = (entry = (Map.Entry) entryIterator.next()).getValue().iterator();
                         refIterator.hasNext(); )
                    {
                        WeakReference<IndicatorNode> listenerRef;
                        if ((listenerRef = (WeakReference) refIterator.next()).get() == null)
                        {
                            refIterator.remove();
                        } else
                        {
                            // Each live recorded listener is attached here. The instance's
                            // addListener ignores keys the instance has not yet ensured.
                            newInstance.addListener(entry.getKey(), listenerRef.get());
                        }
                    }
                }
            }

            return newInstance;
        }
    }

    @Override
    public final void ensure(InstrumentSettings v)
    {
        synchronized (lock)
        {
            // The lock is reentrant, so taking it again inside getOrCreate does not block.
            getOrCreate(v);
        }
    }

    @Override
    public void removeInstance(String alias)
    {
        synchronized (lock)
        {
            if (instances.containsKey(alias))
            {
                // The removed instance's listeners are cleared. The parent is also asked to drop
                // the instance in case it was registered there as a listener.
                IndicatorNode instance = instances.remove(alias);
                instance.clearListeners();
                if (parent != null)
                {
                    parent.removeListener(instance);
                }
            }
        }
    }

    protected abstract IndicatorNode createInstance(IndicatorContext context, InstrumentSettings instrument);
}
