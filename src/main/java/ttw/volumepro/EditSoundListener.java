/*
 * When its button is pressed, opens a Sound Settings panel for one named alert, built on the
 * shared model and shown in a plain message dialog anchored to that button.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class EditSoundListener implements ActionListener 
{
		private JButton button;
		private String alertName;
		private AlertModel model;
        private AlertCallback listener;
		
		EditSoundListener(final JButton button, final String alertName, final AlertModel model, final AlertCallback listener)
		{
			this.button = button;
			this.alertName = alertName;
			this.model = model;
            this.listener = listener;
		}
		
		@Override
		public final void actionPerformed(final ActionEvent event)
		{
			final String title = "Sound Settings";
            final SoundSettingsDialog panel = new SoundSettingsDialog(this.alertName, title, this.model, true);
            // showMessageDialog blocks until the user closes it and offers no cancel, and nothing
            // here undoes changes made to the model.
            JOptionPane.showMessageDialog(this.button, panel, title, JOptionPane.PLAIN_MESSAGE);
		}
}
