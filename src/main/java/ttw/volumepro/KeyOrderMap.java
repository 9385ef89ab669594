package ttw.volumepro;

// Maps each mode to the case used by StrategyListenerHub.isEnabledFor
final class KeyOrderMap
{
    static final int[] order;

    static
    {
        Mode.copyValues();
        order = new int[3];

        try
        {
            int mode = Mode.ONE;
            order[0] = 1;
        } catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            int mode = Mode.TWO;
            order[1] = 2;
        } catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            int mode = Mode.THREE;
            order[2] = 3;
        } catch (NoSuchFieldError ignored)
        {
        }

    }
}
