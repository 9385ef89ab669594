package ttw.volumepro;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Saves the chat id when the field loses focus.
 */
final class ChatIdFocusListener implements FocusListener {
    private final TelegramSettingsGui gui;
    private final JTextField field;
    private final SettingsEntry<TelegramSettings, TelegramSettings2> entry;

    ChatIdFocusListener(TelegramSettingsGui gui, JTextField field,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry, SettingsPanelBase panel) {
        this.gui = gui;
        this.field = field;
        this.entry = entry;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
        saveChatId(gui, field, entry);
    }

    /**
     * Shared with ChatIdKeyListener so that Enter and focus loss apply the same rule. The text is
     * trimmed, and a save happens only when the value differs from the stored user id.
     */
    static void saveChatId(TelegramSettingsGui gui, JTextField field,
            SettingsEntry<TelegramSettings, TelegramSettings2> entry) {
        String chatId = field.getText().trim();
        if (chatId.equals(entry.value.userId)) return;
        entry.value.userId = chatId;
        gui.dispatcher.save(entry);
    }
}
