/*
 * Switches the dialog model's sound source to Disabled whenever the dialog's disabled radio button
 * becomes selected.
 */
package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DisabledSelectedListener implements ItemListener 
{
    private SoundSettingsDialog dialog;
    
    DisabledSelectedListener(final SoundSettingsDialog context)
    {
        this.dialog = context;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        // Unselect events pass through with no effect, so only a newly selected button writes a
        // source.
        if(this.dialog.disabledButton.isSelected())
        {
            this.dialog.model.setSource(SoundSource.Disabled);
        }
    }
}
