/*
 * Inflates the item_sound layout and binds it in one step. The contentType and icon ImageViews
 * must both exist, and are stored as contentTypeIcon and iconView beside the LinearLayout root.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView contentTypeIcon;

    @NonNull
    public final ImageView iconView;

    public SoundItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentTypeIcon,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.contentTypeIcon = contentTypeIcon;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        int vi = R.layout.item_sound;
        // Passing parent with attachToRoot false lets the inflater use the parent to generate
        // layout params while leaving the caller to add the view; parent may be null.
        View rootView = inflater.inflate(vi, parent, false);
        // i names the view being sought, so the exception identifies icon when only that lookup
        // fails.
        int i = R.id.contentType;
        ImageView contentType = ViewBindings.findChildViewById(rootView, i);
        if(contentType != null){
            i = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, i);
            if(icon != null)
                return new SoundItemBinding((LinearLayout)rootView, contentType, icon);
        }

        // Unlike the bind methods in the other bindings, a failure here discards a freshly
        // inflated view rather than one the caller supplied.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                                                                                        .getResourceName(i)));
    }
}
