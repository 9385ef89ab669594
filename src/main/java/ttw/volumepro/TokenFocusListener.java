package ttw.volumepro;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPasswordField;

final class TokenFocusListener implements FocusListener {
    private final TelegramSettingsGui gui;
    private final JPasswordField field;
    private final JButton showButton;
    private final SettingsEntry<TelegramSettings, TelegramSettings2> entry;

    TokenFocusListener(TelegramSettingsGui gui, JPasswordField field, JButton showButton,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry) {
        this.gui = gui;
        this.field = field;
        this.showButton = showButton;
        this.entry = entry;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
        saveToken(gui, field, entry);
        // If focus moves to the show button, the token stays visible so that button's toggle is
        // not undone. Any other target masks it again.
        if (e.getOppositeComponent() != showButton) {
            field.setEchoChar('*');
            showButton.setIcon(new ImageIcon(gui.viewIcon));
        }
    }

    static void saveToken(TelegramSettingsGui gui, JPasswordField field,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry) {
        // The trimmed token is compared with the decryptIfKeyed form of the stored one. Only a
        // difference is re-encoded and saved.
        String token = new String(field.getPassword()).trim();
        if (token.equals(TelegramSettingsGui.decryptIfKeyed(entry.value.botToken))) return;
        entry.value.botToken = TelegramSettingsGui.encryptIfKeyed(token);
        gui.dispatcher.save(entry);
    }
}
