/*
 * Root of saved settings objects; enabled starts as true.
 */
package ttw.volumepro;

public abstract class SettingsBase {
    public boolean enabled = true;
}
