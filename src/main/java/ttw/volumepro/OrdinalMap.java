package ttw.volumepro;

final class OrdinalMap {
	static final int[] ordinalMap;
	static final int[] ordinalMapSmall;
	// each entry is guarded in case the constant is missing at runtime
	static {
		OrdinalSourceSmall.copyValues();
		ordinalMapSmall = new int[3];
		try {
			final int value = OrdinalSourceSmall.FIRST;
			OrdinalMap.ordinalMapSmall[0] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		OrdinalSource.copyValues();
		ordinalMap = new int[15];
		try {
			final int value = OrdinalSource.FIRST;
			OrdinalMap.ordinalMap[0] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.SECOND;
			OrdinalMap.ordinalMap[1] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.THIRD;
			OrdinalMap.ordinalMap[2] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.FOURTH;
			OrdinalMap.ordinalMap[3] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.FIFTH;
			OrdinalMap.ordinalMap[4] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.SIXTH;
			OrdinalMap.ordinalMap[5] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.SEVENTH;
			OrdinalMap.ordinalMap[6] = 7;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.EIGHTH;
			OrdinalMap.ordinalMap[7] = 8;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.NINTH;
			OrdinalMap.ordinalMap[8] = 9;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.TENTH;
			OrdinalMap.ordinalMap[9] = 10;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.ELEVENTH;
			OrdinalMap.ordinalMap[10] = 11;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.TWELFTH;
			OrdinalMap.ordinalMap[11] = 12;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.THIRTEENTH;
			OrdinalMap.ordinalMap[12] = 13;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.FOURTEENTH;
			OrdinalMap.ordinalMap[13] = 14;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final int value = OrdinalSource.FIFTEENTH;
			OrdinalMap.ordinalMap[14] = 15;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
