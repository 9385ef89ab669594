package ttw.volumepro;

/**
 * Alert callback for the absolute alert of one instrument. Every call reads state.value fresh, so
 * later edits to the settings are picked up.
 */
final class StrategyCallback implements AlertCallback
{
    private InstrumentSettings key;
    private SettingsEntry state;
    private VolumeDeltaComponent owner;

    StrategyCallback(VolumeDeltaComponent owner, InstrumentSettings key, SettingsEntry state)
    {
        this.owner = owner;
        this.key = key;
        this.state = state;
    }

    @Override
    public final void onChanged()
    {
        // Stores the whole settings entry under the instrument symbol.
        owner.getProvider().setSettings(key.symbol, state);
    }

    @Override
    public final void play()
    {
        owner.getProvider().playAlert(((VolumeSettings) state.value).absoluteAlert
                .buildSound(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                        IndicatorDefaults.absoluteValue));
    }

    @Override
    public final String describe(boolean detailed)
    {
        // Detailed mode also passes the alert id. Simple mode instead joins the parts with a
        // single space.
        if (detailed)
        {
            return ((VolumeSettings) state.value).absoluteAlert
                    .describeAdvanced(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteId,
                            IndicatorDefaults.absoluteValue);
        } else
        {
            return ((VolumeSettings) state.value).absoluteAlert
                    .describeSimple(key.root, IndicatorDefaults.absoluteIndicator, IndicatorDefaults.absoluteValue, " ");
        }
    }
}
