/*
 * Marker interface for the keys passed to onDouble and onBoolean.
 */
package ttw.volumepro;

public interface SignalKey {
}
