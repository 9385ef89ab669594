/*
 * Lets the user pick a .wav file through a chooser that opens at the path currently held as the
 * model's text. On approval, it writes the chosen file's name to a radio button label and its
 * absolute path to the label tooltip and the model text.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

final class BrowseFileListener implements ActionListener 
{
    private JButton button;
    private JRadioButton label;
    private SoundSettingsDialog dialog;
    
    BrowseFileListener(final SoundSettingsDialog dialog, final JButton button, final JRadioButton label)
    {
        this.dialog = dialog;
        this.button = button;
        this.label = label;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent event) 
    {      
        // The model text is read as a path; if it names nothing that exists, the chooser opens at
        // its default directory instead.
        final File soundFile = new File(this.dialog.model.getText());

        JFileChooser fileChooser = null;

        try
        {
            final LookAndFeel originalLaF = UIManager.getLookAndFeel();
            // The system look and feel is set only while the chooser is built, so the chooser gets
            // native styling, and the original look and feel is put back right afterwards.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            if (soundFile.exists())
            {
                fileChooser = new JFileChooser(soundFile);
            }
            else
            {
                fileChooser = new JFileChooser();
            }

            UIManager.setLookAndFeel(originalLaF);

        } 
        catch (final Exception ex)
        {
            // If changing the look and feel throws, a plain chooser at the default directory is
            // used instead.
            fileChooser = new JFileChooser();
        }
        
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        // Hiding the accept-all filter leaves the .wav filter as the only filter offered.
        fileChooser.setAcceptAllFileFilterUsed(false);
        
        final FileNameExtensionFilter filter = new FileNameExtensionFilter("Sound Files (*.wav)", "wav");
        
        fileChooser.setFileFilter(filter);

        final int response = fileChooser.showDialog(this.button, "Select");
        
        // Cancelling or closing the chooser leaves the label and the model unchanged.
        if(response == JFileChooser.APPROVE_OPTION)
        {
            final File selectedFile = fileChooser.getSelectedFile();
            this.label.setText(selectedFile.getName());
            this.label.setToolTipText(selectedFile.getAbsolutePath());
            this.dialog.model.setText(selectedFile.getAbsolutePath());
        }
      }
}
