package ttw.volumepro;

public abstract class ComponentBase extends StrategyListenerHub implements StrategyComponent 
{
	public ComponentBase(IndicatorContext indicatorContext,
			InstrumentSettings settings) 
	{
		super(indicatorContext, settings);
	}
}
