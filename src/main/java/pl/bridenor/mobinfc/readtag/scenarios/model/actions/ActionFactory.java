/*
 * Turns an Action into the command object that carries it out, choosing the command class from the
 * action's type code. Typed commands receive the whole action, while the default and unknown
 * commands get nothing from it. getAction never returns null, so callers such as ActionResolver
 * can call execute on the result directly.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ActionType;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.BluetoothActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.CalendarActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.CallActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.ContactsActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.DefaultActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.EmailActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.IActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.LocationActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.SMSActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.URLActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.UnknownActionCommand;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands.WiFiActionCommand;

public class ActionFactory {

	public static IActionCommand getAction(Action action) {
		IActionCommand commandAction = null;
		if (action != null) {
			// The stored type code is converted to an ActionType, and the switch on that value
			// picks the command class.
			ActionType type = ActionType.getType(action.getmActionType());
			switch (type) {
			
			case URL:
				commandAction = new URLActionCommand(action);
				break;

				
			case LOCATION:
				commandAction = new LocationActionCommand(action);
				break;

				
			case SMS:
				commandAction = new SMSActionCommand(action);
				break;

				
			case EMAIL:
				commandAction = new EmailActionCommand(action);
				break;

				
			case CALENDAR:		
				commandAction = new CalendarActionCommand(action);
				break;
			case VCARD:
				
				commandAction = new ContactsActionCommand(action);
				break;
				
			case WIFI:
				commandAction = new WiFiActionCommand(action);
				break;
			case BLUETOOTH:
				commandAction = new BluetoothActionCommand(action);
				break;
				
			case PHONECALL:
				commandAction = new CallActionCommand(action);
				break;
				
			// ActionResolver builds an action of this type when a scenario yields no usable action
			// group, so that case lands here.
			case NULL:
				commandAction = new DefaultActionCommand();
				break;

			// Any type value without its own case above, for example one added to ActionType
			// later, gets the unknown command.
			default:
				commandAction = new UnknownActionCommand();
				break;
			}
		} else {
			// A null action gets the same default command as the NULL type.
			commandAction = new DefaultActionCommand();
		}

		return commandAction;
	}

}
