package ttw.volumepro;

/**
 * Zero-cross alert hooks for one instrument. Every call casts state.value to VolumeSettings again,
 * so later edits to the entry are seen; a value of another type throws ClassCastException.
 */
final class ZeroCrossCallback implements AlertCallback
{
    private InstrumentSettings key;
    private SettingsEntry state;
    private VolumeDeltaComponent owner;

    ZeroCrossCallback(VolumeDeltaComponent owner, InstrumentSettings key, SettingsEntry state)
    {
        this.owner = owner;
        this.key = key;
        this.state = state;
    }

    @Override
    public final void onChanged()
    {
        // Stores the whole settings entry again under the symbol, not only the alert.
        owner.getProvider().setSettings(key.symbol, state);
    }

    @Override
    public final void play()
    {
        owner.getProvider().playAlert(((VolumeSettings) state.value).zeroCrossAlert
                .buildSound(key.root, IndicatorDefaults.zerocrossIndicator, IndicatorDefaults.zerocrossId,
                        IndicatorDefaults.zerocrossValue));
    }

    @Override
    public final String describe(boolean detailed)
    {
        if (detailed)
        {
            return ((VolumeSettings) state.value).zeroCrossAlert
                    .describeAdvanced(key.root, IndicatorDefaults.zerocrossIndicator, IndicatorDefaults.zerocrossId,
                            IndicatorDefaults.zerocrossValue);
        } else
        {
            return ((VolumeSettings) state.value).zeroCrossAlert
                    .describeSimple(key.root, IndicatorDefaults.zerocrossIndicator, IndicatorDefaults.zerocrossValue, " ");
        }
    }
}
