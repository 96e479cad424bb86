/*
 * Handles a tag touch: reads the tag id from the launching intent, sends it with the device
 * parameters through an HttpStrategy on a worker thread, and back on the UI thread gives the
 * returned scenario to ActionResolver. The progress bar stays until ActionDismissedEvent arrives
 * through the EventBus in onEvent, so the bus registration in onCreate must precede any post and
 * lasts until onDestroy. Every SnackbarMaker method goes through one helper that switches to the
 * UI thread.
 */
package pl.bridenor.mobinfc;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import pl.bridenor.mobinfc.communication.HttpStrategy;
import pl.bridenor.mobinfc.communication.ICommunicationStrategy;
import pl.bridenor.mobinfc.datatypes.ProtocolField;
import pl.bridenor.mobinfc.datatypes.communication.common.JsonActionToHandleResponse;
import pl.bridenor.mobinfc.readtag.events.ActionDismissedEvent;
import pl.bridenor.mobinfc.readtag.resolvers.nfc.NFCReader;
import pl.bridenor.mobinfc.readtag.scenarios.model.actions.ActionResolver;
import pl.bridenor.mobinfc.utils.ParameterPicker;

/**
 * Started by Android when a tag is touched: reads the tag id, asks the tag web service for the
 * tag's scenario off the UI thread and hands it to ActionResolver.
 */
public class MainActivity extends AppCompatActivity implements SnackbarMaker {

    private View mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mProgressBar = findViewById(R.id.progressBar);
        // Registered before the tag is checked, so an ActionDismissedEvent posted after a failed
        // request always finds this activity.
        EventBus.getDefault().register(this);

        String tagId = NFCReader.getTagIdFromIntent(getIntent());
        // With no tag nothing is sent and no event will come, so the progress is hidden here
        // directly.
        if (tagId == null) {
            mProgressBar.setVisibility(View.GONE);
            showLongSnackbar(R.string.noTagInIntent);
            return;
        }

        Map<String, Object> requestObject = new HashMap<String, Object>();
        requestObject.put(ProtocolField.TAG_ID.toString(), tagId);
        final ICommunicationStrategy strategy = new HttpStrategy();
        strategy.setActionRequestObject(requestObject, ParameterPicker.getParameters(this));
        // HttpSSLClientTaskUtils blocks until the answer comes, so the request runs on its own thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // createActionRequest must run before processActionRequest, which gives null when
                // the exchange fails.
                strategy.createActionRequest(MainActivity.this);
                final JsonActionToHandleResponse response = strategy.processActionRequest(MainActivity.this);
                // ActionResolver starts activities and shows dialogs, so the answer is handled on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            new ActionResolver().handleScenarioForTag(response.getScenario(), MainActivity.this);
                        } else {
                            // Posted from the UI thread, so onEvent hides the progress there.
                            EventBus.getDefault().post(new ActionDismissedEvent());
                            showLongSnackbar(R.string.errorOnServerCommunication);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Without this the bus keeps the destroyed activity and still delivers events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this handler by its name and parameter type and calls it on the posting
     * thread.
     */
    public void onEvent(ActionDismissedEvent event) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showShortSnackbar(int messageResID) {
        showSnackbar(messageResID, Snackbar.LENGTH_SHORT, 0, null);
    }

    @Override
    public void showLongSnackbar(int messageResID) {
        showSnackbar(messageResID, Snackbar.LENGTH_LONG, 0, null);
    }

    @Override
    public void showPromptSnackbar(int messageResID, int buttonTitleResID, View.OnClickListener onClickListener) {
        showSnackbar(messageResID, Snackbar.LENGTH_INDEFINITE, buttonTitleResID, onClickListener);
    }

    /**
     * Callable from any thread: HttpSSLClientTaskUtils calls it from its worker.
     */
    private void showSnackbar(final int messageResID, final int duration, final int buttonTitleResID,
                              final View.OnClickListener onClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // buttonTitleResID is read only when a listener is given, which is why the plain
                // variants pass 0 with null.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), messageResID, duration);
                if (onClickListener != null) {
                    snackbar.setAction(buttonTitleResID, onClickListener);
                }
                snackbar.show();
            }
        });
    }
}
