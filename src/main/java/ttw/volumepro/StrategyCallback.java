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
        owner.getProvider().saveInstrumentSettings(key.symbol, state);
    }

    @Override
    public final void play()
    {
        owner.getProvider().playAlert(((VolumeSettings) state.settings).alert
                .createAlert(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                        IndicatorDefaults.absoluteValue));
    }

    @Override
    public final String describe(boolean detailed)
    {
        if (detailed)
        {
            return ((VolumeSettings) state.settings).alert
                    .describe(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                            IndicatorDefaults.absoluteValue);
        } else
        {
            return ((VolumeSettings) state.settings).alert
                    .describeJoined(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteValue, " ");
        }
    }
}
