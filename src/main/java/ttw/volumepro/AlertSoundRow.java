package ttw.volumepro;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

public final class AlertSoundRow
{
    /**
     * Both icons load once, when the class initialises. A missing resource gives a 1x1 blank image
     * instead of an exception.
     */
    private static BufferedImage playGreenIcon = loadImage("images/play_green.png");
    private static BufferedImage playBlueIcon = loadImage("images/play_blue.png");
    
    private static BufferedImage loadImage(final String path)
    {
        // Paths are resolved against the class loader of AbstractStrategy, relative to the
        // classpath root.
        final ClassLoader loader = AbstractStrategy.class.getClassLoader();
        try (final InputStream stream = loader.getResourceAsStream(path))
        {
            return ImageIO.read(stream);
        } 
        catch (Exception ex) 
        {
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        } 
    }
    
    /**
     * Adds one row holding a label, a play button and an edit button. The edit dialog works on a
     * model wrapping the same settings object and listener.
     */
    public static void addSoundRow(final String keyName, final SettingsPanelBase panel, final AlertSettings settings, final AlertCallback listener)
    {
        final AlertModel model = new SettingsAdapter(settings, listener);
        
        final JButton editButton = new JButton("Edit");
        
        editButton.addActionListener(new EditSoundListener(editButton, keyName, model, listener));
        
        final JButton playButton = new JButton(new ImageIcon(playGreenIcon));
        playButton .setRolloverIcon(new ImageIcon(playBlueIcon));
        playButton.setContentAreaFilled(false);
        playButton.addActionListener(new PlaySoundListener(listener));
        
        final JLabel label = new JLabel("Alert Sound");
        
        panel.addRow(panel.createRow(label, playButton, editButton));
    }
}
