package events

/** EventBus event: a chat request finished and its message was saved; history lists reload. */
class RequestCompletedEvent
