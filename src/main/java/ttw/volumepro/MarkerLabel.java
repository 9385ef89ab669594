package ttw.volumepro;

/**
 * Marker text made of a name and an optional "at <price>" location.
 */
public final class MarkerLabel
{
    private final String name;
    private final String location;

    public MarkerLabel(String price, String name)
    {
        this.name = name;
        // An empty price yields an empty location, so toString shows only the name.
        if (!price.isEmpty())
        {
            location = "at " + price;
        } else
        {
            location = "";
        }
    }

    public final String getName()
    {
        return name;
    }

    public final String getLocation()
    {
        return location;
    }

    /**
     * When useLocation is false, only the name decides emptiness.
     */
    public final boolean isEmptyFor(boolean useLocation)
    {
        return name.isEmpty() && (!useLocation || location.isEmpty());
    }

    @Override
    public final String toString()
    {
        if (!name.isEmpty())
        {
            if (!location.isEmpty())
            {
                return name + " " + location;
            } else
            {
                return name;
            }
        } else
        {
            if (!location.isEmpty())
            {
                return location;
            } else
            {
                // The literal "empty" is returned when both parts are blank.
                return "empty";
            }
        }
    }
}
