/*
 * Adapts a mutable AlertSettings object to AlertModel. Getters read its fields directly, and
 * setters write a field and call the callback's onChanged only when the new value differs.
 * Playback and both description texts are delegated to the same callback.
 */
package ttw.volumepro;

final class SettingsAdapter implements AlertModel 
{
	private AlertSettings settings;
	private AlertCallback listener;
    
    SettingsAdapter(final AlertSettings settings, final AlertCallback listener)
    {
        this.settings = settings;
        this.listener = listener;
    }
    
    @Override
    public final SoundSource getSource()
    {
        return this.settings.source;
    }
    
    @Override
    public final void setSource(final SoundSource source)
    {
        // Setting the same source again, for example Disabled over Disabled, changes nothing and
        // sends no change notice.
        if(!this.settings.source.equals(source))
        {
            this.settings.source = source;
            this.listener.onChanged();
        }
    }
    
    @Override
    public final AlertKind getKind()
    {
        return this.settings.kind;
    }
    
    @Override
    public final void setKind(final AlertKind kind)
    {
        if(!this.settings.kind.equals(kind))
        {
            this.settings.kind = kind;
            this.listener.onChanged();
        }
    }
    
    @Override
    public final String getText()
    {
        return this.settings.text;
    }
    
    @Override
    public final void setText(final String text)
    {
        // Text is compared by content, so an equal string counts as unchanged, while a null
        // argument is stored and notified as a change.
        if(!this.settings.text.equals(text))
        {
            this.settings.text = text;
            this.listener.onChanged();
        }
    }
    
    @Override
    public final boolean isAddPrice()
    {
        return this.settings.addPrice;
    }
    
    @Override
    public final void setAddPrice(final boolean addPrice)
    {
        if(this.settings.addPrice != addPrice)
        {
            this.settings.addPrice = addPrice;
            this.listener.onChanged();
        }
    }
    
    @Override
    public final void play()
    {
        this.listener.play();
    }
    
    @Override
    public final String getBasicText()
    {
        // Basic text is the callback's non-detailed description, and the advanced variant requests
        // the detailed one.
        return this.listener.describe(false);
    }
    
    @Override
    public final String getAdvancedText()
    {
        return this.listener.describe(true);
    }
}
