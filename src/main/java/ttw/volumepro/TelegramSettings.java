/*
 * Maps Telegram settings between this object and a TelegramSettings2 record: loadFromSettings
 * reads one in, toSettings builds a new one, and userId travels as chatIds.
 */
package ttw.volumepro;

public final class TelegramSettings extends Configurable<TelegramSettings2> {

    public String userId = "123456789";
    public String botToken = "1234567890:XXXXXXXXXXXXX_XXXXX-XXXX-XXXXXXXXXX";

    public TelegramSettings() {
        super(TelegramSettings2.class);
    }

    @Override
    public final void loadFromSettings(SettingsBase settings) {
        // Any other SettingsBase subtype makes this cast throw ClassCastException.
        TelegramSettings2 source = (TelegramSettings2) settings;
        enabled = source.enabled;
        // A null field leaves the current value, so the defaults survive missing entries, while
        // enabled is always overwritten.
        if (source.chatIds != null) {
            userId = source.chatIds;
        }
        if (source.botToken != null) {
            botToken = source.botToken;
        }
    }

    @Override
    public final SettingsBase toSettings() {
        TelegramSettings2 target = new TelegramSettings2();
        target.enabled = enabled;
        target.chatIds = userId;
        target.botToken = botToken;
        return target;
    }

}
