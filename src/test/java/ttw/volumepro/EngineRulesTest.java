package ttw.volumepro;

import static org.junit.jupiter.api.Assertions.*;
import static ttw.volumepro.AddOnFixture.*;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import standin.host.StandInProvider;
import velox.api.layer1.data.TradeInfo;
import velox.api.layer1.messages.Layer1ApiSoundAlertMessage;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter.StrategyUpdateGeneratorEventType;

class EngineRulesTest {

    @Test
    void aCrossingFiresOnceAndReArmsWhenTheValueFallsBackByTradeOrByDecay() {
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 10, true);
            f.trade(3.5, 5000.5, 40, false);
            f.trade(4.5, 5000.75, 150, true);
            // The second buy stays above the threshold and adds no marker; the sell of 40 drops
            // the value back, so the buy of 150 fires again.
            assertEquals(List.of(5000.0, 5000.75), f.prices("vDelta Buy"));
        }
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 120, true);
            f.trade(2.5, 5000.25, 10, true);
            // Twenty-nine seconds without trades let the value decay below the absolute threshold,
            // which re-arms it before this buy.
            f.trade(31.5, 5000.5, 60, true);
            assertEquals(List.of(5000.0, 5000.5), f.prices("vDelta Buy Absolute"));
        }
    }

    @Test
    void noMarkersOrAlertsWhileTheSectionsAreDisabledOnTheirPages() {
        try (AddOnFixture f = AddOnFixture.live()) {
            for (String page : List.of("Imbalance Markers", "Delta Absolute Markers", "Zero-Cross Markers")) {
                // The first combo on each page is its enable switch.
                find(f.page(page), JComboBox.class).get(0).setSelectedItem("Disabled");
            }
            f.trade(1.5, 5000, 120, true);
            f.trade(2.5, 5000.25, 300, false);
            f.trade(3.5, 5000.5, 400, true);
            for (String layer : List.of("vDelta Buy", "vDelta Sell", "vDelta Buy Zerocross", "vDelta Sell Zerocross",
                    "vDelta Buy Absolute", "vDelta Sell Absolute")) {
                assertTrue(f.markers(layer).isEmpty(), layer);
            }
            f.addOn.finish();
            assertTrue(f.provider.getSoundAlerts().isEmpty());
        }
    }

    @Test
    void theDecayWindowOnTheGeneralPageIsTheTimeConstant() {
        try (AddOnFixture f = AddOnFixture.live()) {
            find(f.page("General"), JSpinner.class).get(0).setValue(10);
            f.trade(1.5, 5000, 10, true);
            f.trade(11.5, 5000, 1, false);
            // Window 10 s: the buy of 10 at 1.5 s has decayed to 10/e by 11.5 s, minus the sell of
            // 1 gives about 2.679. Index 11 is the second from 11 s.
            assertEquals(10 / Math.E - 1, (Double) f.history("vDelta", 12).get(11), 1e-9);
        }
    }

    @Test
    void soundAlertsOnlyInLiveSessionsAndOnlyAfterTheHistory() {
        try (AddOnFixture f = AddOnFixture.replay()) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            // Replay still draws markers; only sound is withheld.
            assertEquals(List.of(5000.25), f.prices("vDelta Sell"));
            f.addOn.finish();
            assertTrue(f.provider.getSoundAlerts().isEmpty());
        }
        try (AddOnFixture f = AddOnFixture.live()) {
            f.trade(1.5, 5000, 10, true);
            f.trade(2.5, 5000.25, 30, false);
            f.addOn.finish();
            List<String> alerts = new ArrayList<>();
            for (Layer1ApiSoundAlertMessage alert : f.provider.getSoundAlerts()) {
                alerts.add(alert.alertId);
            }
            // The buy marker at 1.5 s raises no sound; only the sell and its zero-cross do.
            assertEquals(List.of("vDelta Sell", "vDelta Sell Zerocross"), alerts);
        }
    }

    @Test
    void theRouterResetsOnceTheHistoryIsReachedAndForwardsOnlyWhileActive() {
        // Provider time is 1000 s; earlier setTime calls count as history.
        StandInProvider provider = new StandInProvider(1000 * SEC);
        InstrumentGenerator router = new InstrumentGenerator("ESZ6@DEMO", provider,
                EnumSet.of(StrategyUpdateGeneratorEventType.TRADES));
        List<String> seen = new ArrayList<>();
        TradeListener listener = new TradeListener() {
            @Override
            public void onTrade(long time, int price, int size, TradeInfo info) {
                seen.add("trade " + price);
            }

            @Override
            public void onHistoryDone() {
                seen.add("reset");
            }
        };
        router.onUpdate("ESZ6@DEMO", listener);
        router.setTime(500 * SEC);
        router.setTime(1000 * SEC);
        // 50 ms past the provider time does not yet end the history; the 100 ms step below does,
        // and the reset comes once.
        router.setTime(1000 * SEC + SEC / 20);
        assertEquals(List.of(), seen);
        router.setTime(1000 * SEC + SEC / 10);
        router.setTime(1001 * SEC);
        router.onTrade("ESZ6@DEMO", 20000, 1, new TradeInfo(false, true));
        // Trades for another alias are not forwarded.
        router.onTrade("NQZ6@DEMO", 80000, 1, new TradeInfo(false, true));
        assertEquals(List.of("reset", "trade 20000"), seen);
        // After dispose, neither registering again nor new trades or time produce events.
        router.dispose();
        router.onUpdate("ESZ6@DEMO", listener);
        router.onTrade("ESZ6@DEMO", 20001, 1, new TradeInfo(false, true));
        router.setTime(1002 * SEC);
        assertEquals(List.of("reset", "trade 20000"), seen);
    }
}
