/*
 * Builds a vertical form row in code. A toggle is a single switch that carries the label; the
 * other kinds get a title and then an editable or read-only text view. A hidden error line comes
 * last. getValue and setValue convert by kind, a Boolean for a toggle and text otherwise, and
 * FormElements finds the rows by name. setMessage sets the error text, and show and hide make it
 * visible or gone.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * One field of a form: its label, its input and the error shown under it.
 */
public final class ErrorDetails extends LinearLayout {

    /** How the field is answered: typed text, a choice made elsewhere, or yes or no. */
    public enum Kind {
        TEXT, CHOICE, TOGGLE
    }

    private final String name;
    private final Kind kind;
    private final TextView input;
    private final TextView error;

    public ErrorDetails(Context context, String name, Kind kind, CharSequence label) {
        super(context);
        this.name = name;
        this.kind = kind;
        setOrientation(VERTICAL);
        // Converts 8 dp to pixels with the screen density and truncates the result; at density 2.0
        // this gives 16 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // A toggle gets no separate title because the switch shows the label itself.
        if (kind == Kind.TOGGLE) {
            input = new SwitchCompat(context);
            input.setText(label);
        } else {
            TextView title = new TextView(context);
            title.setText(label);
            addView(title);
            // A CHOICE field is a plain TextView with TYPE_NULL, so it opens no keyboard and shows
            // a value that setValue puts there.
            input = kind == Kind.TEXT ? new EditText(context) : new TextView(context);
            input.setInputType(kind == Kind.TEXT ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
        }
        addView(input);
        error = new TextView(context);
        error.setTextColor(0xFFC62828);
        // With GONE the error takes no space until show is called.
        error.setVisibility(GONE);
        addView(error);
    }

    public String getName() {
        return name;
    }

    public Kind getKind() {
        return kind;
    }

    public TextView getInput() {
        return input;
    }

    /**
     * @return the text typed or chosen, or whether a toggle is on
     */
    public Object getValue() {
        if (kind == Kind.TOGGLE) {
            // input is a SwitchCompat only for TOGGLE, so the cast holds for that kind.
            return ((CompoundButton) input).isChecked();
        }
        return input.getText().toString();
    }

    public void setValue(Object value) {
        // Anything but Boolean.TRUE unchecks the switch, including null and the string "true".
        if (kind == Kind.TOGGLE) {
            ((CompoundButton) input).setChecked(Boolean.TRUE.equals(value));
        } else {
            // null clears the text; any other value shows its String.valueOf form, so 42 shows as
            // "42".
            input.setText(value == null ? "" : String.valueOf(value));
        }
    }

    public void setMessage(String message) {
        error.setText(message);
    }

    /** Shows the error under the field. */
    public void show() {
        error.setVisibility(VISIBLE);
    }

    public void hide() {
        error.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // The listener goes on both the row and its input, so a tap on either one reaches it.
        input.setOnClickListener(listener);
    }
}
