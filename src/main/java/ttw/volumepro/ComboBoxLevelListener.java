package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboBoxLevelListener implements ActionListener
{
    private JComboBox comboBox;
    private ColorEntry state;
    private InstrumentSettings key;
    private StopRunSettings owner;

    ComboBoxLevelListener(StopRunSettings owner, JComboBox comboBox, ColorEntry state, InstrumentSettings key)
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
        if ((newenabled = DisplayNames.parseEnabled(comboBox.getSelectedItem().toString(), EnabledState.Disabled))
                != ((VolumeSettings) state.value).levelState)
        {
            ((VolumeSettings) state.value).levelState = newenabled;
            owner.getProvider().setSettings(key.symbol, state);
        }
    }
}
