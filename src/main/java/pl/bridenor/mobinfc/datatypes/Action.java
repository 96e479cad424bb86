/*
 * Holds one scenario action as a type id plus a map from ParamType id to string value; the getter
 * returns the live map, which callers fill in place.
 */
package pl.bridenor.mobinfc.datatypes;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One action of a scenario: its ActionType id and its parameters, keyed by ParamType id.
 */
public class Action implements Serializable {

    private int mActionType;

    private HashMap<Integer, String> mActionParams = new HashMap<Integer, String>();

    public Action(int actionType) {
        mActionType = actionType;
    }

    public int getmActionType() {
        return mActionType;
    }

    public HashMap<Integer, String> getmActionParams() {
        return mActionParams;
    }
}
