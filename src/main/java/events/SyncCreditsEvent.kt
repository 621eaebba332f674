package events

/** EventBus event: a purchase finished; the paywall syncs credits with the billing service. */
class SyncCreditsEvent
