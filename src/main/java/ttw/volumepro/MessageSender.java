package ttw.volumepro;

import java.util.Map;

public final class MessageSender {
    private final MessageDispatcher dispatcher;
    private final String title;

    public MessageSender(MessageDispatcher dispatcher, String title) {
        this.dispatcher = dispatcher;
        this.title = title;
    }

    public static String keyString() {
        return "";
    }

    public final void sendSignal(int signalType, int side, Map<String, String> fields) {
        // Settings are read on every call, so a change to telegramState applies to the next
        // signal. Anything other than Enabled drops the signal.
        SettingsEntry<VolumeSettings, VolumeProSettings> settings = dispatcher.ctx.getSettings(title, new VolumeSettings());
        if (settings.value.telegramState != EnabledState.Enabled) return;
        dispatcher.sendSignal(signalType, side, title, fields);
    }
}
