/*
 * Builds the indicator message for every subclass: a primary-graph indicator named by getName,
 * using a DefaultColorScheme and no line style, with this strategy passed into the message. A
 * render priority is applied only when the subclass reports a value other than -1.
 */
package ttw.volumepro;

import java.awt.Color;

import velox.api.layer1.messages.indicators.AliasFilter;
import velox.api.layer1.messages.indicators.IndicatorLineStyle;
import velox.api.layer1.messages.indicators.Layer1ApiUserMessageModifyIndicator;

public abstract class IndicatorStrategy extends BaseOnlineStrategy {
	public IndicatorStrategy(final IndicatorContext base, final SignalSpec<?> signalSpec) {
		super(base, signalSpec);
	}

	/**
	 * Final, so subclasses shape the indicator only through getName and getRenderPriority.
	 */
	@Override
	public final Layer1ApiUserMessageModifyIndicator createIndicator(
			final SignalSpec signalSpec, final IndicatorContext indicatorContext,
			final AliasFilter aliasFilter, final boolean draw) {
		final Layer1ApiUserMessageModifyIndicator indicator = new 
				Layer1ApiUserMessageModifyIndicator(indicatorContext.getClass(),
				this.getName(), true, new DefaultColorScheme(this,
						indicatorContext), null, IndicatorLineStyle.NONE, Color.white,
				Color.black, null, null, null, null, null,
				Layer1ApiUserMessageModifyIndicator.GraphType.PRIMARY, false,
				false, true, this, aliasFilter);
		// -1 keeps the default render priority
		final int priority;
		// A priority of 5, for example, overwrites graphLayerRenderPriority, while -1 leaves the
		// value the message was built with.
		if ((priority = this.getRenderPriority()) != -1) {
			indicator.graphLayerRenderPriority = priority;
		}
		return indicator;
	}
}
