/*
 * Opens an email app to write a message whose recipient, subject and body come from the action's
 * parameters, which the constructor reads once.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class EmailActionCommand extends ActionCommandBase {

    public static final String MAIL_PREFIX = "mailto:";
    public static final String MAIL_RFC_TYPE = "message/rfc822";

    private String mAddressTo = "";
    private String mSubject = "";
    private String mText = "";

    // CONSTRUCTOR
    public EmailActionCommand(Action action) {
        super(action);
        // params
        HashMap<ParamType, String> params = getParams();
        mAddressTo = params.get(ParamType.email);
        mSubject = params.get(ParamType.topic);
        mText = params.get(ParamType.text);
        // A missing text parameter becomes an empty body; recipient and subject are kept as read,
        // even if null.
        mText = mText == null ? "" : mText;
    }

    @Override
    public void execute(AppCompatActivity activity) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType(MAIL_RFC_TYPE);
        intent.setData(Uri.parse(MAIL_PREFIX + mAddressTo));
        intent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
        intent.putExtra(Intent.EXTRA_TEXT, mText);
        activity.startActivity(intent);
        activity.finish();
    }
}
