/*
 * Read and write view of one alert's sound settings (source, kind, text and the add-price flag),
 * plus playback and a basic and an advanced description string.
 */
package ttw.volumepro;

public interface AlertModel 
{
    public abstract SoundSource getSource();
    
    public abstract void setSource(SoundSource source);
    
    public abstract AlertKind getKind();
    
    public abstract void setKind(AlertKind kind);
    
    public abstract String getText();
    
    public abstract void setText(String text);
    
    public abstract boolean isAddPrice();
    
    public abstract void setAddPrice(boolean flag);
    
    public abstract void play();
    
    public abstract String getBasicText();
    
    public abstract String getAdvancedText();
}
