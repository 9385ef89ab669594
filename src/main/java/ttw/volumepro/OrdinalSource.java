package ttw.volumepro;

public final class OrdinalSource {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;
    public static final int SIXTH = 6;
    public static final int SEVENTH = 7;
    public static final int EIGHTH = 8;
    public static final int NINTH = 9;
    public static final int TENTH = 10;
    public static final int ELEVENTH = 11;
    public static final int TWELFTH = 12;
    public static final int THIRTEENTH = 13;
    public static final int FOURTEENTH = 14;
    public static final int FIFTEENTH = 15;

    private static final int[] VALUES = new int[] {
            FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH,
            NINTH, TENTH, ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH
    };

    static int[] copyValues() {
        return VALUES.clone();
    }
}
