package ttw.volumepro;

import java.awt.Cursor;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import velox.api.layer1.Layer1ApiAdminAdapter;
import velox.api.layer1.Layer1ApiFinishable;
import velox.api.layer1.Layer1ApiInstrumentAdapter;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.Layer1CustomPanelsGetter;
import velox.api.layer1.common.ListenableHelper;
import velox.api.layer1.common.Log;
import velox.api.layer1.common.NanoClock;
import velox.api.layer1.common.VersionHelper;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable;
import velox.api.layer1.messages.CurrentTimeUserMessage;
import velox.api.layer1.messages.GeneratedEventInfo;
import velox.api.layer1.messages.Layer1ApiRequestCurrentTimeEvents;
import velox.api.layer1.messages.Layer1ApiSoundAlertMessage;
import velox.api.layer1.messages.Layer1ApiUserMessageAddStrategyUpdateGenerator;
import velox.api.layer1.messages.UserMessageLayersChainCreatedTargeted;
import velox.api.layer1.messages.UserMessageRewindBase;
import velox.api.layer1.messages.indicators.SettingsAccess;
import velox.api.layer1.settings.Layer1ConfigSettingsInterface;
import velox.api.layer1.utils.IdHelper;
import velox.api.layer1.utils.PriceRangeCalculationHelper;
import velox.gui.StrategyPanel;

/**
 * Base for strategies: it is built once, starts when the layers chain for its own runtime class is
 * created, and finishes once. The started and finished flags gate every outgoing message.
 */
public abstract class AbstractStrategy
    extends StrategyEnablementManager
    implements AutoCloseable,
        Layer1ApiAdminAdapter,
        Layer1ApiFinishable,
        Layer1ApiInstrumentAdapter,
        Layer1CustomPanelsGetter,
        Layer1PriceAxisRangeCalculatable,
        Layer1ConfigSettingsInterface {

    /**
     * Guards settingsAccess and settingsCache. No method holds it together with listenersLock.
     */
    private final Object settingsLock = new Object();
    /**
     * Guards subscriptions, started and finished, and so orders start, finish and enable/disable
     * calls against each other.
     */
    private final Object listenersLock = new Object();
    private boolean finished = false;
    private final Class<?> strategyClass;
    private SettingsAccess settingsAccess = null;
    private final String alias;
    private final Map<String, Map<String, Object>> settingsCache = new HashMap<>();
    private SettingsEntry<AlertFlags, BooleanMapSettings> settingsStorage = null;
    private final Layer1ApiProvider provider;
    private ComponentRegistry components = new ComponentRegistry();
    private boolean started = false;
    private final Map<String, AbstractStrategyGenerator> subscriptions = new HashMap<>();
    private final DefaultSubscription defaultSubscription;
    private final ExecutorService executor;
    private final MessageDispatcher messageDispatcher;
    Map<String, String> links = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, InstrumentSettings> instruments = Collections
            .synchronizedMap(new HashMap<>());
    private final String sessionId;
    private final SignalSpec config;
    private boolean live = false;
    private SoundHandler soundHandler = new SoundHandler();

    public AbstractStrategy(
            String alias,
            Layer1ApiProvider provider,
            Class<?> strategyClass,
            SignalSpec config) {
        this.alias = alias;
        this.finished = false;
        this.strategyClass = strategyClass;
        this.provider = provider;
        sessionId = IdHelper.generateShortUuid();
        this.config = config;
        // Compares provider time with wall time in milliseconds. Provider time 2000 ms behind
        // gives live; 20000 ms behind gives replay. Provider time ahead of the clock also counts
        // as live.
        long dtReal = (long) (provider.getCurrentTime() / 1E6);
        long dtNow = (long) (NanoClock.currentTimeNanos() / 1E6);
        live = dtReal + 15000 > dtNow;
        Log.warn(alias + "-" + sessionId, "SESSION: " + (live ? "LIVE" :
                ("REPLAY, DIFF: " + Long.toString(dtNow - dtReal) + " ms")));
        // getLogParts, onSessionStarted, getSettingsDefaults and getIndicators run from this
        // constructor, before subclass field initializers. Overrides must not depend on subclass
        // fields.
        Log.warn(this.alias + "-" + sessionId, "LOAD " + String.join(" - ", getLogParts()));
        messageDispatcher = new MessageDispatcher(this, config);
        // A single thread, so queued sounds and messages run one at a time in submission order,
        // off the caller's thread.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(
                () -> {
                    try {
                        Log.debug(alias, "Using Bookmap V" + VersionHelper.getBookmapVersion());
                    } catch (Exception ignored) {

                    }
                }
        );
        // Set up before start. At start it is kept only if some strategy is enabled.
        subscriptions.put("ALL", new AllInstrumentsGenerator(provider,
                this.config.getEventTypes()));
        defaultSubscription = new DefaultSubscription(provider,
                this.config.getEventTypes());
        onSessionStarted(config, live);
        Map<String, String> defaults = getSettingsDefaults();
        // The defaults replace any links already present.
        links.clear();
        links.putAll(defaults);
        components.register(getIndicators());
        // Registered last, so provider callbacks cannot arrive before the fields above are set.
        ListenableHelper.addListeners(this.provider, this);
    }

    @Override
    public final MessageSender createSender(String title) {
        return new MessageSender(messageDispatcher, title);
    }

    @Override
    public final boolean isLive() {
        return live;
    }

    public final MessageDispatcher getMessageDispatcher() {
        return messageDispatcher;
    }

    public abstract Collection<? extends SettingsPanelBase> getExtraGuis(
            InstrumentSettings instrument);

    public abstract List<IndicatorComponent> getIndicators();

    public List<String> getLogParts() {
        return new ArrayList<>();
    }

    public Map<String, String> getSettingsDefaults() {
        return Collections.emptyMap();
    }

    @Override
    public final String getAlias() {
        return alias;
    }

    /**
     * A per-symbol generator takes precedence over "ALL". With neither present, the listener is
     * dropped.
     */
    @Override
    public final void addTradeListener(String alias, TradeListener listener) {
        synchronized (listenersLock) {
            if (subscriptions.containsKey(alias)) {
                subscriptions.get(alias).onUpdate(alias, listener);
            } else if (subscriptions.containsKey("ALL")) {
                subscriptions.get("ALL").onUpdate(alias, listener);
            }
        }
    }

    /**
     * Detaches the alias from its own generator, from "ALL" and from the default subscription. An
     * alias missing from any of them is skipped.
     */
    private void notifyInstrument(String alias) {
        synchronized (listenersLock) {
            if (subscriptions.containsKey(alias)) {
                subscriptions.get(alias).onRemove(alias);
            }
            if (subscriptions.containsKey("ALL")) {
                subscriptions.get("ALL").onRemove(alias);
            }
            defaultSubscription.onRemove(alias);
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Idempotent under listenersLock: only the first call tears down. Cached settings that are
     * Releasable are released even when the strategy never started.
     */
    public void finish() {
        synchronized (listenersLock) {
            if (finished) return;
            Log.warn(alias + "-" + sessionId, "FINISH " + String.join(" - ", getLogParts()));
            ListenableHelper.removeListeners(provider, this);
            clearRecheckCallbacks();
            this.messageDispatcher.stop();
            for (Map<String, Object> map : settingsCache.values()) {
                for (Object o : map.values()) {
                    if (o instanceof Releasable) {
                        ((Releasable) o).release();
                    }
                }
            }
            if (started) {
                // Switches off the periodic time events requested at start during replay.
                sendMessage(new Layer1ApiRequestCurrentTimeEvents(false, 0L,
                        TimeUnit.MILLISECONDS.toNanos(50)));
                for (AbstractStrategyGenerator sub : subscriptions.values()) {
                    sub.dispose();
                    sendMessage(createUpdateMessage(false, sub,
                            Collections.emptyList()));
                }
                subscriptions.clear();
                defaultSubscription.dispose();
                components.dispose();
                soundHandler.dispose();
            }
            // Waits up to 3 s for queued alerts and messages. An interrupt escapes as
            // RuntimeException before the flags below are set.
            executor.shutdown();
            try {
                executor.awaitTermination(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Reset only here, because sendMessage drops everything once started is false or
            // finished is true. The disable messages above depend on that.
            started = false;
            finished = true;
        }
    }

    public void onUserMessage(Object data) {
        // Matches the exact class only. targetClass is compared with the runtime class, so each
        // concrete strategy reacts only to its own chain.
        if (data.getClass() == UserMessageLayersChainCreatedTargeted.class) {
            UserMessageLayersChainCreatedTargeted message = (UserMessageLayersChainCreatedTargeted) data;
            if (message.targetClass != this.getClass()) return;
            synchronized (listenersLock) {
                // The chain message may arrive more than once; start runs once.
                if (started) return;
                started = true;
                Log.warn(alias + "-" + sessionId, "START " + String.join(" - ", getLogParts()));
                messageDispatcher.start();
                components.enableAll();
                if (subscriptions.containsKey("ALL")) {
                    if (isAnyStrategyEnabled()) {
                        sendMessage(createUpdateMessage(true, subscriptions.get("ALL"),
                                getEnabledStrategies()));
                    } else {
                        // Removed without a message, since no update was ever sent for it.
                        subscriptions.remove("ALL").dispose();
                    }
                }
                if (!live) {
                    // Need to get timestamps during replay
                    sendMessage(new Layer1ApiRequestCurrentTimeEvents(true, 0L,
                            TimeUnit.MILLISECONDS.toNanos(200)));
                }
            }
        } else if (data instanceof CurrentTimeUserMessage) {
            long currentTime = ((CurrentTimeUserMessage) data).time;
            // Components get time pushes only in replay; the default subscription always gets
            // them.
            if (!live) components.onTimeUpdate(currentTime);
            defaultSubscription.setTime(currentTime);
        } else if (data instanceof UserMessageRewindBase && started && !finished) {
            components.onRewind(provider.getCurrentTime());
        }
    }

    private Layer1ApiUserMessageAddStrategyUpdateGenerator createUpdateMessage(boolean enabled,
            AbstractStrategyGenerator strategy, List<String> symbols) {
        // An empty list keeps the generator's current aliases.
        if (!symbols.isEmpty()) {
            strategy.setAliases(new HashSet<>(symbols));
        }
        return new Layer1ApiUserMessageAddStrategyUpdateGenerator(
                strategyClass,
                strategy.getAlias(),
                enabled,
                true,
                true,
                strategy,
                new GeneratedEventInfo[0]
        );
    }

    @Override
    public final void playAlert(SoundSpec sound) {
        // Runs on the caller's thread, unlike playLiveAlert.
        if (sound.source == SoundSource.Disabled) return;
        soundHandler.handle(sound);
    }

    @Override
    public final void playLiveAlert(SoundSpec sound) {
        if (!live) return;
        try {
            // Rejected tasks, for example after finish has shut the executor down, and handler
            // errors are both swallowed.
            executor.execute(() -> {
                try {
                    soundHandler.handle(sound);
                } catch (Exception ignored) {

                }

            });
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void playSoundAlert(String key, String text) {
        if (!live) return;
        // Null or empty text sends no alert.
        if (text == null || text.isEmpty()) return;
        Layer1ApiSoundAlertMessage message = new Layer1ApiSoundAlertMessage(
                null,
                String.format("%s: %s", key, text),
                1L,
                null,
                null,
                strategyClass,
                key
        );
        // Queued on the executor, so it is sent after any alerts already waiting.
        if (started && !finished) {
            try {
                executor.execute(() -> {
                    provider.sendUserMessage(message);
                });
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public final void sendMessage(Object message) {
        // Messages outside the started window are dropped without notice.
        if (!started || finished) return;
        provider.sendUserMessage(message);
    }

    @Override
    public final boolean setStrategyEnabled(String symbol, boolean enabled) {
        synchronized (listenersLock) {
            // Returns false before start or after finish, with no change made.
            if (!started || finished) return false;
            // Components stay disabled for the whole change and are re-enabled before returning.
            components.disableAll();
            if (enabled) {
                AbstractStrategyGenerator generator = null;
                // Enabling an existing symbol creates no generator and sends no update. It only
                // makes sure component instances exist.
                if (!subscriptions.containsKey(symbol)) {
                    generator = new InstrumentGenerator(symbol,
                            provider,
                            config.getEventTypes());
                    subscriptions.put(symbol, generator);
                }
                components.ensureInstances(getInstrument(symbol));
                if (generator != null) {
                    sendMessage(
                            createUpdateMessage(true, generator, Collections.emptyList())
                    );
                }
            } else {
                if (subscriptions.containsKey(symbol)) {
                    AbstractStrategyGenerator generator = subscriptions.remove(symbol);
                    generator.dispose();
                    sendMessage(
                            createUpdateMessage(false, generator, Collections.emptyList())
                    );
                }
                notifyInstrument(symbol);
                components.removeInstances(symbol);
                // "ALL" is dropped once it reports not ready after this removal.
                if (subscriptions.containsKey("ALL") && !subscriptions.get("ALL").isReady()) {
                    AbstractStrategyGenerator generator = subscriptions.remove("ALL");
                    generator.dispose();
                    sendMessage(
                            createUpdateMessage(false, generator, Collections.emptyList())
                    );
                }
            }
            components.enableAll();
            return true;
        }
    }

    @Override
    public final InstrumentSettings getInstrument(String key) {
        // An unknown key gets a fresh object built from the symbol that is never stored. Only
        // onInstrumentAdded fills the map.
        if (!instruments.containsKey(key)) return InstrumentSettings.fromSymbol(key);
        return instruments.get(key);
    }

    public void onInstrumentAdded(String alias, InstrumentInfo info) {
        // A null or empty alias is ignored. A known alias is updated in place, so existing
        // references see the new info.
        if (alias == null || alias.isEmpty()) return;
        if (instruments.containsKey(alias)) {
            instruments.get(alias).applyInfo(info);
        } else {
            instruments.put(alias, InstrumentSettings.fromInfo(alias, info));
        }
        if (isStrategyEnabled(alias)) {
            components.ensureInstances(instruments.get(alias));
        }
    }

    public void onInstrumentRemoved(String s) {
        notifyInstrument(s);
        components.removeInstances(s);
    }

    public StrategyPanel[] getCustomGuiFor(String alias, String indicatorFullName) {
        List<SettingsPanelBase> panels = new ArrayList<>();
        panels.addAll(components.collectMenuItems(getInstrument(alias), this));
        panels.addAll(getExtraGuis(getInstrument(alias)));
        SettingsPanelBase infoPanel = buildInfoPanel(alias);
        if (infoPanel != null) {
            panels.add(infoPanel);
        }
        // Sorted by getOrder. A clash moves to the next free integer: orders 1000, 1000, 1001
        // become 1000, 1001, 1002.
        Map<Integer, StrategyPanel> pages = new TreeMap<>();
        for (SettingsPanelBase pg: panels) {
            int order = pg.getOrder();
            // Just to make sure the order is unique
            while (pages.containsKey(order)) order++;
            pages.put(order, new StrategyPanelAdapter(pg));
        }
        return pages.values().toArray(new StrategyPanel[0]);
    }

    /**
     * Order 1000. Returns null when there are no log parts and no links.
     */
    private SettingsPanelBase buildInfoPanel(String symbol) {
        SettingsPanelBase group = new SettingsPanelBase(
                symbol,
                null,
                1000,
                null
        );
        List<String> infoParts = getLogParts();
        for (String part : infoParts) {
            JLabel label = new JLabel(part);
            Font font = label.getFont();
            font = font.deriveFont(12f);
            label.setFont(font);
            group.addComponent(label);
        }
        for (Map.Entry<String, String> entry : links.entrySet()) {
            JLabel label = new JLabel(
                    "<html><a href=\"\" "
                            + "style=\"color: white\">"
                            + entry.getKey()
                            + "</a></html>"
            );
            Font font = label.getFont();
            font = font.deriveFont(12f);
            label.setFont(font);
            label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            label.addMouseListener(new PageLinkListener(this, entry));
            group.addComponent(label);
        }
        if (group.isEmpty()) return null;
        return group;
    }

    public void acceptSettingsInterface(SettingsAccess settingsAccess) {
        synchronized (settingsLock) {
            this.settingsAccess = settingsAccess;
        }
        // Runs after settingsAccess is set, so reloaded states read stored values.
        super.reloadStates();
        // Returns the cached entry if one exists; otherwise it loads from settingsAccess.
        settingsStorage = getSettings(new AlertFlags());
        messageDispatcher.onSettingsLoaded();
    }

    @Override
    public final boolean getBooleanSetting(String key, String name) {
        // Before settings load, every flag reads false and writes are dropped. The flag key is
        // "key.name".
        if (settingsStorage == null) return false;
        return settingsStorage.value.getFlag(key + "." + name);
    }

    @Override
    public final void setBooleanSetting(String key, String name, boolean value) {
        if (settingsStorage == null) return;
        settingsStorage.value.setFlag(key + "." + name, value);
        setSettings(settingsStorage);
    }

    /**
     * With alias "ES", name "p.A" and key "" this gives "ES.p.A"; with key "x" it gives
     * "ES.p.A.x".
     */
    private String settingKey(String name, String key) {
        if (key.isEmpty()) {
            return alias + "." + name;
        } else {
            return alias + "." + name + "." + key;
        }
    }

    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(
            String indicator,
            T object) {
        return getSettings(indicator, "", object);
    }

    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(
            String indicator,
            String key,
            T object) {
        // The cache is keyed by the configurable's class, but storage is keyed by its settings
        // class. The first object per indicator, key and class wins; later calls get the cached
        // entry and ignore the argument.
        synchronized (settingsLock) {
            if (!settingsCache.containsKey(indicator)) {
                settingsCache.put(indicator, new HashMap<>());
            }
            Map<String, Object> data = settingsCache.get(indicator);
            if (data.containsKey(settingKey(object.getClass().getName(), key))) {
                return (SettingsEntry<T, TS>) data.get(settingKey(object.getClass().getName(), key));
            }
            T configurable = object;
            TS settings = null;
            try {
                if (settingsAccess != null) {
                    settings = settingsAccess.getSettings(
                            indicator,
                            settingKey(object.getSettingsClass().getName(), key),
                            object.getSettingsClass()
                    );
                }
            } catch (Exception ignored) {

            }
            // Stored settings apply only when enabled is false. setSettings clears enabled before
            // saving.
            if (settings != null && !settings.enabled) {
                configurable.loadFromSettings(settings);
            }
            SettingsEntry<T, TS> entry = new SettingsEntry<>(configurable);
            data.put(settingKey(object.getClass().getName(), key), entry);
            return entry;
        }
    }

    /**
     * Settings for the whole strategy: stored with a null indicator under alias plus settings
     * class name, which is also the cache key.
     */
    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> SettingsEntry<T, TS> getSettings(
            T object) {
        synchronized (settingsLock) {
            if (!settingsCache.containsKey(alias)) {
                settingsCache.put(alias, new HashMap<>());
            }
            String key = alias + "." + object.getSettingsClass().getName();
            Map<String, Object> data = settingsCache.get(alias);
            if (data.containsKey(key)) {
                return (SettingsEntry<T, TS>) data.get(key);
            }
            T configurable = object;
            TS settings = null;
            try {
                if (settingsAccess != null) {
                    settings = settingsAccess.getSettings(
                            null,
                            key,
                            object.getSettingsClass()
                    );
                }
            } catch (Exception ignored) {

            }
            if (settings != null && !settings.enabled) {
                configurable.loadFromSettings(settings);
            }
            SettingsEntry<T, TS> entry = new SettingsEntry<>(configurable);
            data.put(key, entry);
            return entry;
        }
    }

    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(
            String indicator,
            SettingsEntry<T, TS> entry) {
        setSettings(indicator, "", entry);
    }

    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(
            String indicator,
            String key,
            SettingsEntry<T, TS> entry) {
        synchronized (settingsLock) {
            // Cleared before saving, so the stored values are applied by getSettings on the next
            // load.
            entry.value.enabled = false;
            if (!settingsCache.containsKey(indicator)) {
                settingsCache.put(indicator, new HashMap<>());
            }
            // Without settingsAccess, only the cache is updated and nothing persists.
            if (settingsAccess != null) {
                settingsAccess.setSettings(
                        indicator,
                        settingKey(entry.value.getSettingsClass().getName(), key),
                        entry.value.toSettings(),
                        entry.value.getSettingsClass()
                );
            }
            Map<String, Object> data = settingsCache.get(indicator);
            data.put(settingKey(entry.value.getClass().getName(), key), entry);
        }
    }

    @Override
    public final <T extends Configurable<TS>, TS extends SettingsBase> void setSettings(
            SettingsEntry<T, TS> entry) {
        synchronized (settingsLock) {
            String key = alias + "." + entry.value.getSettingsClass().getName();
            if (!settingsCache.containsKey(alias)) {
                settingsCache.put(alias, new HashMap<>());
            }
            entry.value.enabled = false;
            if (settingsAccess != null) {
                settingsAccess.setSettings(
                        null,
                        key,
                        entry.value.toSettings(),
                        entry.value.getSettingsClass()
                );
            }
            Map<String, Object> data = settingsCache.get(alias);
            data.put(key, entry);
        }
    }

    @Override
    public Map<String, Layer1PriceAxisRangeCalculatable.ResultPriceAxisInfo> getPriceRanges(
            String symbol,
            double stepSize,
            Map<String, Layer1PriceAxisRangeCalculatable.InputPriceAxisInfo> map) {
        Map<String, ResultPriceAxisInfo> result = new HashMap<>();
        for (Map.Entry<String, Layer1PriceAxisRangeCalculatable.InputPriceAxisInfo> entry : map.entrySet()) {
            String label = entry.getKey();
            // Indicators that are not colored get a range centred on zero. Min -3 and max 5 give
            // -5..5.
            IndicatorComponent indicator = components.getByName(label);
            if (indicator == null || !(indicator instanceof ColoredIndicator)) {
                double max = Math.max(
                        Math.abs(entry.getValue().minValue),
                        Math.abs(entry.getValue().maxValue)
                );
                result.put(
                        label,
                        PriceRangeCalculationHelper.getGoodNumbersCalculation(
                                -max,
                                max,
                                stepSize
                        )
                );
                continue;
            }
            ColoredIndicator coloredIndicator = (ColoredIndicator) indicator;
            TextFieldContextMenu axisGroup = coloredIndicator.getAxisGroup();
            List<? extends IndicatorComponent> group;
            if (axisGroup == null) {
                group = Collections.singletonList(coloredIndicator);
            } else {
                // Members of one axis group share a single range, looked up by their descriptions.
                group = axisGroup.getListeners();
            }

            double minPrice = Double.POSITIVE_INFINITY;
            double maxPrice = Double.NEGATIVE_INFINITY;

            for (IndicatorComponent member : group) {
                InputPriceAxisInfo memberRange = map.get(member.getDescription());
                if (memberRange == null) continue;
                minPrice = Math.min(minPrice, memberRange.minValue);
                maxPrice = Math.max(maxPrice, memberRange.maxValue);
            }

            // No member had an input range, so min is still +infinity. This falls back to the
            // range centred on zero.
            if (minPrice > maxPrice) {
                double max = Math.max(
                        Math.abs(entry.getValue().minValue),
                        Math.abs(entry.getValue().maxValue)
                );
                result.put(
                        label,
                        PriceRangeCalculationHelper.getGoodNumbersCalculation(
                                -max,
                                max,
                                stepSize
                        )
                );
                continue;
            }

            IndicatorParameters customSettings = coloredIndicator.getSettingsFor(symbol);
            boolean symmetricRange = (
                    customSettings != null
                            && customSettings instanceof RangeParameters
                ) && ((RangeParameters) customSettings).isSymmetric();
            if (symmetricRange) {
                // Adds 10% headroom: min -2 and max 4 give -4.4..4.4.
                double max = 1.1 * Math.max(
                        Math.abs(minPrice),
                        Math.abs(maxPrice)
                );
                result.put(
                        label,
                        PriceRangeCalculationHelper.getGoodNumbersCalculation(
                                -max,
                                max,
                                stepSize
                        )
                );
                continue;
            }

            // The plain union of member ranges, with no headroom.
            result.put(
                    label,
                    PriceRangeCalculationHelper.getGoodNumbersCalculation(
                            minPrice,
                            maxPrice,
                            stepSize
                    )
            );
        }
        return result;
    }
}
