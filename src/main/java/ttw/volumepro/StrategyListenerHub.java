package ttw.volumepro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Per-instrument fan-out of signals to listeners. Listeners are held weakly, so a listener that
 * nobody else references silently stops receiving.
 */
public abstract class StrategyListenerHub implements IndicatorNode
{
    protected final InstrumentSettings instrument;
    private final Object lock = new Object();
    /**
     * A key must be registered through ensureKey before addListener or any notify call has an
     * effect. Unknown keys are ignored.
     */
    private final Map<SignalKey, List<WeakReference<IndicatorNode>>> listenersByKey =
            new HashMap<SignalKey, List<WeakReference<IndicatorNode>>>();
    protected final IndicatorContext provider;
    private List<Throttle> updaters =
            Collections.synchronizedList(new ArrayList<Throttle>());

    public StrategyListenerHub(IndicatorContext indicator, InstrumentSettings alias)
    {
        provider = indicator;
        instrument = alias;
    }

    public void clearListeners()
    {
        synchronized (lock)
        {
            // Refs are cleared and the keys removed as well, so ensureKey must be called again
            // before listeners can be added.
            Iterator listIterator = listenersByKey.values().iterator();

            while (listIterator.hasNext())
            {
                List currentList;
                Iterator iterator =
                        (currentList = (List) listIterator.next()).iterator();

                while (iterator.hasNext())
                {
                    WeakReference weakRef;
                    weakRef = (WeakReference) iterator.next();
                    weakRef.clear();
                }
            }

            listenersByKey.clear();
        }
    }

    public final MessageSender getSender()
    {
        return provider.createSender(instrument.symbol);
    }

    public final void addUpdater(Throttle updater)
    {
        updaters.add(updater);
    }

    public final void onTime(long time)
    {
        // Iterating a synchronized list needs its own lock. Without it, a concurrent addUpdater
        // could break the loop.
        synchronized (updaters)
        {
            for (Throttle updater : updaters)
            {
                updater.onTick(time);
            }
        }
    }

    public final void ensureKey(SignalKey key)
    {
        synchronized (lock)
        {
            if (listenersByKey.containsKey(key))
            {
                return;
            }
            listenersByKey.put(key, new ArrayList<WeakReference<IndicatorNode>>());
        }
    }

    public final void notifyDouble(SignalKey key, Double value, long time)
    {
        synchronized (lock)
        {
            if (!listenersByKey.containsKey(key))
            {
                return;
            }
            // Collected refs are skipped here but not pruned. Pruning happens in removeListener.
            for (WeakReference<IndicatorNode> listenerRef : listenersByKey.get(key))
            {
                if (listenerRef.get() != null)
                {
                    listenerRef.get().onDouble(key, value.doubleValue(), time);
                }
            }
        }
    }

    public final void notifyText(SignalKey key, int mode, MarkerLabel value, long time)
    {
        synchronized (lock)
        {
            if (!listenersByKey.containsKey(key))
            {
                return;
            }
            for (WeakReference<IndicatorNode> listenerRef : listenersByKey.get(key))
            {
                if (listenerRef.get() != null)
                {
                    listenerRef.get().onText(key, mode, value, time);
                }
            }
        }
    }

    public final void addListener(SignalKey key, IndicatorNode listener)
    {
        synchronized (lock)
        {
            if (!listenersByKey.containsKey(key))
            {
                return;
            }

            listenersByKey.get(key).add(new WeakReference<>(listener));
            // A new listener immediately gets the current state for each of the three modes, so it
            // starts in sync without waiting for the next notifyBoolean.
            int[] modes = Mode.copyValues();
            for (int index = 0; index < 3; ++index)
            {
                int mode = modes[index];
                listener.onBoolean(key, mode, isEnabledFor(key, mode));
            }
        }
    }

    public final void removeListener(IndicatorNode listener)
    {
        synchronized (lock)
        {

            for (List<WeakReference<IndicatorNode>> listeners : listenersByKey.values())
            {
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext())
                {
                    WeakReference listenerRef;
                    // Drops both the given listener and any refs whose target has been collected.
                    if ((listenerRef = (WeakReference<IndicatorNode>) listenerIterator.next()).get() == null
                            || listenerRef.get() == listener)
                    {
                        listenerRef.clear();
                        listenerIterator.remove();
                    }
                }
            }
        }
    }

    public final void notifyBoolean(SignalKey key, int mode, boolean value)
    {
        synchronized (lock)
        {
            if (!listenersByKey.containsKey(key))
            {
                return;
            }
            for (WeakReference<IndicatorNode> listenerRef : listenersByKey.get(key))
            {
                if (listenerRef.get() != null)
                {
                    listenerRef.get().onBoolean(key, mode, value);
                }
            }
        }
    }

    /**
     * Sends the same mode and value to every listener under every key.
     */
    public final void notifyBooleanForAll(int mode, boolean value)
    {
        synchronized (lock)
        {

            for (Map.Entry<SignalKey, List<WeakReference<IndicatorNode>>> entry : listenersByKey.entrySet())
            {
                for (WeakReference<IndicatorNode> listenerRef : entry.getValue())
                {
                    if (listenerRef.get() != null)
                    {
                        listenerRef.get().onBoolean(entry.getKey(), mode, value);
                    }
                }
            }

        }
    }

    public void onTimeUpdate(long time)
    {
    }

    public void onDouble(SignalKey key, double value, long time)
    {
    }

    public void onText(SignalKey key, int mode, MarkerLabel value, long time)
    {
    }

    public void onBoolean(SignalKey key, int mode, boolean value)
    {
    }

    public boolean isEnabledFor(SignalKey key, int mode)
    {
        // mode must be between 1 and 3, otherwise the array index is out of range. Only the slot
        // holding 2 reports false. Slots holding 1 or 3, and unmapped slots, report true.
        switch (KeyOrderMap.order[mode - 1])
        {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            default:
                return true;
        }
    }

    public void onReset()
    {
        for (Throttle updater : updaters)
        {
            updater.reset();
        }
    }
}
