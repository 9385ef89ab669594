package ttw.volumepro;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps components under two keys: name and description. Every method locks on byName, and that
 * lock also guards byId.
 */
public class ComponentRegistry {
    private final Map<String, IndicatorComponent> byName = new HashMap<>();
    private final Map<String, IndicatorComponent> byId = new HashMap<>();

    public static NamedText buildTooltip(String text, String[] extra) {
        if (text == null || text.isEmpty())
            return new NamedText();
        // Runs of CR and LF split as one break, so blank lines drop out. The extra lines follow
        // the text's lines, and extra must be non-null.
        List<String> list = new ArrayList<>(Arrays.asList(text.split("[\\r\\n]+")));
        list.addAll(Arrays.asList(extra));
        // The result is empty only when splitting leaves no lines and extra adds none.
        String res = list.size() == 0 ? "" : "<html>" + String.join("<br>", list) + "<br><u>Click</u> for more information.</html>";
        return new NamedText(res, "https://shop.example/product/indicator/");
    }

    /**
     * For example, (1, 100, 0.5, "0.##") gives "Value Range: 1 - 100" and "Increment: 0.5".
     */
    public static String[] formatValueRange(double d, double d2, double d3, String nf) {
        DecimalFormat format = new DecimalFormat(nf);
        return new String[]{
                String.format("Value Range: %s - %s", format.format(d), format.format(d2)),
                String.format("Increment: %s", format.format(d3))
        };
    }

    /**
     * Each component subscribes before it is indexed. A later component with the same name or
     * description replaces the earlier one in that map.
     */
    public void register(List<IndicatorComponent> options) {
        synchronized (byName) {
            for (IndicatorComponent c : options) {
                c.subscribe();
                byName.put(c.getName(), c);
                byId.put(c.getDescription(), c);
            }
        }
    }

    public void enableAll() {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.enable();
        }
    }

    public void disableAll() {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.disable();
        }
    }

    public IndicatorComponent getByName(String name) {
        synchronized (byName) {
            // A name match wins over a description match.
            return byName.containsKey(name) ? byName.get(name) : byId.get(name);
        }
    }

    /**
     * Each shadow name, and each plain component name, yields at most one group. The first one met
     * wins, in HashMap order. NONE entries are always skipped, and MARKER entries are skipped
     * unless indicators allow them.
     */
    public Collection<? extends MenuItem> collectMenuItems(InstrumentSettings context, IndicatorContext indicators) {
        synchronized (byName) {
            List<String> top = new ArrayList<>();
            List<MenuItem> menus = new ArrayList<>();
            for (IndicatorComponent c : byName.values()) {
                List<ShadowMapper> shadows = c.getPending();
                if (shadows.size() > 0) {
                    for (ShadowMapper shadow : shadows) {
                        if (top.contains(shadow.getName())) continue;
                        top.add(shadow.getName());
                        MenuItem item = new MenuItem(context.symbol, shadow.getName(), shadow.getId(), indicators);
                        for (ComponentEntry entry : shadow.getEntries()) {
                            if (entry.kind == SignalKind.NONE) continue;
                            if (entry.kind == SignalKind.MARKER && !indicators.isAllowed())
                                continue;
                            menus.addAll(entry.component.createSettingsItems(context, item, entry.kind));
                        }
                        // The group item goes in after its entries' items, and only when it got
                        // rows.
                        if (!item.isEmpty()) menus.add(item);
                    }
                } else if(!top.contains(c.getName())) {
                    menus.addAll(c.createSettingsItems(context, null, SignalKind.INDICATOR));
                    top.add(c.getName());
                }
            }
            return menus;
        }
    }

    public void onTimeUpdate(long nanos) {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.onTimeUpdate(nanos);
        }
    }

    public void ensureInstances(InstrumentSettings context) {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.ensure(context);
        }
    }

    public void removeInstances(String symbol) {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.removeInstance(symbol);
        }
    }

    public void onRewind(long nanos) {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.onRewind(nanos);
        }
    }

    /**
     * Every component is reset before both maps are cleared.
     */
    public void dispose() {
        synchronized (byName) {
            for (IndicatorComponent c : byName.values()) c.reset();
            byName.clear();
            byId.clear();
        }
    }
}
