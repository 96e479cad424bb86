/*
 * Opens a messaging app with the recipient number and message text from the action's parameters,
 * which the constructor reads once.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class SMSActionCommand extends ActionCommandBase {

    private String mSmsNumber = "";
    private String mSmsText = "";

    // CONSTRUCTOR
    public SMSActionCommand(Action action) {
        super(action);
        // params
        HashMap<ParamType, String> params = getParams();
        mSmsNumber = params.get(ParamType.phoneNumber);
        mSmsText = params.get(ParamType.text);
        // A missing text parameter becomes an empty message body.
        mSmsText = mSmsText == null ? "" : mSmsText;
    }

    @Override
    public void execute(AppCompatActivity activity) {
        Uri uri = Uri.parse("smsto:" + mSmsNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // sms_body is the extra that messaging apps read to pre-fill the message text.
        intent.putExtra("sms_body", mSmsText);
        // With a null activity nothing is launched, and only an error is logged under the class
        // name tag.
        if(activity != null) {
            activity.startActivity(intent);
            activity.finish();
        } else {
            Log.e(TAG, "ERROR");
        }
    }
}
