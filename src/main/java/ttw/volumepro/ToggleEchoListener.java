/*
 * Button listener that switches a password field between masked and plain text and swaps the
 * button icon to match.
 */
package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPasswordField;

final class ToggleEchoListener implements ActionListener {
    private final TelegramSettingsGui gui;
    private final JPasswordField field;
    private final JButton button;

    ToggleEchoListener(TelegramSettingsGui gui, JPasswordField field, JButton button) {
        this.gui = gui;
        this.field = field;
        this.button = button;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // An echo char of 0 means the text is visible, so a click masks it with '*' and shows the
        // view icon; otherwise it unmasks the text and shows the hide icon.
        if (field.getEchoChar() == (char) 0) {
            field.setEchoChar('*');
            button.setIcon(new ImageIcon(gui.viewIcon));
        } else {
            field.setEchoChar((char) 0);
            button.setIcon(new ImageIcon(gui.hideIcon));
        }
    }
}
