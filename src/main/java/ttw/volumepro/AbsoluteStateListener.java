package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Writes the chosen absolute-state value back to the instrument's volume settings. It saves only
 * when the value actually changes.
 */
final class AbsoluteStateListener implements ActionListener
{
    private JComboBox comboBox;
    private SettingsEntry state;
    private InstrumentSettings key;
    private VolumeDeltaComponent owner;

    AbsoluteStateListener(VolumeDeltaComponent owner, JComboBox comboBox, SettingsEntry state, InstrumentSettings key)
    {
        this.owner = owner;
        this.comboBox = comboBox;
        this.state = state;
        this.key = key;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        EnabledState newenabled;
        // An unrecognised display name parses as Disabled. The identity comparison on enum values
        // skips the save when the selection is unchanged.
        if ((newenabled = DisplayNames.parseEnabled(comboBox.getSelectedItem().toString(), EnabledState.Disabled))
                != ((VolumeSettings) state.value).absoluteState)
        {
            ((VolumeSettings) state.value).absoluteState = newenabled;
            // The settings are stored under the instrument's symbol.
            owner.getProvider().setSettings(key.symbol, state);
        }
    }
}
