package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * A settings row: a title, a frame and a toggle switch in a ConstraintLayout root.
 */
public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * The constructor takes title before frame, the reverse of the field order, so callers must
     * pass arguments in this order.
     */
    public SettingsSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull FrameLayout frame, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.title = title;
        this.frame = frame;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
