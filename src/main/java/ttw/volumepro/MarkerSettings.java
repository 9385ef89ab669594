/*
 * Holds the saved look of a simple marker: its type, size, orientation, colour and on/off state.
 * The defaults are the first option of each enum, white and disabled.
 */
package ttw.volumepro;

import java.awt.Color;

import ttw.shadow.enums.EnableDisableTypeShadow;
import ttw.shadow.enums.SimpleMarkerOrientationShadow;
import ttw.shadow.enums.SimpleMarkerSizeShadow;
import ttw.shadow.enums.SimpleMarkerTypesShadow;

import velox.api.layer1.settings.StrategySettingsVersion;

/**
 * compatibleVersions names only 2, so settings stored under any other version number are not
 * declared compatible with this layout.
 */
@StrategySettingsVersion(currentVersion = 2, compatibleVersions = {2})
public class MarkerSettings extends SettingsBase {
    public SimpleMarkerTypesShadow markerType = SimpleMarkerTypesShadow.Option1;
    public SimpleMarkerSizeShadow markerSize = SimpleMarkerSizeShadow.Option1;
    public SimpleMarkerOrientationShadow markerOrientation = SimpleMarkerOrientationShadow.Option1;
    public Color markerColor = Color.WHITE;
    public EnableDisableTypeShadow markerEnabled = EnableDisableTypeShadow.Disable;
}
