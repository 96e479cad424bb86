/*
 * Builds an insert-contact intent once, in the constructor, from the action's parameters, so
 * execute only starts it and closes the activity.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

/**
 * Opens the contacts app's insert screen filled in from the tag's contact parameters.
 */
public class ContactsActionCommand extends ActionCommandBase {

    private final Intent intent;

    // CONSTRUCTOR
    public ContactsActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // A parameter the tag lacks is put as a null extra.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, params.get(ParamType.contactName));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, params.get(ParamType.phoneNumber));
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, params.get(ParamType.email));
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, params.get(ParamType.contactCompanyName));
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, params.get(ParamType.contactCompanyTitle));
        // Street on the first line, postal code and city on the second: "Prosta 1", "00-001" and
        // "Warszawa" give "Prosta 1\n00-001 Warszawa".
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, params.get(ParamType.contactStreet) + "\n"
                + params.get(ParamType.contactPostalCode) + " " + params.get(ParamType.contactCity));
    }

    @Override
    public void execute(AppCompatActivity activity) {
        activity.startActivity(intent);
        // Finishing keeps the tag activity from staying under the contacts screen.
        activity.finish();
    }
}
