/*
 * Shows a place on a map or opens route directions to it, using the end coordinates, keyword and
 * directions flag that the constructor reads once. execute builds a view URI for the chosen mode.
 * If no app can handle that URI, it opens the error web page instead; in both cases the activity
 * then closes.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.HashMap;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;

public class LocationActionCommand extends ActionCommandBase {

    private String mLatitudeEnd;
    private String mLongitudeEnd;
    private String mKeyword;
    private boolean mGiveDirections = false;

    // CONSTRUCTOR
    public LocationActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        mLatitudeEnd = params.get(ParamType.latitudeEnd);
        mLongitudeEnd = params.get(ParamType.longitudeEnd);
        mKeyword = params.get(ParamType.keyword);
        // giveDirections must be present, because equals is called on it; only the exact text
        // "true" turns on directions.
        mGiveDirections = params.get(ParamType.giveDirections).equals("true");
    }

    @Override
    public void execute(AppCompatActivity activity) {

        try {
            if(mGiveDirections) {
                // Directions use a maps web URL with the end point as the destination; for example
                // 52.2,21.0 gives daddr=52.2,21.0 at zoom 16.
                Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + mLatitudeEnd + "," + mLongitudeEnd + "&z=16");
                Log.d("LocationAction",uri.toString());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            } else {
                // Without directions, a geo: URI centres on the point and searches for the keyword
                // there.
                Uri uri = Uri.parse("geo:"+ mLatitudeEnd + "," + mLongitudeEnd + "?q=" + mKeyword +"&z=16");
                Log.d("LocationAction",uri.toString());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();

            // Reached only when startActivity finds no handler for the map URI.
            String url = activity.getResources().getString(R.string.www_mobi_id_pl_error);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        }

        activity.finish();
    }
}
