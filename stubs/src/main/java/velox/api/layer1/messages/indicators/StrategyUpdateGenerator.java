// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages.indicators;

import java.util.function.Consumer;

import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.data.TradeInfo;
import velox.api.layer1.layers.strategies.interfaces.CustomGeneratedEventAliased;

public interface StrategyUpdateGenerator {
    void setGeneratedEventsConsumer(Consumer<CustomGeneratedEventAliased> consumer);

    Consumer<CustomGeneratedEventAliased> getGeneratedEventsConsumer();

    void onUserMessage(Object data);

    void onTrade(String alias, double price, int size, TradeInfo tradeInfo);

    void onDepth(String alias, boolean isBid, int price, int size);

    void onMboSend(String alias, String orderId, boolean isBid, int price, int size);

    void onMboReplace(String alias, String orderId, int price, int size);

    void onMboCancel(String alias, String orderId);

    void setTime(long time);

    void onInstrumentAdded(String alias, InstrumentInfo instrumentInfo);
}
