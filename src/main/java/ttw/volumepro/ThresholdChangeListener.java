package ttw.volumepro;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Writes one spinner's value into the settings field chosen by kind.
 */
final class ThresholdChangeListener implements ChangeListener
{
    private JSpinner spinner;
    private SettingsEntry state;
    private InstrumentSettings key;
    private VolumeDeltaComponent owner;
    private int kind;

    ThresholdChangeListener(VolumeDeltaComponent owner, JSpinner spinner, SettingsEntry state, InstrumentSettings key, int kind)
    {
        this.owner = owner;
        this.spinner = spinner;
        this.state = state;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void stateChanged(ChangeEvent event)
    {
        VolumeSettings settings = (VolumeSettings) state.value;
        Number value = (Number) spinner.getValue();
        // intValue truncates, so the decay window holds whole seconds. For any other kind, or a
        // value equal to the stored one, the method returns before saving and writes nothing.
        if (kind == SignalKind.GENERAL && value.intValue() != settings.decayWindow)
        {
            settings.decayWindow = value.intValue();
        } else if (kind == SignalKind.PLACE_MARKER_OPTIONS && value.doubleValue() != settings.imbalanceThreshold)
        {
            settings.imbalanceThreshold = value.doubleValue();
        } else if (kind == SignalKind.DELTA_ABSOLUTE_OPTIONS && value.doubleValue() != settings.absoluteThreshold)
        {
            settings.absoluteThreshold = value.doubleValue();
        } else
        {
            return;
        }
        owner.getProvider().setSettings(key.symbol, state);
    }
}
