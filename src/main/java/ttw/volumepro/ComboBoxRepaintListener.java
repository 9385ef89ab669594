package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Keeps the show-price option of a marker style in sync with its combo box.
 */
final class ComboBoxRepaintListener implements ActionListener
{
    private JComboBox comboBox;
    private MarkerStyle setting;
    private MarkerStylePanel owner;

    ComboBoxRepaintListener(MarkerStylePanel owner, JComboBox comboBox, MarkerStyle setting)
    {
        this.owner = owner;
        this.comboBox = comboBox;
        this.setting = setting;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        EnabledState newenabled;
        // An unrecognised label falls back to Disabled. The preview is repainted only when the
        // parsed value actually differs from the stored one.
        if ((newenabled = DisplayNames.parseEnabled(comboBox.getSelectedItem().toString(), EnabledState.Disabled))
                != setting.getShowPrice())
        {
            setting.setShowPrice(newenabled);
            owner.preview.repaint();
        }
    }
}
