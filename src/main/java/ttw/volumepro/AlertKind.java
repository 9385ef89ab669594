/*
 * Lists alert kinds; copyValues returns a fresh array that callers may modify.
 */
package ttw.volumepro;

public enum AlertKind
{
    Attention,
    Notify,
    PriceLevel,
    Signal,
    Confirm,
    NONE;
      
    public static AlertKind[] copyValues()
    {
        return values().clone();
    }
}
