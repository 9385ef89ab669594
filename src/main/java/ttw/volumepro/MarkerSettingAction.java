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
        owner.getProvider().setSettings(context.symbol, setting);
    }

    @Override
    public final void play() {
        owner.getProvider().onStatusUpdate(((VolumeSettings) setting.value).markerAlert.buildSound(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue));
    }

    @Override
    public final String describe(boolean long_) {
        String ret;
        if (long_) ret = ((VolumeSettings) setting.value).markerAlert.describeAdvanced(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyId, IndicatorDefaults.buyValue);
        else ret = ((VolumeSettings) setting.value).markerAlert.describeSimple(context.root, IndicatorDefaults.buyIndicator, IndicatorDefaults.buyValue, " ");
        return ret;
    }
}
