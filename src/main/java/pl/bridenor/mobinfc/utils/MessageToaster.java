/*
 * Static helpers that show a short toast centred on screen, from either literal text or a string
 * resource.
 */
package pl.bridenor.mobinfc.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class MessageToaster {
    /**
     * The private constructor keeps this class static-only.
     */
    private MessageToaster() {
    }

    public static void toastMessage(String msg, android.content.Context context) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastMessage(@StringRes int idMessage, Context context) {
        // The resource id is resolved through the given context before display.
        Toast toast = Toast.makeText(context, context.getString(idMessage), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
