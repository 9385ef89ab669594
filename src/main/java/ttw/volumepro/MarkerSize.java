/*
 * Marker sizes, kept in the order MarkerConfig uses for its ordinal mapping to saved settings.
 */
package ttw.volumepro;

public enum MarkerSize {
    Tiny,
    Small,
    Medium,
    Large,
    Huge
}
