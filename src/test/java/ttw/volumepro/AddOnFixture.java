package ttw.volumepro;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.border.TitledBorder;

import standin.host.JsonSettingsAccess;
import standin.host.StandInProvider;
import ttw.strategies.TTWImbalance;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable.Marker;
import velox.api.layer1.messages.UserMessageLayersChainCreatedTargeted;
import velox.gui.StrategyPanel;

/**
 * One add-on instance with its provider and JSON settings store. close() calls finish, so each
 * test tears down its indicators, generators and threads.
 */
final class AddOnFixture implements AutoCloseable {
    static final String ALIAS = "ESZ6@DEMO";
    /**
     * Indicators are registered under this prefix plus the layer name, e.g. PREFIX + "vDelta".
     */
    static final String PREFIX = "ttw.strategies.TTWImbalance#MarketVolumePro ";
    /**
     * All times are nanoseconds; SEC is one second.
     */
    static final long SEC = 1_000_000_000L;

    final JsonSettingsAccess store;
    final StandInProvider provider;
    final TTWImbalance addOn;
    final long t0;

    static AddOnFixture live() {
        return new AddOnFixture(true, new JsonSettingsAccess(), true);
    }

    static AddOnFixture replay() {
        return new AddOnFixture(false, new JsonSettingsAccess(), true);
    }

    AddOnFixture(boolean live, JsonSettingsAccess store, boolean enable) {
        this.store = store;
        // Start time in nanoseconds from wall-clock millis. Replay fixtures start 86,400 s (one
        // day) earlier.
        t0 = System.currentTimeMillis() * 1_000_000L - (live ? 0 : 86_400 * SEC);
        provider = new StandInProvider(t0);
        addOn = new TTWImbalance(provider);
        // The store is handed over before the instrument is added, so settings kept in a reused
        // store are there when it appears.
        addOn.acceptSettingsInterface(store);
        addOn.onUserMessage(new UserMessageLayersChainCreatedTargeted(TTWImbalance.class));
        provider.addInstrument(ALIAS, new InstrumentInfo("ESZ6", "DEMO", 0.25, 4, 1, true));
        // With enable false the enabled flag is left to whatever the store holds.
        if (enable) {
            addOn.onStrategyCheckboxEnabled(ALIAS, true);
        }
    }

    long at(double seconds) {
        return t0 + Math.round(seconds * SEC);
    }

    void trade(double seconds, double price, int size, boolean buy) {
        // Prices are in points and become ticks with the 0.25 tick size: 5000.25 becomes 20001.
        provider.feedTrade(ALIAS, at(seconds), price / 0.25, size, buy);
    }

    VolumeSettings settings() {
        return addOn.getSettings(ALIAS, new VolumeSettings()).value;
    }

    OnlineCalculatable calc(String name) {
        return provider.getIndicators().get(PREFIX + name).onlineCalculatable;
    }

    List<Object> history(String name, int seconds) {
        List<Object> values = new ArrayList<>();
        boolean[] completed = {false};
        // One value per second from t0. Completion must be signalled before the call returns,
        // which the next line asserts.
        calc(name).calculateValuesInRange(PREFIX + name, ALIAS, t0, SEC, seconds, new CalculatedResultListener() {
            @Override
            public void provideResponse(Object value) {
                values.add(value);
            }

            @Override
            public void setCompleted() {
                completed[0] = true;
            }
        });
        assertTrue(completed[0], name + " not completed");
        return values;
    }

    List<Marker> markers(String name) {
        List<Marker> markers = new ArrayList<>();
        // Each history value is the list of markers for one second; they are flattened in time
        // order.
        for (Object interval : history(name, 60)) {
            for (Object m : (List<?>) interval) {
                markers.add((Marker) m);
            }
        }
        return markers;
    }

    List<Double> prices(String name) {
        List<Double> prices = new ArrayList<>();
        // Marker y is in ticks; times 0.25 gives the price back.
        markers(name).forEach(m -> prices.add(m.y * 0.25));
        return prices;
    }

    List<Object> live(String name, AtomicInteger invalidated) {
        // Copy-on-write because the calculator may append from another thread while the test
        // reads.
        List<Object> values = new CopyOnWriteArrayList<>();
        calc(name).createOnlineValueCalculator(PREFIX + name, ALIAS, t0, values::add, invalidated::incrementAndGet);
        return values;
    }

    List<StrategyPanel> pages() {
        return List.of(addOn.getCustomGuiFor(ALIAS, null));
    }

    StrategyPanel page(String title) {
        for (StrategyPanel page : pages()) {
            if (title.equals(((TitledBorder) page.getBorder()).getTitle())) {
                return page;
            }
        }
        // fail always throws; its generic return type lets this line compile.
        return fail("no page " + title);
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // Matched containers are searched too, so nested matches are found.
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static <T> List<T> listeners(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Only listeners on JButtons are collected.
        for (JButton button : find(root, JButton.class)) {
            for (Object l : button.getActionListeners()) {
                if (type.isInstance(l)) {
                    found.add(type.cast(l));
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            // Reads private fields; only fields declared on the exact class are found, not
            // inherited ones.
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times every 50 ms, about 5 s, then asserts once more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), what);
    }

    @Override
    public void close() {
        addOn.finish();
    }
}
