/*
 * Immutable indicator parameters holding one flag that says whether a range is symmetric.
 */
package ttw.volumepro;

public final class RangeParameters implements IndicatorParameters {
    private final boolean symmetric;

    public RangeParameters(boolean symmetric) {
        this.symmetric = symmetric;
    }

    public final boolean isSymmetric() {
        return symmetric;
    }
}
