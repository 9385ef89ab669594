package ttw.volumepro;

import java.util.Set;

import velox.api.layer1.messages.indicators.StrategyUpdateGenerator;
import velox.api.layer1.messages.indicators.StrategyUpdateGeneratorFilter;

/**
 * Base for strategy generators that are bound to one indicator alias, fixed at construction. It
 * receives updates by key and removal notices by alias.
 */
public abstract class AbstractStrategyGenerator implements StrategyUpdateGenerator, StrategyUpdateGeneratorFilter
{
    private final String alias;

    public AbstractStrategyGenerator(String indicatorAlias)
    {
        alias = indicatorAlias;
    }

    public final String getAlias()
    {
        return alias;
    }

    public abstract void dispose();

    /**
     * Does nothing by default. Subclasses that care about the alias set override it.
     */
    public void setAliases(Set<String> aliases)
    {
    }

    public abstract void onUpdate(String key, TradeListener message);

    public abstract void onRemove(String aliasWhereRemoved);

    public abstract boolean isReady();
}
