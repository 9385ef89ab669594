/*
 * Keeps named boolean flags as versioned strategy settings, and copies them wholesale between the
 * stored map and a map the caller owns.
 */
package ttw.volumepro;

import java.util.HashMap;
import java.util.Map;

import velox.api.layer1.settings.StrategySettingsVersion;

@StrategySettingsVersion(currentVersion = 1, compatibleVersions = {1})
public class BooleanMapSettings extends SettingsBase {
    private Map<String, Boolean> flags = new HashMap<>();

    // The caller's map is cleared first, so any key not in the stored flags is removed from it
    // rather than keeping an old value.
    public final void exportTo(Map<String, Boolean> map) {
        map.clear();
        for (Map.Entry<String, Boolean> entry : flags.entrySet())
            map.put(entry.getKey(), entry.getValue());
    }

    public final void importFrom(Map<String, Boolean> map) {
        flags.clear();
        for (Map.Entry<String, Boolean> entry : map.entrySet())
            flags.put(entry.getKey(), entry.getValue());
    }
}
