package ttw.volumepro;

import ttw.shadow.enums.EnableDisableTypeShadow;

public final class VolumeSettings extends Configurable<VolumeProSettings> {
    public int decayWindow = 60;
    public double imbalanceThreshold = 50;
    public double absoluteThreshold = 100;
    public EnabledState levelState = EnabledState.Enabled;
    public EnabledState nLevelState = EnabledState.Enabled;
    public EnabledState rLevelState = EnabledState.Enabled;
    public EnabledState sLevelState = EnabledState.Disabled;
    public AlertSettings markerAlert = new AlertSettings();
    public AlertSettings alert = new AlertSettings();
    public AlertSettings zeroCrossAlert = new AlertSettings();

    public VolumeSettings() {
        super(VolumeProSettings.class);
    }

    @Override
    public final void loadFromSettings(SettingsBase settings) {
        VolumeProSettings source = (VolumeProSettings) settings;
        enabled = source.enabled;
        decayWindow = source.volumeWindow;
        imbalanceThreshold = source.valueStep;
        absoluteThreshold = source.maxLevels;
        levelState = toState(source.showAskLabels);
        nLevelState = toState(source.showBidLabels);
        rLevelState = toState(source.showTradeLabels);
        sLevelState = toState(source.showBidVolume);
        markerAlert.applyShadow(source.askMarker);
        alert.applyShadow(source.bidMarker);
        zeroCrossAlert.applyShadow(source.tradeMarker);
    }

    @Override
    public final SettingsBase toSettings() {
        VolumeProSettings target = new VolumeProSettings();
        target.enabled = enabled;
        target.volumeWindow = decayWindow;
        target.valueStep = imbalanceThreshold;
        target.maxLevels = absoluteThreshold;
        target.showAskLabels = toShadow(levelState);
        target.showBidLabels = toShadow(nLevelState);
        target.showTradeLabels = toShadow(rLevelState);
        target.showBidVolume = toShadow(sLevelState);
        target.askMarker = markerAlert.toShadow();
        target.bidMarker = alert.toShadow();
        target.tradeMarker = zeroCrossAlert.toShadow();
        return target;
    }

    private static EnabledState toState(EnableDisableTypeShadow shadow) {
        return shadow == EnableDisableTypeShadow.Enable ? EnabledState.Enabled : EnabledState.Disabled;
    }

    private static EnableDisableTypeShadow toShadow(EnabledState state) {
        return state == EnabledState.Enabled ? EnableDisableTypeShadow.Enable : EnableDisableTypeShadow.Disable;
    }
}
