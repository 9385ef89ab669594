/*
 * Abstract base combining StrategyListenerHub with IndicatorNode; its constructor only forwards
 * its arguments.
 */
package ttw.volumepro;

public abstract class ComponentBase extends StrategyListenerHub implements IndicatorNode 
{
	public ComponentBase(IndicatorContext indicatorContext,
			InstrumentSettings settings) 
	{
		super(indicatorContext, settings);
	}
}
