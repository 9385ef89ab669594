package ttw.volumepro;

/**
 * Enum with icon types.
 */
public enum IconType
{
    /**
     * No icon.
     */
    None,
    /**
     * Thumbs up.
     */
    ThumbsUp,
    /**
     * Ascending graph.
     */
    ChartUp,
    /**
     * Descending graph.
     */
    ChartDown,
    /**
     * Open book.
     */
    OpenBook,
    /**
     * Magnifying glass.
     */
    MagnifyingGlass,
    /**
     * Balancing scale.
     */
    BalanceScale,
    /**
     * Stop sign.
     */
    StopSign,
    /**
     * Plus sign.
     */
    Plus,
    /**
     * Minus sign.
     */
    Minus,
    /**
     * Finish flag.
     */
    FinishFlag,
    /**
     * Launching rocket.
     */
    Rocket,
    /**
     * Red dot.
     */
    RedDot,
    /**
     * Green dot.
     */
    GreenDot,
    /**
     * Snow capped mountain.
     */
    SnowCappedMountain,
    /**
     * Runner.
     */
    Runner,
    /**
     * High voltage warning.
     */
    HighVoltage,
    /**
     * Turn direction up arrow.
     */
    ArrowTurnUp,
    /**
     * Turn direction down arrow.
     */
    ArrowTurnDown,
    /**
     * Money bag
     */
    MoneyBag,
    /**
     * Broom
     */
    Broom,
    /**
     * Crossed swords
     */
    CrossedSwords,
    /**
     * Eject button
     */
    EjectButton;
}
