package ttw.volumepro;

final class StrategyCallback implements AlertCallback
{
    private InstrumentSettings key;
    private ColorEntry state;
    private StopRunSettings owner;

    StrategyCallback(StopRunSettings owner, InstrumentSettings key, ColorEntry state)
    {
        this.owner = owner;
        this.key = key;
        this.state = state;
    }

    @Override
    public final void onChanged()
    {
        owner.getProvider().setSettings(key.symbol, state);
    }

    @Override
    public final void play()
    {
        owner.getProvider().onStatusUpdate(((VolumeSettings) state.value).alert
                .buildSound(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                        IndicatorDefaults.absoluteValue));
    }

    @Override
    public final String describe(boolean detailed)
    {
        if (detailed)
        {
            return ((VolumeSettings) state.value).alert
                    .describeAdvanced(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                            IndicatorDefaults.absoluteValue);
        } else
        {
            return ((VolumeSettings) state.value).alert
                    .describeSimple(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteValue, " ");
        }
    }
}
