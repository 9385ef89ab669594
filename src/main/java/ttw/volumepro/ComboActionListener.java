package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboActionListener implements ActionListener 
{
    private JComboBox box;
    private SoundSettingsDialog dialog;
    
    ComboActionListener(final SoundSettingsDialog context, final JComboBox box)
    {
        this.dialog = context;
        this.box = box;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        // A display name that is not recognised maps to NONE. The model is written only when the
        // kind changes, so reselecting the same entry does nothing.
        final AlertKind kind = DisplayNames.parseAlertType(this.box.getSelectedItem().toString(), AlertKind.NONE);

        if(kind != this.dialog.model.getKind()) this.dialog.model.setKind(kind);
    }
}
