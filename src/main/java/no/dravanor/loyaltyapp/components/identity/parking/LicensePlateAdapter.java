/*
 * RecyclerView adapter that builds each plate row in code, a text (editable for typed plates)
 * beside a button. It reports clicks and edits to a ParkingListener by adapter position and leaves
 * changing the list to the listener and setItems. A row's type follows its item's class.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;

/**
 * The plates: a registered one with its remove button, one being typed, and the row that adds
 * another.
 */
public final class LicensePlateAdapter extends RecyclerView.Adapter<LicensePlateAdapter.Holder> {
    private static final int REGISTERED = 0;
    private static final int TYPED = 1;
    private static final int ADD = 2;

    private final ParkingListener listener;
    /**
     * Replaced whole by setItems, which redraws every row.
     */
    private List<? extends LicensePlate> items = new ArrayList<>();

    public LicensePlateAdapter(ParkingListener listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends LicensePlate> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // EmptyLicensePlate is tested first, so it wins over the other checks; any other kind of
        // plate counts as REGISTERED.
        LicensePlate item = items.get(position);
        if (item instanceof EmptyLicensePlate) {
            return ADD;
        }
        return item instanceof NotRegisteredLicensePlate ? TYPED : REGISTERED;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The text gets width 0 and weight 1, so it takes the space the button leaves.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = viewType == TYPED ? new EditText(parent.getContext()) : new TextView(parent.getContext());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(parent.getContext());
        button.setText(viewType == ADD ? IdentityStringIds.parkingAdd : IdentityStringIds.parkingRemove);
        row.addView(button);
        // The holder exists before the listeners, so each click and edit reads its position at
        // that moment, not the one at creation, which stays right as holders are reused.
        Holder holder = new Holder(row, text, button);
        // Every row's button, the add row's included, reports onItemRemoved with the current
        // position.
        button.setOnClickListener(v -> listener.onItemRemoved(holder.getAdapterPosition()));
        if (viewType == TYPED) {
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A holder no longer in the adapter gives NO_POSITION, and its edits are not
                    // reported. Binding calls setText, which fires this watcher too, so the
                    // listener hears each typed row's value again on every bind.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onEditLicensePlate(holder.getAdapterPosition(), s.toString());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every type shows the plate's value, including the add row.
        holder.text.setText(items.get(position).getValue());
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final Button button;

        Holder(View itemView, TextView text, Button button) {
            super(itemView);
            this.text = text;
            this.button = button;
        }
    }
}
