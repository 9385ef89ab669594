package ttw.volumepro;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import velox.api.layer1.Layer1ApiInstrumentSpecificEnabledStateProvider;

/**
 * Tracks which strategies are enabled and gates them on session state. Until reloadStates has run,
 * every query reports nothing enabled.
 */
public abstract class StrategyEnablementManager implements IndicatorContext,
        Layer1ApiInstrumentSpecificEnabledStateProvider
{
    /**
     * One callback per alias. Registering again for the same alias replaces the earlier callback.
     */
    private Map<String, Runnable> recheckCallbacks = Collections.synchronizedMap(new HashMap<>());
    private SettingsEntry<AlertFlags, BooleanMapSettings> strategyStates = null;
    private boolean initialized = false;
    private boolean liveSession = false;

    protected final void onSessionStarted(SignalSpec symbols, boolean live)
    {
        initialized = true;
        // This sets initialized to true, so after any session start the live/non-live gate below
        // is open.
        liveSession = live;
    }

    protected final void clearRecheckCallbacks()
    {
        recheckCallbacks.clear();
    }

    protected final void reloadStates()
    {
        strategyStates = getSettings(new AlertFlags());
        // Callbacks run after the new states are loaded, so each alias re-checks against the fresh
        // flags.
        for (Runnable r : recheckCallbacks.values())
        {
            r.run();
        }
    }

    public void onStrategyCheckboxEnabled(String fullStrategyId, boolean isEnabled)
    {
        // Checkbox changes made before the first reload are dropped.
        if (strategyStates == null)
        {
            return;
        }
        // Only enabling is gated. Disabling always goes through.
        if (isEnabled)
        {
            SettingsPanelBase panel = new SettingsPanelBase(fullStrategyId, "");
            if (!initialized && !liveSession)
            {
                panel.addMessage(new JLabel("This Brightfield product is only available during LIVE session."));
            }
            // A refused activation returns before anything is stored, so the flag stays off.
            if (!panel.isAllowed())
            {
                JOptionPane.showMessageDialog(new JFrame(), panel, "Activation not allowed",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // Persists and notifies only on an actual change, which keeps a repeated click from saving
        // again.
        if (isEnabled != strategyStates.value.getFlag(fullStrategyId))
        {
            strategyStates.value.setFlag(fullStrategyId, isEnabled);
            setSettings(strategyStates);
            setStrategyEnabled(fullStrategyId, isEnabled);
        }
    }

    @Override
    public final List<String> getEnabledStrategies()
    {
        if (strategyStates == null)
        {
            return Collections.emptyList();
        }
        if (!initialized && !liveSession)
        {
            return Collections.emptyList();
        }
        return strategyStates.value.enabledKeys();
    }

    public final boolean isAnyStrategyEnabled()
    {
        if (strategyStates == null)
        {
            return false;
        }
        if (!initialized && !liveSession)
        {
            return false;
        }
        return strategyStates.value.hasAnyFlag();
    }

    @Override
    public boolean isStrategyEnabled(String fullStrategyId)
    {
        if (strategyStates == null)
        {
            return false;
        }
        if (!initialized && !liveSession)
        {
            return false;
        }
        return strategyStates.value.getFlag(fullStrategyId);
    }

    public abstract boolean setStrategyEnabled(String fullStrategyId, boolean isEnabled);

    @Override
    public final boolean isAllowed()
    {
        // Mirrors the gate used by the query methods above.
        return initialized || liveSession;
    }

    public void setStrategyEnabledRecheckCallback(String alias, Runnable callback)
    {
        recheckCallbacks.put(alias, callback);
    }
}
