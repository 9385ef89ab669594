/*
 * Switches the dialog model's sound source to SimpleText whenever the dialog's basic radio button
 * becomes selected.
 */
package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BasicSelectedListener implements ItemListener 
{
    private SoundSettingsDialog dialog;
    
    BasicSelectedListener(final SoundSettingsDialog context)
    {
        this.dialog = context;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        // The listener also runs on deselection, and this check makes that event do nothing.
        if(this.dialog.basicButton.isSelected())
        {
            this.dialog.model.setSource(SoundSource.SimpleText);
        }
    }
}
