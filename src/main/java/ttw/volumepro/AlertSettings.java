package ttw.volumepro;

public final class AlertSettings 
{
    public SoundSource source = SoundSource.Disabled;
    public AlertKind kind = AlertKind.Notify;
    public String text = "";
    public boolean addPrice = false;
    
    public AlertSettings()
    {
        this(SoundSource.Disabled, AlertKind.Notify, false);
    }

    public AlertSettings(final SoundSource source, final AlertKind kind, final boolean addPrice)
    {
        this.source = source;
        this.kind = kind;
        this.addPrice = addPrice;
    }
    
    /**
     * Only the source decides this; text and addPrice have no effect while the source is Disabled.
     */
    public final boolean isEnabled()
    {
        return this.source != SoundSource.Disabled;
    }
    
    public final AlertSettingsShadow toShadow()
    {
        final AlertSettingsShadow shadow = new AlertSettingsShadow();
        shadow.soundType = ShadowMapper.toSoundTypeShadow(this.source);
        shadow.alertType = ShadowMapper.toSoundAlertShadow(this.kind);
        shadow.text = this.text != null ? this.text : "";
        // The shadow's enabled field carries addPrice, not isEnabled(); applyShadow reads it back
        // the same way.
        shadow.enabled = this.addPrice;
        return shadow;
    }
    
    public final void applyShadow(final AlertSettingsShadow shadow)
    {
        // Null shadow fields keep the current values. The primitive enabled flag is always copied.
        if(shadow.soundType != null) this.source = ShadowMapper.toSoundType(shadow.soundType);
        if(shadow.alertType != null) this.kind = ShadowMapper.toSoundAlert(shadow.alertType);
        if(shadow.text != null) this.text = shadow.text;
        this.addPrice = shadow.enabled;
    }
    
    /**
     * Predefined plays the kind, File treats text as a path, and the text sources build a spoken
     * line from the arguments. Any other source gives a Disabled spec with empty text.
     */
    public final SoundSpec buildSound(final String summary, final String description, final String detail, final String price)
    {
        if(this.source == SoundSource.Predefined)
        {
            return new SoundSpec(this.source, this.kind);
        }
        if(this.source == SoundSource.File)
        {
            return new SoundSpec(this.source, this.text);
        }
        if(this.source == SoundSource.AdvancedText)
        {
            return new SoundSpec(this.source, this.formatAdvanced(summary, description, detail, price, ", "));
        }
        if(this.source == SoundSource.SimpleText)
        {
            return new SoundSpec(this.source, this.describeSimple(summary, description, price, ", "));
        }
        return new SoundSpec(SoundSource.Disabled, "");
    }
    
    public final String describeAdvanced(final String summary, final String description, final String detail, final String price)
    {
        return this.formatAdvanced(summary, description, detail, price, ", ");
    }
    
    /**
     * Example with joiner ", ", addPrice true: "Buy", "Volume spike", "ES", "4500" gives "Buy,
     * Volume spike, ES, at, 4500". An empty detail or price is left out along with its joiner. A
     * null summary or description becomes the word "null".
     */
    private String formatAdvanced(final String summary, final String description, final String detail, final String price, final String joiner)
    {
        String suffix = "";
        String extra = "";
        if(this.addPrice && price != null && !price.isEmpty())
        {
            suffix = joiner + "at" + joiner + price;
        }
        if(detail != null && !detail.isEmpty()) 
        {
            extra = joiner + detail;
        }
        return (summary + joiner + description + extra + suffix).trim();
    }
    
    /**
     * Like formatAdvanced but without a detail part: "Buy", "Volume spike", "4500" gives "Buy,
     * Volume spike, at, 4500".
     */
    public final String describeSimple(final String summary, final String description, final String value, final String delimiter)
    {
        String s = "";
        if(this.addPrice && value != null && !value.isEmpty())
        {
            s = delimiter + "at" + delimiter + value;
        }
        return (summary + delimiter + description + s).trim();
    }
}
