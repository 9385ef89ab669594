/*
 * Supplies a fixed one-color scheme, a white color named "default" that every value and every
 * interval resolves to. The owner's runtime class keys that color's description.
 */
package ttw.volumepro;

import java.awt.Color;
import java.util.Collections;

import velox.api.layer1.messages.indicators.IndicatorColorScheme;

final class DefaultColorScheme implements IndicatorColorScheme {
	private IndicatorContext owner;

	DefaultColorScheme(final IndicatorStrategy indicatorStrategy, final IndicatorContext owner) {
		this.owner = owner;
	}

	/**
	 * Wraps the single description in a one-element array, so the scheme never offers more than
	 * one color.
	 */
	public IndicatorColorScheme.ColorDescription[] getColors() {
		return Collections
				.singletonList(new IndicatorColorScheme.ColorDescription(this.owner.getClass(), "default", Color.WHITE, false))
				.toArray(new IndicatorColorScheme.ColorDescription[0]);
	}

	/**
	 * Any value, null included, maps to the same "default" color name.
	 */
	public String getColorFor(final Double value) {
		return "default";
	}

	/**
	 * One color name with an empty boundary array puts no split points between min and max.
	 */
	public IndicatorColorScheme.ColorIntervalResponse getColorIntervalsList(final double min, final double max) {
		return new IndicatorColorScheme.ColorIntervalResponse(new String[] { "default" }, new double[0]);
	}
}
