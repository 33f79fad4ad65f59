/*
 * Holds the fragment_theme_success tree as a LinearLayout root with a typed image and a typed
 * button. inflate builds the tree, attaches it on request, and passes it to bind, which resolves
 * both children and constructs the binding.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * "Theme applied" screen: the applied item's picture and the close button.
 */
public final class FragmentThemeSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgTheme;

    @NonNull
    public final TextView btnClose;

    public FragmentThemeSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTheme,
            @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.imgTheme = imgTheme;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the root gets matching layout params. The flag here is false,
        // and attaching is done by the addView below.
        View root = inflater.inflate(R.layout.fragment_theme_success, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentThemeSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If imgTheme is missing, the block exits at once, so btnClose is never searched and
            // the message names imgTheme.
            id = R.id.imgTheme;
            ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
            if (imgTheme == null) {
                break missingId;
            }

            id = R.id.btnClose;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // The LinearLayout cast follows both lookups; any other root type throws
            // ClassCastException.
            return new FragmentThemeSuccessBinding((LinearLayout) rootView, imgTheme, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
