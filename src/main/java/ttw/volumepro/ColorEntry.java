package ttw.volumepro;

public class ColorEntry<T extends Configurable<TS>, TS extends SettingsBase> implements Releasable {
    public final T value;

    public ColorEntry(T value) {
        this.value = value;
    }

    @Override
    public void release() {
    }
}
