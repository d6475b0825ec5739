package unnamed

/** An app-wide notice posted on EventBus. */
class MessageEvent
