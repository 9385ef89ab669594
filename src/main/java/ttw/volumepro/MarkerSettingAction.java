package ttw.volumepro;

/**
 * Alert callback for one symbol's setting. setting.value must be a VolumeSettings, or the casts
 * fail.
 */
final class MarkerSettingAction implements AlertCallback {
    private InstrumentSettings context;
    private SettingsEntry setting;
    private VolumeDeltaComponent owner;

    MarkerSettingAction(VolumeDeltaComponent owner, InstrumentSettings context, SettingsEntry setting) {
        this.owner = owner;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public final void onChanged() {
        owner.getProvider().setSettings(context.symbol, setting);
    }

    @Override
    public final void play() {
        // The preview sound and both descriptions use the IndicatorDefaults buy values as sample
        // input.
        owner.getProvider().playAlert(((VolumeSettings) setting.value).imbalanceAlert.buildSound(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue));
    }

    @Override
    public final String describe(boolean detailed) {
        if (detailed) return ((VolumeSettings) setting.value).imbalanceAlert.describeAdvanced(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue);
        else return ((VolumeSettings) setting.value).imbalanceAlert.describeSimple(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyValue, " ");
    }
}
