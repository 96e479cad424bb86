/*
 * Evaluates a scenario's condition against the current activity and picks its true or false action
 * group. While conditions fail it follows the chain of next-false scenarios. The flow goes from
 * handleScenarioForTag to getActionFromScenario, then to handleAction, which builds a command
 * through ActionFactory and executes it. A null or empty group is replaced by a single NULL-type
 * action, so the default command runs. A chosen group holding more than one action runs nothing.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ActionType;
import pl.bridenor.mobinfc.datatypes.Scenario;
import pl.bridenor.mobinfc.exceptions.UnableToVerifyConditionException;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.IActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.conditions.ConditionFactory;
import pl.bridenor.mobinfc.readtag.scenarios.model.conditions.IBasicCondition;

public class ActionResolver {

	/**
	 * Log tag taken from the runtime class's simple name.
	 */
	private final String TAG = this.getClass().getSimpleName();


	/**
	 * A condition that cannot be verified is only printed, and no action runs in that case.
	 */
	public void handleScenarioForTag(Scenario scenario, AppCompatActivity activity) {
        try {
            ArrayList<Action> actionGroup = getActionFromScenario(activity, scenario);
            if (actionGroup.size() == 1) {
                handleAction(activity, actionGroup);
            }

        } catch (UnableToVerifyConditionException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first action of the group is executed.
     */
    private void handleAction(AppCompatActivity activity, ArrayList<Action> actionGroup) {
        Action action = actionGroup.get(0);
        handleAction(activity, action);

    }

	public void handleAction(AppCompatActivity activity, Action action) {
		IActionCommand commandAction = ActionFactory.getAction(action);
		commandAction.execute(activity);
	}

	private ArrayList<Action> getActionFromScenario(AppCompatActivity activity, Scenario scenario) throws UnableToVerifyConditionException {
		ArrayList<Action> actionGroup;
		
		boolean conditionResponse;
		String result;
		// getExpectedValueFrom supplies an empty string when the scenario has no condition, so
		// checkCondition always gets a non-null value.
		IBasicCondition conditionVerifier =ConditionFactory.getCondition(scenario.getCondition());
		
		
		try {
			result = getExpectedValueFrom(scenario);
			conditionResponse = conditionVerifier.checkCondition(activity, result);

			if (conditionResponse) {
				actionGroup = getTrueActionGroupFromScenario(
						scenario);
			} else {
				// If no scenario in the chain matches, the false group of the last one visited is
				// kept. For example, if A and B fail and C matches, C's true group is used; if C
				// also fails and has no successor, C's false group is used.
				actionGroup = getFalseActionGroupFromScenario(scenario);

				// walk the chain of alternative scenarios, each with its own condition
				while (scenario.getNextFalse() != null) {
					scenario = scenario.getNextFalse();
					conditionVerifier = ConditionFactory.getCondition(scenario.getCondition());
					result = getExpectedValueFrom(scenario);
					conditionResponse = conditionVerifier.checkCondition(activity, result);

					// The first scenario that matches ends the chain.
					if (conditionResponse) {
						actionGroup = getTrueActionGroupFromScenario(scenario);
						break;
					} else {
						actionGroup = getFalseActionGroupFromScenario(scenario);
					}
				}
			}

			// This check and the group getters both raise NoSuchElementException, and the handler
			// below turns either case into one NULL action.
			checkIsActionGroupNull(actionGroup);
		} catch (NoSuchElementException e) {
			actionGroup = new ArrayList<Action>();

			Action actionNull = new Action(ActionType.NULL.getID());
			actionGroup.add(actionNull);
		}


		return actionGroup;
	}

	/**
	 * Returns the condition's expected value, or an empty string when the scenario has no
	 * condition.
	 */
	private String getExpectedValueFrom(Scenario scenario) {
		String result;

		if(scenario.getCondition() != null) {
			result = scenario.getCondition().getMExpectedValue();
		}
		else{
			result = "";
		}
		return result;
	}

	private ArrayList<Action> getTrueActionGroupFromScenario(Scenario scenario) throws NoSuchElementException {
		return scenario.getTrueActionGroup();
	}

	private ArrayList<Action> getFalseActionGroupFromScenario(Scenario scenario) throws NoSuchElementException {
		return scenario.getFalseActionGroup();
	}

	private void checkIsActionGroupNull(ArrayList<Action> actionGroup) {
		if (actionGroup == null || actionGroup.isEmpty()) {
			throw new NoSuchElementException("Scenario action group is empty");
		} else {
			Log.d(TAG, "Scenario has action");
		}
	}

}
