/*
 * Button action that forwards each press to the callback's play method, keeping no state except
 * the callback.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaySoundListener implements ActionListener 
{
    private AlertCallback listener;
    
    PlaySoundListener(final AlertCallback listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        this.listener.play();
    }           
}
