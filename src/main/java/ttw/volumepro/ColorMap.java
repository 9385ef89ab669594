/*
 * Holds named colors in a map and converts them to and from ColorMapSettings for saving.
 * loadFromSettings merges a saved map into the current one, and toSettings copies the current map
 * out.
 */
package ttw.volumepro;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public final class ColorMap extends Configurable<ColorMapSettings> {
    private final Map<String, Color> colors = new HashMap<>();

    public ColorMap() {
        super(ColorMapSettings.class);
    }

    public final Color get(String name) {
        return colors.get(name);
    }

    public final void put(String name, Color color) {
        colors.put(name, color);
    }

    @Override
    public final void loadFromSettings(SettingsBase settings) {
        ColorMapSettings source = (ColorMapSettings) settings;
        enabled = source.enabled;
        // Entries are merged, not replaced: names absent from the saved map keep their current
        // color. A null saved map leaves the colors unchanged.
        if (source.colors != null) {
            colors.putAll(source.colors);
        }
    }

    @Override
    public final SettingsBase toSettings() {
        ColorMapSettings target = new ColorMapSettings();
        target.enabled = enabled;
        target.colors.putAll(colors);
        return target;
    }
}
