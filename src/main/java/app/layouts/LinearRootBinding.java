package app.layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root, and getRoot returns it.
 */
public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Callers must supply two TextViews along with the root.
     */
    public LinearRootBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView helperText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
