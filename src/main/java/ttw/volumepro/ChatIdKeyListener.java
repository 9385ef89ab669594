package ttw.volumepro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * Saves the chat id immediately when Enter is pressed, without waiting for focus loss.
 */
final class ChatIdKeyListener implements KeyListener {
    private final TelegramSettingsGui gui;
    private final JTextField field;
    private final SettingsEntry<TelegramSettings, TelegramSettings2> entry;

    ChatIdKeyListener(TelegramSettingsGui gui, JTextField field,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry, SettingsPanelBase panel) {
        this.gui = gui;
        this.field = field;
        this.entry = entry;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            ChatIdFocusListener.saveChatId(gui, field, entry);
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
    }
}
