package events

/** EventBus event: image generate records changed; the image library reloads. */
class RefreshGenerateItemsEvent
