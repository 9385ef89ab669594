/*
 * Switches the dialog model's sound source to AdvancedText whenever the dialog's advanced radio
 * button becomes selected.
 */
package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AdvancedSelectedListener implements ItemListener 
{
    private SoundSettingsDialog dialog;
    
    AdvancedSelectedListener(final SoundSettingsDialog context)
    {
        this.dialog = context;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        // Deselection also fires this listener, and the check makes it write nothing then.
        if(this.dialog.advancedButton.isSelected())
        {
            this.dialog.model.setSource(SoundSource.AdvancedText);
        }
    }
}
