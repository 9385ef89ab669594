package ttw.volumepro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPasswordField;

final class TokenKeyListener implements KeyListener {
    private final TelegramSettingsGui gui;
    private final JPasswordField field;
    private final SettingsEntry<TelegramSettings, TelegramSettings2> entry;

    TokenKeyListener(TelegramSettingsGui gui, JPasswordField field,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry) {
        this.gui = gui;
        this.field = field;
        this.entry = entry;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        // Enter saves through the same path as losing focus, so the token can be stored without
        // leaving the field.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            TokenFocusListener.saveToken(gui, field, entry);
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
    }
}
