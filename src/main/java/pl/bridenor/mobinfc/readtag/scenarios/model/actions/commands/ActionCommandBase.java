/*
 * Keeps the Action a command was built from and turns its integer-keyed parameters into ParamType
 * keys for the subclasses. Each subclass constructor passes the Action to super, then reads its
 * settings through getParams before execute runs.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ActionType;
import pl.bridenor.mobinfc.datatypes.ParamType;

public abstract class ActionCommandBase implements IActionCommand, Serializable {

    /**
     * Set from the runtime class, so each subclass logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected final Action action;

    public ActionCommandBase() {
        // Used by subclasses built without an Action, such as DefaultActionCommand, giving them
        // the UNKNOWN type id.
        action = new Action(ActionType.UNKNOWN.getID());
    }

    public ActionCommandBase(Action action) {
        this.action = action;
    }

    protected HashMap<ParamType, String> getParams() {
        HashMap<Integer, String> transmittedParams = action.getmActionParams();
        HashMap<ParamType, String> params = new HashMap();
        for(Map.Entry<Integer,String> pair : transmittedParams.entrySet()) {
            params.put(ParamType.getType(pair.getKey()), pair.getValue());
        }
        return params;
    }

    @Override
    public ActionType getActionType() {
        return ActionType.getType(action.getmActionType());
    }
}
