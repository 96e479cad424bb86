/*
 * Opens the error web page named in the app's string resources, then closes the activity; the
 * command is built without an Action, so its type is UNKNOWN.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import pl.bridenor.mobinfc.R;

public class DefaultActionCommand extends ActionCommandBase {

    @Override
    public void execute(AppCompatActivity activity) {
        String url = activity.getResources().getString(R.string.www_mobi_id_pl_error);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);

        activity.finish();
    }
}
