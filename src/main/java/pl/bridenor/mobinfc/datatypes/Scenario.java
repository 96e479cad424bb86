/*
 * Lombok adds getters, setters, equals, hashCode, toString and a constructor taking condition,
 * true group, false group and nextFalse in that order; nextFalse links scenarios into a chain
 * ending in null.
 */
package pl.bridenor.mobinfc.datatypes;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A tag's scenario: the true group runs when the condition passes, else the false group, or the
 * scenarios chained by nextFalse are checked.
 */
@Data
@AllArgsConstructor
public class Scenario implements Serializable {

    private Condition condition;

    private ArrayList<Action> trueActionGroup;

    private ArrayList<Action> falseActionGroup;

    private Scenario nextFalse;

}
