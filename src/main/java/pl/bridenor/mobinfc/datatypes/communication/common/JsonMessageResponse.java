package pl.bridenor.mobinfc.datatypes.communication.common;

/**
 * Base of the server's answers.
 */
public class JsonMessageResponse {
}
