package ttw.volumepro;

public final class Mode {
	public static final int VISIBLE = 1;
	public static final int RESET = 2;
	public static final int RUNNING = 3;
	
	private static final int[] VALUES = new int[] { Mode.VISIBLE, Mode.RESET, Mode.RUNNING };

	/**
	 * Returns a copy, so callers cannot change the shared array of 1, 2 and 3.
	 */
	public static int[] copyValues() {
		return Mode.VALUES.clone();
	}
}
