// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.settings;

import velox.api.layer1.messages.indicators.SettingsAccess;

public interface Layer1ConfigSettingsInterface {
    void acceptSettingsInterface(SettingsAccess settingsAccess);
}
