/*
 * Fallback condition that passes every check, ignoring both the activity and the parameter string.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.support.v7.app.AppCompatActivity;

public class DefaultCondition implements IBasicCondition {
    @Override
    public boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) {
        return true;
    }
}
