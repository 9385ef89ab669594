package ttw.volumepro;

import ttw.shadow.enums.EnableDisableTypeShadow;

/**
 * Public fields hold live values. Defaults are a 60 s window, a 50% imbalance threshold, 100
 * contracts, markers on and Telegram off.
 */
public final class VolumeSettings extends Configurable<VolumeProSettings> {
    public int decayWindow = 60;
    public double imbalanceThreshold = 50;
    public double absoluteThreshold = 100;
    public EnabledState imbalanceState = EnabledState.Enabled;
    public EnabledState absoluteState = EnabledState.Enabled;
    public EnabledState zeroCrossState = EnabledState.Enabled;
    public EnabledState telegramState = EnabledState.Disabled;
    public AlertSettings imbalanceAlert = new AlertSettings();
    public AlertSettings absoluteAlert = new AlertSettings();
    public AlertSettings zeroCrossAlert = new AlertSettings();

    public VolumeSettings() {
        super(VolumeProSettings.class);
    }

    @Override
    public final void loadFromSettings(SettingsBase settings) {
        // Persisted fields have unrelated names: decayWindow is stored in volumeWindow,
        // imbalanceThreshold in valueStep, and absoluteThreshold in maxLevels. The label flags and
        // markers carry the states and alerts. toSettings must mirror this mapping exactly.
        VolumeProSettings source = (VolumeProSettings) settings;
        enabled = source.enabled;
        decayWindow = source.volumeWindow;
        imbalanceThreshold = source.valueStep;
        absoluteThreshold = source.maxLevels;
        imbalanceState = toState(source.showAskLabels);
        absoluteState = toState(source.showBidLabels);
        zeroCrossState = toState(source.showTradeLabels);
        telegramState = toState(source.showBidVolume);
        imbalanceAlert.applyShadow(source.askMarker);
        absoluteAlert.applyShadow(source.bidMarker);
        zeroCrossAlert.applyShadow(source.tradeMarker);
    }

    @Override
    public final SettingsBase toSettings() {
        VolumeProSettings target = new VolumeProSettings();
        target.enabled = enabled;
        target.volumeWindow = decayWindow;
        target.valueStep = imbalanceThreshold;
        target.maxLevels = absoluteThreshold;
        target.showAskLabels = toShadow(imbalanceState);
        target.showBidLabels = toShadow(absoluteState);
        target.showTradeLabels = toShadow(zeroCrossState);
        target.showBidVolume = toShadow(telegramState);
        target.askMarker = imbalanceAlert.toShadow();
        target.bidMarker = absoluteAlert.toShadow();
        target.tradeMarker = zeroCrossAlert.toShadow();
        return target;
    }

    private static EnabledState toState(EnableDisableTypeShadow shadow) {
        // Anything other than Enable, including null, loads as Disabled.
        return shadow == EnableDisableTypeShadow.Enable ? EnabledState.Enabled : EnabledState.Disabled;
    }

    private static EnableDisableTypeShadow toShadow(EnabledState state) {
        return state == EnabledState.Enabled ? EnableDisableTypeShadow.Enable : EnableDisableTypeShadow.Disable;
    }
}
