package ttw.volumepro;

/**
 * Pairs an indicator component with the kind value it was registered under.
 */
public final class ComponentEntry {
    public final IndicatorComponent component;
    public final int kind;

    public ComponentEntry(IndicatorComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }
}
