package ttw.volumepro;

public final class ComponentEntry {
    public final Component2 component;
    public final int kind;

    public ComponentEntry(Component2 component, int kind) {
        this.component = component;
        this.kind = kind;
    }
}
