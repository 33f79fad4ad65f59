package app.layouts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Holds a frame and a divider in a ConstraintLayout root.
 */
public final class FrameViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    /**
     * The divider is typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider;

    public FrameViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull View divider) {
        this.rootView = rootView;
        this.frame = frame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
