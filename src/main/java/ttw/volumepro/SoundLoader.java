package ttw.volumepro;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import velox.api.layer1.layers.utils.SoundSynthHelper;

/**
 * Resource paths and file paths share one cache. Entries are never removed.
 */
public final class SoundLoader 
{
    private Map<String, byte[]> cache = new HashMap<String, byte[]>();

    private byte[] loadResource(final String path)
    {
        // A failed load returns null and is not cached, so a bad path is read again on every call.
        if(this.cache.containsKey(path))
        {
            return this.cache.get(path);
        }
        
        try (final InputStream stream =  AbstractStrategy.class.getClassLoader().getResourceAsStream(path);
             final BufferedInputStream buffer = new BufferedInputStream(stream))
        {
            return readWav(path, buffer);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            return null;
        }
    }
    
    private byte[] loadFile(final String filePath)
    {
        if(this.cache.containsKey(filePath))
        {
            return this.cache.get(filePath);
        }
        
        try (final InputStream stream = new FileInputStream(filePath);
             final BufferedInputStream buffer = new BufferedInputStream(stream))
        {
            return readWav(filePath, buffer);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            return null;
        }
    }
    
    private byte[] readWav(final String name, final InputStream stream) throws IOException, UnsupportedAudioFileException
    {
        // Whatever format AudioSystem can read is re-encoded as WAV. The 40960-byte starting size
        // only presizes the buffer, which grows as needed.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream(10*4096);
        final AudioInputStream input = AudioSystem.getAudioInputStream(stream);
        
        AudioSystem.write(input, AudioFileFormat.Type.WAVE, bytes);
        
        this.cache.put(name, bytes.toByteArray());
        
        // Every caller gets the same cached array, so changing its contents changes later
        // playback.
        return this.cache.get(name); 
    }
    
    /**
     * Empty text and Disabled fall back to the silence resource. Synthesised text is not cached
     * and is built again on each call.
     */
    public final byte[] getSound(final SoundSpec spec)
    {
        switch(spec.source)
        {
            case Predefined: 
            {
                return getPredefined(spec.kind); 
            }
            case File: 
            {
                if(spec.text.isEmpty()) return getPredefined(AlertKind.NONE); 
                return loadFile(spec.text); 
            }
            case SimpleText: 
            case AdvancedText:
            {
                if(spec.text.isEmpty()) return getPredefined(AlertKind.NONE);
                return SoundSynthHelper.synthesize(spec.text);
            }
            case Disabled:
            {
                return getPredefined(AlertKind.NONE);
            }
        }
        
        return getPredefined(AlertKind.NONE);
    }
    
    /**
     * Kinds without a mapped file return null. getSound can therefore return null, and so can any
     * failed load.
     */
    private byte[] getPredefined(final AlertKind kind)
    {
        switch(kind)
        {
            case Attention:
            {
                return this.loadResource("sounds/attention.wav");
            }
            case Notify: 
            {
                return this.loadResource("sounds/notification.wav");
            }
            case Signal: 
            {
                return this.loadResource("sounds/signal.wav");
            }
            case Confirm: 
            {
                return this.loadResource("sounds/confirmation.wav");
            }
            case PriceLevel: 
            {
                return this.loadResource("sounds/pricelevel.wav");
            }
            case NONE: 
            {
                return this.loadResource("sounds/silence.wav");
            }
            default:
            {
            	break;
            }
        }
        
        return null;
    }
}
