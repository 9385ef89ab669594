package ttw.volumepro;

public final class SoundSpec 
{
    public SoundSource source = SoundSource.Disabled;
    public AlertKind kind = AlertKind.NONE;
    public String text = "";
    
    /**
     * Predefined specs carry a kind and empty text. File and text specs carry kind NONE.
     */
    public SoundSpec(final SoundSource source, final AlertKind kind)
    {
        this(source, kind, "");
    }
    
    public SoundSpec(final SoundSource source, final String text)
    {
        this(source, AlertKind.NONE, text);
    }
    
    private SoundSpec(final SoundSource source, final AlertKind kind, final String text)
    {
        this.source = source;
        this.text = text;
        this.kind = kind;
    }
}
