/*
 * Opens the phone dialer with the number from the action's phoneNumber parameter, which the
 * constructor reads once.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class CallActionCommand extends ActionCommandBase {

    public static final String PHONE_PREFIX = "tel:";

    private String mPhoneNumber = "";

    // CONSTRUCTOR
    public CallActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        mPhoneNumber = params.get(ParamType.phoneNumber);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI only fills in the dialer, so the user still places the call;
        // for example 123456 becomes tel:123456.
        intent.setData(Uri.parse(PHONE_PREFIX + mPhoneNumber));
        activity.startActivity(intent);
        activity.finish();
    }
}
