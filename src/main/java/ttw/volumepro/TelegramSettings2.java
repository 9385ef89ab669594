/*
 * Saved chat IDs and bot token as version 1 settings; both start as null.
 */
package ttw.volumepro;

import velox.api.layer1.settings.StrategySettingsVersion;

@StrategySettingsVersion(currentVersion = 1, compatibleVersions = {1})
public class TelegramSettings2 extends SettingsBase {
    public String chatIds;
    public String botToken;
}
