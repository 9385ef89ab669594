/*
 * Base for objects that save their state as a settings object of one fixed class. They convert
 * both ways through loadFromSettings and toSettings.
 */
package ttw.volumepro;

public abstract class Configurable<TS extends SettingsBase> {
    public boolean enabled = true;
    private final Class<TS> settingsClass;

    protected Configurable(Class<TS> settingsClass) {
        this.settingsClass = settingsClass;
    }

    public final Class<TS> getSettingsClass() {
        return settingsClass;
    }

    public abstract void loadFromSettings(SettingsBase settings);

    public abstract SettingsBase toSettings();
}
