package ttw.volumepro;

import ttw.shadow.enums.EnableDisableTypeShadow;

import velox.api.layer1.settings.StrategySettingsVersion;

/**
 * Marked as version 4 and compatible only with 4. A change to these fields that stored data can't
 * fill means raising both numbers.
 */
@StrategySettingsVersion(currentVersion = 4, compatibleVersions = {4})
public class VolumeProSettings extends SettingsBase {
    public int volumeWindow = 60;
    public boolean showSummary = false;
    public double valueStep = 50;
    public boolean showVolume = true, showDelta = false, showTotals = false;
    public double levelSpacing = 20;
    public boolean useAlerts = false;
    public double maxLevels = 100;
    public AlertSettingsShadow askMarker = new AlertSettingsShadow(), bidMarker = new AlertSettingsShadow(), tradeMarker = new AlertSettingsShadow();
    public EnableDisableTypeShadow showAskLabels = EnableDisableTypeShadow.Disable, showBidLabels = EnableDisableTypeShadow.Disable, showTradeLabels = EnableDisableTypeShadow.Disable;
    public EnableDisableTypeShadow showBidVolume = EnableDisableTypeShadow.Disable, showAskVolume = EnableDisableTypeShadow.Disable, showTotal = EnableDisableTypeShadow.Disable;
}
