package ttw.volumepro;

public final class Mode {
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int VISIBLE = ONE;
	public static final int RESET = TWO;
	public static final int RUNNING = THREE;
	
	private static final int[] VALUES = new int[] { Mode.ONE, Mode.TWO, Mode.THREE };

	public static int[] copyValues() {
		return Mode.VALUES.clone();
	}
}
