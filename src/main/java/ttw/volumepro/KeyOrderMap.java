package ttw.volumepro;

// Maps each mode to the case used by StrategyListenerHub.isEnabledFor
final class KeyOrderMap
{
    /**
     * Indexed by mode - 1. A slot stays 0 if its Mode constant cannot be resolved, and 0 falls to
     * the default case in isEnabledFor.
     */
    static final int[] order;

    static
    {
        Mode.copyValues();
        order = new int[3];

        try
        {
            int mode = Mode.VISIBLE;
            order[0] = 1;
        } catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            int mode = Mode.RESET;
            order[1] = 2;
        } catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            int mode = Mode.RUNNING;
            order[2] = 3;
        } catch (NoSuchFieldError ignored)
        {
        }

    }
}
