/*
 * Hooks an alert model calls back for change notices, playback and descriptions.
 */
package ttw.volumepro;

public interface AlertCallback 
{
    public abstract void onChanged();
    
    public abstract void play();
    
    public abstract String describe(final boolean detailed); 
}
