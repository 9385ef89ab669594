package ttw.volumepro;

final class MarkerSettingAction implements AlertCallback {
    private InstrumentSettings context;
    private ColorEntry setting;
    private StopRunSettings owner;

    MarkerSettingAction(StopRunSettings _owner, InstrumentSettings context, ColorEntry setting) {
        owner = _owner;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public final void onChanged() {
        owner.getSettingsStore().saveEntry(context.symbol, setting);
    }

    @Override
    public final void play() {
        owner.getSettingsStore().sendAlert(((VolumeSettings) setting.value).markerAlert.formatAlert(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue));
    }

    @Override
    public final String describe(boolean long_) {
        String ret;
        if (long_) ret = ((VolumeSettings) setting.value).markerAlert.formatLongAlert(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue);
        else ret = ((VolumeSettings) setting.value).markerAlert.formatShortAlert(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyValue, " ");
        return ret;
    }
}
