/*
 * Saved form of a color map: the inherited enabled flag plus named colors, marked as settings
 * version 1.
 */
package ttw.volumepro;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import velox.api.layer1.settings.StrategySettingsVersion;

@StrategySettingsVersion(currentVersion = 1, compatibleVersions = {1})
public class ColorMapSettings extends SettingsBase {
    public Map<String, Color> colors = new HashMap<>();
}
