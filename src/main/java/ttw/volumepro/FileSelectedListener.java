package ttw.volumepro;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FileSelectedListener implements ItemListener 
{
    private SoundSettingsDialog dialog;
    
    FileSelectedListener(final SoundSettingsDialog context)
    {
        this.dialog = context;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        if(this.dialog.fileButton.isSelected()) 
        {
            this.dialog.model.setSource(SoundSource.File);
        }
    }
}
