/*
 * Drives the keyboard action key of one field. It keeps a default label and target view id, plus
 * extra labels stored by target id. init applies the default and installs the listener, so
 * setDefaultAction has to come before it. When the key is pressed, the listener focuses the target
 * if it is an EditText and clicks it otherwise. activateAction and resetAction swap the target and
 * label in use.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard action of a field: it clicks a button or moves to another field, under a label.
 * The default action can be swapped for one of the added ones and back.
 */
public final class EditorActionManager {
    private final EditText field;
    /**
     * Adding a second label for the same target id replaces the first.
     */
    private final Map<Integer, String> actions = new HashMap<>();
    private String defaultLabel;
    private int defaultTarget;
    private int target;

    public EditorActionManager(EditText field) {
        this.field = field;
    }

    public void setDefaultAction(String label, int targetId) {
        defaultLabel = label;
        defaultTarget = targetId;
    }

    public void addAction(String label, int targetId) {
        actions.put(targetId, label);
    }

    public void init() {
        if (field == null) {
            return;
        }
        resetAction();
        field.setOnEditorActionListener((view, actionId, event) -> {
            // The target is looked up in the root view on each press, so it follows the latest
            // activateAction or resetAction. An id that is not found does nothing, and the event
            // is still consumed.
            View targetView = field.getRootView().findViewById(target);
            if (targetView instanceof EditText) {
                targetView.requestFocus();
            } else if (targetView != null) {
                targetView.performClick();
            }
            return true;
        });
    }

    public void activateAction(int targetId) {
        // An id that was never added gives a null label, but the target still changes to that id.
        apply(actions.get(targetId), targetId);
    }

    public void resetAction() {
        apply(defaultLabel, defaultTarget);
    }

    private void apply(String label, int targetId) {
        target = targetId;
        if (field != null) {
            // The label always goes with IME_ACTION_DONE. The listener does not check actionId.
            field.setImeActionLabel(label, EditorInfo.IME_ACTION_DONE);
        }
    }
}
