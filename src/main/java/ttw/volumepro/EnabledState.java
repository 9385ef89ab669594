/*
 * Two-state switch. MarkerConfig maps it by ordinal, so Enabled must stay first.
 */
package ttw.volumepro;

public enum EnabledState {
    Enabled,
    Disabled
}
