package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.support.v7.app.AppCompatActivity;

import java.io.Serializable;

import pl.bridenor.mobinfc.datatypes.ActionType;

/**
 * One command per tag action. execute gets the activity to start intents from.
 */
public interface IActionCommand extends Serializable {

    ActionType getActionType();

    /** Depending on the type of action executes proper action on 'android', using the technology-specific method */
    void execute(AppCompatActivity activity);
}
