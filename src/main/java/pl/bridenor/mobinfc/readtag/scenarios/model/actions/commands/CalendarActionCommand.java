/*
 * Opens the calendar's new-event editor, pre-filled from the action's parameters. The constructor
 * builds the whole edit Intent once; execute only launches it and finishes the activity.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class CalendarActionCommand extends ActionCommandBase {

    public static final String EVENT_INTENT_TYPE = "vnd.android.cursor.item/event";

    private final Intent intent;

    // CONSTRUCTOR
    public CalendarActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        // intent
        intent = new Intent(Intent.ACTION_EDIT);
        intent.setType(EVENT_INTENT_TYPE);
        intent.putExtra(CalendarContract.Events.TITLE, params.get(ParamType.topic));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, params.get(ParamType.where));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, params.get(ParamType.description));
        // Boolean.parseBoolean gives false for null or for any text other than "true" in any case,
        // so a missing flag means a timed event.
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, Boolean.parseBoolean(params.get(ParamType.allDay)));
        // Start and end dates must be numeric text holding long values; Long.valueOf throws
        // NumberFormatException on null or other text, which fails construction.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.valueOf(params.get(ParamType.startDate)));
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.valueOf(params.get(ParamType.endDate)));
    }

    @Override
    public void execute(AppCompatActivity activity) {
        activity.startActivity(intent);
        activity.finish();
    }
}
