package ttw.volumepro;

/**
 * Holds one settings object. value is final, but listeners change its fields in place.
 */
public class SettingsEntry<T extends Configurable<TS>, TS extends SettingsBase> implements Releasable {
    public final T value;

    public SettingsEntry(T value) {
        this.value = value;
    }

    @Override
    public void release() {
    }
}
