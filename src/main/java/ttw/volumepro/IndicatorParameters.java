/*
 * Marker interface for per-indicator parameter objects such as RangeParameters.
 */
package ttw.volumepro;

public interface IndicatorParameters {
}
