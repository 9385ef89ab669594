package ttw.strategies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ttw.volumepro.AbstractStrategy;
import ttw.volumepro.IndicatorComponent;
import ttw.volumepro.InstrumentSettings;
import ttw.volumepro.MarkerIndicator;
import ttw.volumepro.Setting;
import ttw.volumepro.SettingsPage;
import ttw.volumepro.SettingsPanelBase;
import ttw.volumepro.ShadowMapper;
import ttw.volumepro.SignalFactory;
import ttw.volumepro.SignalKind;
import ttw.volumepro.SymmetricLevelIndicator;
import ttw.volumepro.TextFieldContextMenu;
import ttw.volumepro.VolumeDeltaComponent;
import ttw.volumepro.VolumeSignal;
import ttw.volumepro.VolumeWidget;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.annotations.Layer1ApiVersion;
import velox.api.layer1.annotations.Layer1ApiVersionValue;
import velox.api.layer1.annotations.Layer1Attachable;
import velox.api.layer1.annotations.Layer1StrategyDateLicensed;
import velox.api.layer1.annotations.Layer1StrategyName;
import velox.api.layer1.annotations.UnrestrictedData;

@Layer1StrategyDateLicensed("LICENSE_ID_PLACEHOLDER")
@Layer1StrategyName("Acme-MarketVolumePro")
@Layer1Attachable
@Layer1ApiVersion(Layer1ApiVersionValue.VERSION2)
@UnrestrictedData
public class TTWImbalance extends AbstractStrategy {
	/**
	 * The name given here matches the strategy name annotation above.
	 */
	public TTWImbalance(final Layer1ApiProvider provider) {
		super("Acme-MarketVolumePro", provider, TTWImbalance.class, new VolumeSignal(null, Setting.AlertHandler, SettingsPage.TELEGRAM));
	}

	@Override
	public final Collection<? extends SettingsPanelBase> getExtraGuis(final InstrumentSettings settings) {
		// A fresh list on each call, so callers may add to it freely.
		final List<SettingsPanelBase> guis = new ArrayList<>();
		guis.addAll(this.getMessageDispatcher().getPanels(settings));
		return guis;
	}

	@Override
	public final List<String> getLogParts() {
		final List<String> logParts = new ArrayList<>();
		logParts.add("© 2022, Acme Software Inc.");
		logParts.add("Acme-MarketVolumePro V 3.3.0 (APRIL 2022)");
		return logParts;
	}

	@Override
	public final Map<String, String> getSettingsDefaults() {
		// Maps each label to its link; HashMap keeps no insertion order.
		final Map<String, String> links = new HashMap<>();
		links.put("Get the latest version.", "https://marketplace.bookmap.com/product/acme-marketvolumepro/");
		links.put("Contact & Support", "https://acme.example/contact.html");
		return links;
	}

	@Override
	public final List<IndicatorComponent> getIndicators() {
		// One shared component feeds the factory, every mapper page and the returned list.
		final VolumeDeltaComponent volumeDelta = new VolumeDeltaComponent(this);
		final SignalFactory f = new SignalFactory(volumeDelta);
		final SymmetricLevelIndicator levelIndicator = new SymmetricLevelIndicator(this, f.createForMode(Setting.ExponentialDelta));
		final VolumeWidget hitBidWidget = new VolumeWidget(this, f.createForMode(Setting.ExponentialHitBid));
		final VolumeWidget liftAskWidget = new VolumeWidget(this, f.createForMode(Setting.ExponentialLiftAsk));
		final MarkerIndicator placeMarkerBuyIndicator = new MarkerIndicator(this, f.createForMode(Setting.PlaceMarkerBuy), true);
		final MarkerIndicator placeMarkerSellIndicator = new MarkerIndicator(this, f.createForMode(Setting.PlaceMarkerSell), true);
		final MarkerIndicator zeroCrossAskIndicator = new MarkerIndicator(this, f.createForMode(Setting.ZeroCrossAsk), true);
		final MarkerIndicator zeroCrossBidIndicator = new MarkerIndicator(this, f.createForMode(Setting.ZeroCrossBid), true);
		final MarkerIndicator deltaAbsoluteAskIndicator = new MarkerIndicator(this, f.createForMode(Setting.DeltaAbsoluteMarkerAsk), true);
		final MarkerIndicator deltaAbsoluteBidIndicator = new MarkerIndicator(this, f.createForMode(Setting.DeltaAbsoluteMarkerBid), true);
		// Both hit and lift widgets listen to this one menu, so an action on it reaches both.
		final TextFieldContextMenu hitLiftAxis = new TextFieldContextMenu();
		hitLiftAxis.addListener(hitBidWidget);
		hitLiftAxis.addListener(liftAskWidget);
		// Page numbers 1 to 6 are distinct and ascend in the order the pages are built here.
		new ShadowMapper(f.createForPage(SettingsPage.GENERAL), 1).attach(volumeDelta, SignalKind.GENERAL);
		final ShadowMapper deltaMapper = new ShadowMapper(f.createForPage(SettingsPage.VDELTA), 2);
		// The delta page takes the level indicator first, then the delta component's own entries.
		deltaMapper.attach(levelIndicator, SignalKind.INDICATOR);
		deltaMapper.attach(volumeDelta, SignalKind.DELTA);
		final ShadowMapper hitLiftMapper = new ShadowMapper(f.createForPage(SettingsPage.HIT_LIFT), 3);
		hitLiftMapper.attach(hitBidWidget, SignalKind.INDICATOR);
		hitLiftMapper.attach(liftAskWidget, SignalKind.INDICATOR);
		hitLiftMapper.attach(volumeDelta, SignalKind.HIT_LIFT);
		// Marker pages attach in a fixed order: header, options, the two markers, footer; keep new
		// entries in that place.
		final ShadowMapper placeMarkerMapper = new ShadowMapper(f.createForPage(SettingsPage.IMBALANCE_MARKERS), 4);
		placeMarkerMapper.attach(volumeDelta, SignalKind.PLACE_MARKER_HEADER);
		placeMarkerMapper.attach(volumeDelta, SignalKind.PLACE_MARKER_OPTIONS);
		placeMarkerMapper.attach(placeMarkerBuyIndicator);
		placeMarkerMapper.attach(placeMarkerSellIndicator);
		placeMarkerMapper.attach(volumeDelta, SignalKind.PLACE_MARKER_FOOTER);
		final ShadowMapper deltaAbsoluteMapper = new ShadowMapper(f.createForPage(SettingsPage.DELTA_ABSOLUTE_MARKERS), 5);
		deltaAbsoluteMapper.attach(volumeDelta, SignalKind.DELTA_ABSOLUTE_HEADER);
		deltaAbsoluteMapper.attach(volumeDelta, SignalKind.DELTA_ABSOLUTE_OPTIONS);
		deltaAbsoluteMapper.attach(deltaAbsoluteAskIndicator);
		deltaAbsoluteMapper.attach(deltaAbsoluteBidIndicator);
		deltaAbsoluteMapper.attach(volumeDelta, SignalKind.DELTA_ABSOLUTE_FOOTER);
		final ShadowMapper zeroCrossMapper = new ShadowMapper(f.createForPage(SettingsPage.ZERO_CROSS_MARKERS), 6);
		zeroCrossMapper.attach(volumeDelta, SignalKind.ZERO_CROSS_HEADER);
		zeroCrossMapper.attach(volumeDelta, SignalKind.ZERO_CROSS_OPTIONS);
		zeroCrossMapper.attach(zeroCrossAskIndicator);
		zeroCrossMapper.attach(zeroCrossBidIndicator);
		zeroCrossMapper.attach(volumeDelta, SignalKind.ZERO_CROSS_FOOTER);
		// Every indicator built above appears here exactly once, with the shared delta component
		// first.
		final List<IndicatorComponent> components = new ArrayList<>();
		components.add(volumeDelta);
		components.add(levelIndicator);
		components.add(hitBidWidget);
		components.add(liftAskWidget);
		components.add(placeMarkerBuyIndicator);
		components.add(placeMarkerSellIndicator);
		components.add(zeroCrossAskIndicator);
		components.add(zeroCrossBidIndicator);
		components.add(deltaAbsoluteAskIndicator);
		components.add(deltaAbsoluteBidIndicator);
		return components;
	}
}
