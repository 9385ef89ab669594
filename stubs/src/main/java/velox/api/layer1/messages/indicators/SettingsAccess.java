// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

public interface SettingsAccess {
    <T> T getSettings(String alias, String key, Class<?> settingsClass);

    void setSettings(String alias, String key, Object settings, Class<?> settingsClass);
}
