// Stands in for the Bookmap host: the provider an add-on is constructed with and sends its messages to.
package standin.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import velox.api.layer1.Layer1ApiInstrumentAdapter;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.data.TradeInfo;
import velox.api.layer1.messages.Layer1ApiRequestCurrentTimeEvents;
import velox.api.layer1.messages.Layer1ApiSoundAlertMessage;
import velox.api.layer1.messages.Layer1ApiUserMessageAddStrategyUpdateGenerator;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;
import velox.api.layer1.messages.indicators.StrategyUpdateGenerator;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter;

public class StandInProvider implements Layer1ApiProvider {
    private volatile long currentTime;
    private volatile long currentTimeInterval;
    private final List<Object> messages = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Layer1ApiUserMessageModifyIndicator> indicators =
            Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<StrategyUpdateGenerator> generators = new CopyOnWriteArrayList<>();
    private final List<Layer1ApiSoundAlertMessage> soundAlerts = new CopyOnWriteArrayList<>();
    private final Map<String, InstrumentInfo> instruments = Collections.synchronizedMap(new LinkedHashMap<>());

    public StandInProvider(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void sendUserMessage(Object message) {
        messages.add(message);
        if (message instanceof Layer1ApiUserMessageModifyIndicator) {
            Layer1ApiUserMessageModifyIndicator m = (Layer1ApiUserMessageModifyIndicator) message;
            if (m.isAdd) {
                indicators.put(m.fullName, m);
            } else {
                indicators.remove(m.fullName);
            }
        } else if (message instanceof Layer1ApiUserMessageAddStrategyUpdateGenerator) {
            Layer1ApiUserMessageAddStrategyUpdateGenerator m = (Layer1ApiUserMessageAddStrategyUpdateGenerator) message;
            if (m.isAdd) {
                generators.add(m.generator);
                // Events the generator produces go to a consumer that drops them, whereas Bookmap
                // keeps them so the add-on can read them back through its data structure.
                m.generator.setGeneratedEventsConsumer(e -> {
                });
                for (Map.Entry<String, InstrumentInfo> e : new ArrayList<>(instruments.entrySet())) {
                    m.generator.onInstrumentAdded(e.getKey(), e.getValue());
                }
            } else {
                generators.remove(m.generator);
            }
        } else if (message instanceof Layer1ApiRequestCurrentTimeEvents) {
            Layer1ApiRequestCurrentTimeEvents m = (Layer1ApiRequestCurrentTimeEvents) message;
            // Only the interval is stored and no time events are ever sent, whereas Bookmap calls
            // back at the requested interval.
            currentTimeInterval = m.isAdd ? m.interval : 0;
        } else if (message instanceof Layer1ApiSoundAlertMessage) {
            // The alert is recorded and printed but never played, unlike Bookmap, which plays its
            // sound.
            soundAlerts.add((Layer1ApiSoundAlertMessage) message);
            System.out.println("[host] sound alert: " + ((Layer1ApiSoundAlertMessage) message).textInfo);
        }
    }

    public void addInstrument(String alias, InstrumentInfo info) {
        instruments.put(alias, info);
        for (Object listener : listeners) {
            if (listener instanceof Layer1ApiInstrumentAdapter) {
                ((Layer1ApiInstrumentAdapter) listener).onInstrumentAdded(alias, info);
            }
        }
        for (StrategyUpdateGenerator generator : generators) {
            generator.onInstrumentAdded(alias, info);
        }
    }

    public void feedTrade(String alias, long time, double priceTicks, int size, boolean buy) {
        currentTime = time;
        for (StrategyUpdateGenerator generator : generators) {
            generator.setTime(time);
            if (wants(generator, alias)) {
                generator.onTrade(alias, priceTicks, size, new TradeInfo(false, buy));
            }
        }
    }

    private static boolean wants(StrategyUpdateGenerator generator, String alias) {
        if (!(generator instanceof StrategyUpdateGeneratorFilter)) {
            return true;
        }
        Set<String> aliases = ((StrategyUpdateGeneratorFilter) generator).getGeneratorAliases();
        return aliases == null || aliases.isEmpty() || aliases.contains(alias);
    }

    public Map<String, Layer1ApiUserMessageModifyIndicator> getIndicators() {
        synchronized (indicators) {
            return new LinkedHashMap<>(indicators);
        }
    }

    public List<StrategyUpdateGenerator> getGenerators() {
        return new ArrayList<>(generators);
    }

    public List<Layer1ApiSoundAlertMessage> getSoundAlerts() {
        return new ArrayList<>(soundAlerts);
    }

    public List<Object> getMessages() {
        return new ArrayList<>(messages);
    }

    public List<Object> getListeners() {
        return new ArrayList<>(listeners);
    }

    public long getCurrentTimeInterval() {
        return currentTimeInterval;
    }
}
