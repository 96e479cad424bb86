/*
 * Shows short, long or button-bearing prompt snackbars by string resource ID; the HTTP helper
 * casts its context to it.
 */
package pl.bridenor.mobinfc;

import android.view.View;

public interface SnackbarMaker {

    public void showShortSnackbar(int messageResID);
    public void showLongSnackbar(int messageResID);
    public void showPromptSnackbar(int messageResID, int buttonTitleResID, View.OnClickListener onClickListener);

}
