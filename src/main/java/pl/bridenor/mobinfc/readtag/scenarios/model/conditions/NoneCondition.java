/*
 * Condition used for the NONE type; it passes every check regardless of the activity or parameter.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.support.v7.app.AppCompatActivity;

public class NoneCondition implements IBasicCondition {
    @Override
    public boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) {
        return true;
    }
}
