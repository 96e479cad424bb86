package pl.bridenor.mobinfc.readtag.events;

/**
 * Posted on the EventBus when a request fails, so that the progress stops.
 */
public class ActionDismissedEvent {
}
