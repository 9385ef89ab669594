// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages;

import velox.api.layer1.messages.indicators.StrategyUpdateGenerator;

public class Layer1ApiUserMessageAddStrategyUpdateGenerator {
    public final Class<?> strategyClass;
    public final String generatorName;
    public final boolean isAdd;
    public final boolean shouldReceiveHistory;
    public final boolean shouldReceiveBackfilledData;
    public final StrategyUpdateGenerator generator;
    public final GeneratedEventInfo[] generatedEventsInfo;

    public Layer1ApiUserMessageAddStrategyUpdateGenerator(Class<?> strategyClass, String generatorName,
            boolean isAdd, boolean shouldReceiveHistory, boolean shouldReceiveBackfilledData,
            StrategyUpdateGenerator generator, GeneratedEventInfo[] generatedEventsInfo) {
        this.strategyClass = strategyClass;
        this.generatorName = generatorName;
        this.isAdd = isAdd;
        this.shouldReceiveHistory = shouldReceiveHistory;
        this.shouldReceiveBackfilledData = shouldReceiveBackfilledData;
        this.generator = generator;
        this.generatedEventsInfo = generatedEventsInfo;
    }

    @Override
    public String toString() {
        return "Layer1ApiUserMessageAddStrategyUpdateGenerator[strategyClass=" + strategyClass
                + ", generatorName=" + generatorName + ", isAdd=" + isAdd + "]";
    }
}
