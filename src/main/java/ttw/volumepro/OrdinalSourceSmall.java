package ttw.volumepro;

public final class OrdinalSourceSmall {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int first = FIRST;

    private static final int[] VALUES = new int[] { FIRST, SECOND, THIRD };

    static int[] copyValues() {
        return VALUES.clone();
    }
}
