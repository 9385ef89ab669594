package ttw.volumepro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a test message using the Telegram settings as they are at click time, not at construction.
 */
final class ActionRelay implements ActionListener
{
    private SettingsEntry state;
    private TelegramSettingsGui handler;

    ActionRelay(TelegramSettingsGui handler, SettingsEntry state)
    {
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // The stored bot token goes through decryptIfKeyed before use.
        handler.dispatcher.sendTestMessage(((TelegramSettings) state.value).userId,
                TelegramSettingsGui.decryptIfKeyed(((TelegramSettings) state.value).botToken));
    }
}
