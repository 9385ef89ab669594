package ttw.volumepro;

import java.util.List;

/**
 * Services an indicator obtains from its host: alerts, messaging, strategy toggles and settings
 * storage.
 */
public interface IndicatorContext {
    MessageSender createSender(String title);

    boolean isLive();

    boolean isAllowed();

    String getAlias();

    void addTradeListener(String alias, TradeListener listener);

    void playAlert(SoundSpec sound);

    void playLiveAlert(SoundSpec sound);

    void playSoundAlert(String key, String text);

    void sendMessage(Object message);

    boolean setStrategyEnabled(String alias, boolean enabled);

    boolean isStrategyEnabled(String alias);

    List<String> getEnabledStrategies();

    InstrumentSettings getInstrument(String key);

    boolean getBooleanSetting(String key, String name);

    /**
     * Settings lookups come in three scopes, selected by overload: by object only, by indicator
     * name, or by indicator name and key. setSettings offers the same three overloads.
     */
    void setBooleanSetting(String key, String name, boolean value);

    <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(T object);

    <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(String indicator, T object);

    <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(String indicator, String key, T object);

    <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(SettingsEntry<T, TS> entry);

    <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(String indicator, SettingsEntry<T, TS> entry);

    <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(String indicator, String key, SettingsEntry<T, TS> entry);
}
