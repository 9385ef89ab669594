// Stands in for the Bookmap host: loads an add-on, attaches it to one instrument, feeds it trades and asks for its output.
package standin.host;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import standin.telegram.TelegramStandIn;
import velox.api.layer1.Layer1ApiAdminAdapter;
import velox.api.layer1.Layer1ApiFinishable;
import velox.api.layer1.Layer1ApiInstrumentSpecificEnabledStateProvider;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.Layer1CustomPanelsGetter;
import velox.api.layer1.annotations.Layer1Attachable;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.layers.strategies.interfaces.CalculatedResultListener;
import velox.api.layer1.layers.strategies.interfaces.InvalidateInterface;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable.InputPriceAxisInfo;
import velox.api.layer1.layers.strategies.interfaces.Layer1PriceAxisRangeCalculatable.ResultPriceAxisInfo;
import velox.api.layer1.layers.strategies.interfaces.OnlineCalculatable.Marker;
import velox.api.layer1.messages.CurrentTimeUserMessage;
import velox.api.layer1.messages.UserMessageLayersChainCreatedTargeted;
import velox.api.layer1.messages.UserMessageRewindBase;
import velox.api.layer1.messages.indicators.IndicatorColorScheme.ColorDescription;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator.GraphType;
import velox.api.layer1.settings.Layer1ConfigSettingsInterface;
import velox.gui.StrategyPanel;

public final class BookmapStandIn {
    private static final String ALIAS = "ESZ6@DEMO";
    private static final double PIPS = 0.25;
    private static final long INTERVAL_WIDTH = TimeUnit.SECONDS.toNanos(1);

    private record Trade(long offset, double price, int size, boolean buy) {
    }

    private final StandInProvider provider;
    private final Layer1ApiAdminAdapter admin;
    private final long base;
    private long nextTimeEvent;

    private BookmapStandIn(StandInProvider provider, Layer1ApiAdminAdapter admin, long base) {
        this.provider = provider;
        this.admin = admin;
        this.base = base;
        this.nextTimeEvent = base;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: BookmapStandIn <addOnClass> <trades.csv> [--gui] [--settings FILE] [--replay]");
            System.exit(2);
        }
        boolean gui = false;
        boolean replay = false;
        Path settingsFile = null;
        for (int i = 2; i < args.length; i++) {
            switch (args[i]) {
                case "--gui" -> gui = true;
                case "--replay" -> replay = true;
                case "--settings" -> settingsFile = Path.of(args[++i]);
                default -> {
                    System.err.println("unknown option: " + args[i]);
                    System.exit(2);
                }
            }
        }
        Class<?> cls = Class.forName(args[0]);
        if (!cls.isAnnotationPresent(Layer1Attachable.class)) {
            System.err.println(cls.getName() + " is not annotated @Layer1Attachable; not loading it");
            System.exit(1);
        }
        List<Trade> trades = readTrades(Path.of(args[1]));
        long now = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
        long base = replay ? now - TimeUnit.DAYS.toNanos(1) : now;

        TelegramStandIn telegram = TelegramStandIn.start(0);
        System.setProperty("ttw.telegram.url", telegram.baseUrl());
        StandInProvider provider = new StandInProvider(base);
        Object addOn = cls.getConstructor(Layer1ApiProvider.class).newInstance(provider);
        if (addOn instanceof Layer1ConfigSettingsInterface settings) {
            settings.acceptSettingsInterface(new JsonSettingsAccess(settingsFile));
        }
        Layer1ApiAdminAdapter admin = (Layer1ApiAdminAdapter) addOn;
        admin.onUserMessage(new UserMessageLayersChainCreatedTargeted(cls));
        Map<String, Layer1ApiUserMessageModifyIndicator> indicators = provider.getIndicators();
        System.out.println("[host] " + indicators.size() + " indicators registered:");
        for (Layer1ApiUserMessageModifyIndicator indicator : indicators.values()) {
            StringBuilder colors = new StringBuilder();
            if (indicator.indicatorColorScheme != null) {
                for (ColorDescription c : indicator.indicatorColorScheme.getColors()) {
                    colors.append(String.format(" %s=#%08X", c.name, c.defaultColor.getRGB()));
                }
            }
            System.out.println("[host]   " + indicator.fullName + " (" + indicator.graphType + ")" + colors);
        }

        provider.addInstrument(ALIAS, new InstrumentInfo("ESZ6", "DEMO", PIPS, 4, 1, true));
        Layer1ApiInstrumentSpecificEnabledStateProvider enabler = (Layer1ApiInstrumentSpecificEnabledStateProvider) addOn;
        enabler.onStrategyCheckboxEnabled(ALIAS, true);
        System.out.println("[host] " + ALIAS + " enabled: " + enabler.isStrategyEnabled(ALIAS)
                + ", generators: " + provider.getGenerators().size());

        Map<String, List<Object>> liveValues = new LinkedHashMap<>();
        Map<String, AtomicInteger> invalidations = new LinkedHashMap<>();
        List<Object> calculators = new ArrayList<>();
        for (Layer1ApiUserMessageModifyIndicator indicator : provider.getIndicators().values()) {
            if (indicator.onlineCalculatable == null) {
                continue;
            }
            List<Object> values = Collections.synchronizedList(new ArrayList<>());
            AtomicInteger invalidated = new AtomicInteger();
            InvalidateInterface invalidator = invalidated::incrementAndGet;
            liveValues.put(indicator.userName, values);
            invalidations.put(indicator.userName, invalidated);
            calculators.add(invalidator);
            calculators.add(indicator.onlineCalculatable.createOnlineValueCalculator(indicator.fullName, ALIAS,
                    provider.getCurrentTime(), values::add, invalidator));
        }

        BookmapStandIn host = new BookmapStandIn(provider, admin, base);
        if (replay) {
            host.feed(trades.subList(0, trades.size() / 2));
            provider.setCurrentTime(base);
            System.out.println("[host] rewind to the start");
            admin.onUserMessage(new UserMessageRewindBase());
            host.nextTimeEvent = base;
        }
        host.feed(trades);
        System.out.println("[host] fed " + trades.size() + " trades" + (replay ? " (replay, after a rewind)" : ""));

        for (Map.Entry<String, List<Object>> e : liveValues.entrySet()) {
            List<Object> values = new ArrayList<>(e.getValue());
            System.out.println("[host] live " + e.getKey() + ": " + values.size() + " values"
                    + (values.isEmpty() ? "" : ", last " + describe(values.get(values.size() - 1)))
                    + ", invalidated " + invalidations.get(e.getKey()).get() + "x");
        }

        int intervals = (int) (trades.get(trades.size() - 1).offset() / INTERVAL_WIDTH) + 2;
        Map<String, InputPriceAxisInfo> axisInput = new LinkedHashMap<>();
        for (Layer1ApiUserMessageModifyIndicator indicator : provider.getIndicators().values()) {
            if (indicator.onlineCalculatable == null) {
                continue;
            }
            List<Object> values = new ArrayList<>();
            CountDownLatch completed = new CountDownLatch(1);
            indicator.onlineCalculatable.calculateValuesInRange(indicator.fullName, ALIAS, base, INTERVAL_WIDTH,
                    intervals, new CalculatedResultListener() {
                        @Override
                        public void provideResponse(Object value) {
                            values.add(value);
                        }

                        @Override
                        public void setCompleted() {
                            completed.countDown();
                        }
                    });
            if (!completed.await(10, TimeUnit.SECONDS)) {
                System.out.println("[host] " + indicator.userName + ": no setCompleted() within 10 s");
            }
            printValues(indicator.userName, values);
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            for (Object value : values) {
                if (value instanceof Number n && Double.isFinite(n.doubleValue())) {
                    min = Math.min(min, n.doubleValue());
                    max = Math.max(max, n.doubleValue());
                }
            }
            if (indicator.graphType == GraphType.BOTTOM && min <= max) {
                axisInput.put(indicator.fullName, new InputPriceAxisInfo(min, max));
            }
        }

        if (addOn instanceof Layer1PriceAxisRangeCalculatable axis) {
            Map<String, ResultPriceAxisInfo> ranges = axis.getPriceRanges(ALIAS, 5, axisInput);
            for (Map.Entry<String, InputPriceAxisInfo> e : axisInput.entrySet()) {
                ResultPriceAxisInfo r = ranges.get(e.getKey());
                System.out.printf("[host] axis %s: values %.2f..%.2f -> %s%n", e.getKey(), e.getValue().minValue,
                        e.getValue().maxValue, r == null ? "none" : r.minimum + ".." + r.maximum + " step " + r.step);
            }
        }

        waitForQuiet(provider, telegram);
        System.out.println("[host] sound alerts: " + provider.getSoundAlerts().size());
        provider.getSoundAlerts().forEach(a -> System.out.println("[host]   " + a.textInfo));
        System.out.println("[host] telegram messages: " + telegram.received().size());
        telegram.received().forEach(m -> System.out.println("[host]   " + m));

        if (gui && addOn instanceof Layer1CustomPanelsGetter panels) {
            showAndWait(panels.getCustomGuiFor(ALIAS, null));
        }

        if (addOn instanceof Layer1ApiFinishable finishable) {
            finishable.finish();
        }
        System.out.println("[host] finished; left: " + provider.getIndicators().size() + " indicators, "
                + provider.getGenerators().size() + " generators, " + provider.getListeners().size() + " listeners, "
                + "time events every " + provider.getCurrentTimeInterval() + " ns");
        telegram.stop();
        System.exit(0);
    }

    private void feed(List<Trade> trades) {
        for (Trade trade : trades) {
            long time = base + trade.offset();
            long interval = provider.getCurrentTimeInterval();
            while (interval > 0 && nextTimeEvent <= time) {
                provider.setCurrentTime(nextTimeEvent);
                admin.onUserMessage(new CurrentTimeUserMessage(nextTimeEvent));
                nextTimeEvent += interval;
            }
            provider.feedTrade(ALIAS, time, trade.price() / PIPS, trade.size(), trade.buy());
        }
    }

    private static List<Trade> readTrades(Path csv) throws IOException {
        List<Trade> trades = new ArrayList<>();
        for (String line : Files.readAllLines(csv)) {
            String[] f = line.trim().split("\\s*,\\s*");
            if (line.isBlank() || line.trim().startsWith("#") || !f[0].matches("-?\\d+(\\.\\d+)?")) {
                continue;
            }
            trades.add(new Trade(TimeUnit.MICROSECONDS.toNanos(Math.round(Double.parseDouble(f[0]) * 1000)),
                    Double.parseDouble(f[1]), Integer.parseInt(f[2]), f[3].equalsIgnoreCase("buy")));
        }
        if (trades.isEmpty()) {
            throw new IllegalArgumentException("no trades in " + csv);
        }
        return trades;
    }

    private static void printValues(String name, List<Object> values) {
        System.out.println("[host] " + name + ": " + values.size() + " intervals of 1 s");
        StringBuilder line = new StringBuilder();
        int inLine = 0;
        Object previous = null;
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            List<Marker> markers = markers(value);
            if (!markers.isEmpty()) {
                System.out.println("[host]   +" + i + "s " + describe(value));
            } else if (value instanceof Number n && Double.isFinite(n.doubleValue()) && !value.equals(previous)) {
                line.append(String.format(" +%ds=%.2f", i, n.doubleValue()));
                if (++inLine == 8) {
                    System.out.println("[host]  " + line);
                    line.setLength(0);
                    inLine = 0;
                }
            }
            previous = value;
        }
        if (inLine > 0) {
            System.out.println("[host]  " + line);
        }
    }

    private static List<Marker> markers(Object value) {
        List<Marker> markers = new ArrayList<>();
        if (value instanceof Marker m) {
            markers.add(m);
        } else if (value instanceof Collection<?> c) {
            c.forEach(o -> markers.addAll(markers(o)));
        } else if (value instanceof Object[] a) {
            for (Object o : a) {
                markers.addAll(markers(o));
            }
        }
        return markers;
    }

    private static String describe(Object value) {
        List<Marker> markers = markers(value);
        if (markers.isEmpty()) {
            return value instanceof Number n ? String.format("%.2f", n.doubleValue()) : String.valueOf(value);
        }
        StringBuilder s = new StringBuilder();
        for (Marker m : markers) {
            s.append(String.format("marker at %.2f (icon %s) ", m.y * PIPS,
                    m.icon == null ? "none" : m.icon.getWidth() + "x" + m.icon.getHeight()));
        }
        return s.toString().trim();
    }

    private static void waitForQuiet(StandInProvider provider, TelegramStandIn telegram) throws InterruptedException {
        int last = -1;
        for (int i = 0; i < 30; i++) {
            int now = provider.getSoundAlerts().size() + telegram.received().size();
            if (now == last) {
                return;
            }
            last = now;
            Thread.sleep(1000);
        }
    }

    private static void showAndWait(StrategyPanel[] panels) throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        SwingUtilities.invokeAndWait(() -> {
            JPanel column = new JPanel();
            column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
            for (StrategyPanel panel : panels) {
                column.add(panel);
            }
            JScrollPane scroll = new JScrollPane(column);
            scroll.getVerticalScrollBar().setUnitIncrement(16);
            JFrame frame = new JFrame("Bookmap stand-in: " + ALIAS);
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    closed.countDown();
                }
            });
            frame.add(scroll);
            frame.setSize(640, 820);
            frame.setVisible(true);
        });
        System.out.println("[host] showing " + panels.length + " settings pages; close the window to finish");
        closed.await();
    }
}
