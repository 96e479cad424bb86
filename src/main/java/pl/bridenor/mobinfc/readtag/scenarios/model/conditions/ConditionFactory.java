/*
 * Maps a stored condition record to the object that evaluates it. A null record gets
 * DefaultCondition, and so does any type that has no case of its own. Otherwise the type code,
 * read through ConditionType, selects a None, Time, Location or WIFI check. Each call creates a
 * new instance, so separate checks share no state.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import pl.bridenor.mobinfc.datatypes.Condition;
import pl.bridenor.mobinfc.datatypes.ConditionType;

public class ConditionFactory {
    public static IBasicCondition getCondition(Condition conditionParameter) {
        IBasicCondition basicCondition;
        if (conditionParameter == null)
            basicCondition = new DefaultCondition();
        else {
            switch (ConditionType.getType(conditionParameter.getMConditionType())) {
                case NONE:
                    basicCondition = new NoneCondition();
                    break;
                case TIME:
                    basicCondition = new TimeCondition();
                    break;
                case LOCATION:
                    basicCondition = new LocationCondition();
                    break;
                case NETWORK:
                    basicCondition = new WIFICondition();
                    break;
                default:
                    basicCondition = new DefaultCondition();
                    break;
            }
        }
        return basicCondition;
    }
}
