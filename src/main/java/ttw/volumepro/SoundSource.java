/*
 * Lists alert sound sources; copyValues returns a fresh clone of values().
 */
package ttw.volumepro;

public enum SoundSource
{
    Predefined,
    File,
    SimpleText,
    AdvancedText,
    Disabled;
    
    public static SoundSource[] copyValues()
    {
        return values().clone();
    }
}
