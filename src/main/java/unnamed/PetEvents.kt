package unnamed

/** Sticky: PetService's pets were restored from PetConfig. */
class PetSyncEvent

/** The opened pets or the switch changed; views showing them redraw. */
class PetRefreshEvent

/** A pet was added to the floating window. */
class PetUpdateEvent
