/*
 * Switches the dialog model's sound source to Predefined whenever the dialog's predefined radio
 * button becomes selected.
 */
package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PredefinedSelectedListener implements ItemListener 
{
    private SoundSettingsDialog dialog;
    
    PredefinedSelectedListener(final SoundSettingsDialog context)
    {
        this.dialog = context;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        // Deselection events reach this listener too; the check keeps them from changing the
        // source.
        if(this.dialog.predefinedButton.isSelected())
        {
            this.dialog.model.setSource(SoundSource.Predefined);
        }
    }
}
