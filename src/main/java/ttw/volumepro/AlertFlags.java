package ttw.volumepro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertFlags extends Configurable<BooleanMapSettings>
{
	private Map<String, Boolean> flags = new HashMap<String, Boolean>();
	
	public AlertFlags()
  	{
  		super(BooleanMapSettings.class);
	}
    
	/**
	 * Reading a name that was never set stores it as false, so every lookup adds the name to the
	 * map and toSettings then saves it.
	 */
	public final Boolean getFlag(final String name)
	{
		if(this.flags == null)
		{
			this.flags = new HashMap<String, Boolean>();
		}
		
		if(!this.flags.containsKey(name))
		{
			this.flags.put(name, false);
		}
		
		return this.flags.get(name);
	}
	
    public final boolean hasAnyFlag() 
    {
        for(final boolean value : this.flags.values()) if(value) return true;
        return false;
    }
    
    /**
     * Returns the names whose flag is true, in HashMap iteration order, which is unspecified.
     */
    public final List<String> enabledKeys()
    {
        final List<String> result = new ArrayList<String>();
        
        for(final Map.Entry<String, Boolean> flag : this.flags.entrySet())
        {
            if(flag.getValue()) result.add(flag.getKey());
        }
        
        return result;
    }
    
    public final void setFlag(final String name, final Boolean value)
    {
        if(this.flags == null)
        {
            this.flags = new HashMap<String, Boolean>();
        }
        this.flags.put(name, value);
    }

    @Override
    public final void loadFromSettings(final SettingsBase base) 
    {
        final BooleanMapSettings self = (BooleanMapSettings) base;
        this.enabled = self.enabled;
        self.exportTo(this.flags);
    }

    @Override
    public final SettingsBase toSettings() 
    {
        BooleanMapSettings obj = new BooleanMapSettings();
        obj.enabled = this.enabled;
        obj.importFrom(this.flags);
        return obj;
    }
}
