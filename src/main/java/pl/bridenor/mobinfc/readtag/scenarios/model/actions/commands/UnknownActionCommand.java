/*
 * Fallback for action types without a command: it shows an information dialog whose OK button only
 * dismisses it, and never finishes the activity.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.support.v7.app.AppCompatActivity;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.utils.AlertDialogBuilderWrapper;

/**
 * For action types that this version of the app has no command for. The dialog is shown and the
 * activity stays open so it can be read.
 */
public class UnknownActionCommand extends ActionCommandBase {

    @Override
    public void execute(AppCompatActivity activity) {
        AlertDialogBuilderWrapper.showInformationDialog(R.string.actionNotSupported, activity);
    }
}
