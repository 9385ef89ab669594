/*
 * Copies the add-price checkbox state into the dialog model and then refreshes the dialog labels.
 */
package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

final class PriceCheckListener implements ItemListener 
{
    private JCheckBox checkBox;
    private SoundSettingsDialog dialog;
    
    PriceCheckListener(final SoundSettingsDialog dialog, final JCheckBox checkBox)
    {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        // Comparing first skips redundant writes and label refreshes, for example when the box
        // fires while it already matches the model's flag.
        if(this.checkBox.isSelected() != this.dialog.model.isAddPrice())
        {
            this.dialog.model.setAddPrice(this.checkBox.isSelected());
            this.dialog.refreshLabels();
        }
    }
}
