/*
 * Checked exception carrying a message that tells why a condition went unchecked.
 */
package pl.bridenor.mobinfc.exceptions;

public class UnableToVerifyConditionException extends Exception {
    public UnableToVerifyConditionException(String message) {
        super(message);
    }
}
