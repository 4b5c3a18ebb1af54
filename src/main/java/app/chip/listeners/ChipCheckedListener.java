/*
 * Relays a chip's checked-state change to two receivers held on the Chip. It first calls
 * notifyChanged on the value in C, then passes the same button and state to the
 * OnCheckedChangeListener in B. Each step is skipped when its field is null.
 */
package app.chip.listeners;

import android.widget.CompoundButton;

import checkable.CheckedChangeNotifier;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chip = this.chip;
        CheckedChangeNotifier<Chip> notifier = chip.C;
        if (notifier != null) {
            notifier.notifyChanged();
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.B;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
