/*
 * Opens a web link from the action's url parameter, but only when its dataType parameter is
 * text/html.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class URLActionCommand extends ActionCommandBase {

    private String mUrl;
    private String mDataType;

    // CONSTRUCTOR
    public URLActionCommand(Action action) {
        super(action);
        // params
        HashMap<ParamType, String> params = getParams();
        // The url parameter must be present; surrounding whitespace is trimmed so that the text
        // parses as a URI.
        mUrl = params.get(ParamType.url).trim();
        mDataType = params.get(ParamType.dataType);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // Any other data type does nothing and leaves the activity open.
        if(mDataType.equals("text/html")){
            Uri uri = Uri.parse(mUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
