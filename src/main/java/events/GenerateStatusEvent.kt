package events

/** EventBus event: an image generation changed state; the image library reloads. */
class GenerateStatusEvent
