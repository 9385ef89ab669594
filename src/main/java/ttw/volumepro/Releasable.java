package ttw.volumepro;

/**
 * Contract for objects with a release step. SettingsEntry implements it as a no-op.
 */
public interface Releasable {
    void release();
}
