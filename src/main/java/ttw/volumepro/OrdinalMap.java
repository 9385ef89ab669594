package ttw.volumepro;

/**
 * Each slot is set to its 1-based position only when the matching constant resolves.
 */
final class OrdinalMap {
	static final int[] ordinalMap;
	static final int[] sideOrdinalMap;
	// each entry is guarded in case the constant is missing at runtime
	static {
		SignalSide.copyValues();
		sideOrdinalMap = new int[3];
		try {
			final int value = SignalSide.BUY;
			OrdinalMap.sideOrdinalMap[0] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		SignalType.copyValues();
		// Fifteen slots, one per listed constant; for example, VDELTA_ABSOLUTE fills slot 14 with
		// 15.
		ordinalMap = new int[15];
		try {
			final int value = SignalType.LIQUIDITY;
			OrdinalMap.ordinalMap[0] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.LIQUIDITY_PLUS;
			OrdinalMap.ordinalMap[1] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.LIQUIDITY_MINUS;
			OrdinalMap.ordinalMap[2] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.IMBALANCE_UP;
			OrdinalMap.ordinalMap[3] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.IMBALANCE_DOWN;
			OrdinalMap.ordinalMap[4] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.IMBALANCE_ZERO_CROSS;
			OrdinalMap.ordinalMap[5] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.VOLUME_SPIKE;
			OrdinalMap.ordinalMap[6] = 7;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.HIDDEN_ORDER;
			OrdinalMap.ordinalMap[7] = 8;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.ICEBERG_DEVELOPMENT;
			OrdinalMap.ordinalMap[8] = 9;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.SWEEP;
			OrdinalMap.ordinalMap[9] = 10;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.ABSORPTION;
			OrdinalMap.ordinalMap[10] = 11;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.PRICE_ALERT;
			OrdinalMap.ordinalMap[11] = 12;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.VDELTA;
			OrdinalMap.ordinalMap[12] = 13;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.VDELTA_ZERO_CROSS;
			OrdinalMap.ordinalMap[13] = 14;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = SignalType.VDELTA_ABSOLUTE;
			OrdinalMap.ordinalMap[14] = 15;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
