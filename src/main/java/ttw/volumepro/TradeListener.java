package ttw.volumepro;

import velox.api.layer1.data.TradeInfo;

/**
 * Every method is a no-op default, so implementers override only the events they handle.
 */
public interface TradeListener {
	default void onTrade(final long timemillis, final int price, final int size,
			final TradeInfo tradeInfo) {
	}

	default void onHistoryDone() {
	}

	default void onTimestamp(final long timemillis) {
	}
}
