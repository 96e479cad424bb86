/*
 * Evaluates one scenario condition from the activity and an implementation-defined parameter
 * string, or throws when it cannot tell.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.support.v7.app.AppCompatActivity;

import pl.bridenor.mobinfc.exceptions.UnableToVerifyConditionException;

public interface IBasicCondition {
    boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) throws UnableToVerifyConditionException;
}
