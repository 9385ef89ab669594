/*
 * Button listener that plays the sound of its settings dialog by calling play on the dialog's
 * model each time it fires.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogPlayListener implements ActionListener
{
    private SoundSettingsDialog dialog;

    DialogPlayListener(final SoundSettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        this.dialog.model.play();
    }
}
