package ttw.volumepro;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Opens a colour chooser for a marker style and applies the picked colour.
 */
final class MarkerColorListener implements ActionListener
{
    private JButton button;
    private String settingName;
    private MarkerStyle setting;
    private MarkerStylePanel owner;

    MarkerColorListener(MarkerStylePanel owner, JButton button, String settingName, MarkerStyle setting)
    {
        this.owner = owner;
        this.button = button;
        this.settingName = settingName;
        this.setting = setting;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        Color color = JColorChooser.showDialog(button, settingName + " Color", setting.getColor());
        // A cancelled dialog returns null. Choosing the same colour causes no update.
        if (color != null && !color.equals(setting.getColor()))
        {
            setting.setColor(color);
            button.setIcon(MarkerStylePanel.colorIcon(color));
            owner.preview.repaint();
        }
    }
}
