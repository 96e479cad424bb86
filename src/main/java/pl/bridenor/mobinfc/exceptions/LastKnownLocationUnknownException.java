/*
 * Checked exception with no message, which callers must declare or catch.
 */
package pl.bridenor.mobinfc.exceptions;

public class LastKnownLocationUnknownException extends Exception {
}
