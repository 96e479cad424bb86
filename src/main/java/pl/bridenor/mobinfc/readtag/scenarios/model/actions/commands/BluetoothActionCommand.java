/*
 * Switches the device Bluetooth radio on, off or to the opposite state, as chosen by the action's
 * mode parameter. The constructor reads the mode once. execute fetches the default adapter and
 * stores it in mBluetoothAdapter for the helper methods. It then runs the matching helper, which
 * also toasts the outcome, and closes the activity.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;
import pl.bridenor.mobinfc.utils.AlertDialogBuilderWrapper;
import pl.bridenor.mobinfc.utils.MessageToaster;

public class BluetoothActionCommand extends ActionCommandBase {

    private BluetoothAdapter mBluetoothAdapter;
    private int mActionMode = 0;

    // CONSTRUCTOR
    public BluetoothActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        // The mode parameter must be present and numeric, since Integer.valueOf throws
        // NumberFormatException on null or non-numeric text; for example "2" gives mode 2, which
        // is toggle.
        mActionMode = Integer.valueOf(params.get(ParamType.mode));
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // BLUETOOTH ACTIONS
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth; the dialog is shown and the method
        // returns before finish, so the activity stays open.
        if (mBluetoothAdapter == null) {
            AlertDialogBuilderWrapper.showInformationDialog(R.string.bluetoothNotSupportedByDevice, activity);
            return;
        }

        // 0 - turn on, 1 - turn off, 2 - toggle
        switch (mActionMode) {
            case 0:
                turnOnBluetooth(activity);
                break;
            case 1:
                turnOffBluetooth(activity);
                break;
            case 2:
                toggleBluetooth(activity);
                break;
        }

        // Reached for every mode value, including one outside 0 to 2 that matches no case and
        // changes nothing.
        activity.finish();
    }

    /******************************************************************** HELPING METHODS *****/
    private void toggleBluetooth(Context context) {
        // The helpers read mBluetoothAdapter, so they may run only after execute has set it to a
        // non-null adapter.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
            MessageToaster.toastMessage(R.string.bluetoothTurningOn, context);
        } else {
            mBluetoothAdapter.disable();
            MessageToaster.toastMessage(R.string.bluetoothTurningOff, context);
        }
    }

    private void turnOffBluetooth(Context context) {
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.disable();
            MessageToaster.toastMessage(R.string.bluetoothTurningOff, context);
        } else {
            MessageToaster.toastMessage(R.string.bluetoothAlreadyOff, context);
        }
    }

    private void turnOnBluetooth(Context context) {
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
            MessageToaster.toastMessage(R.string.bluetoothTurningOn, context);
        } else {
            MessageToaster.toastMessage(R.string.bluetoothAlreadyOn, context);
        }
    }
}
