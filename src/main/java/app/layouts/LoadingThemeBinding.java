/*
 * Gives typed access to a LinearLayout tree holding a picture, a progress bar and an ad frame.
 * bind is the one static factory here: the caller inflates the tree itself, and bind searches it
 * for the three children in order before calling the constructor.
 */
package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Loading screen of a theme: its picture, the progress bar and an ad slot.
 */
public final class LoadingThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgApplyPicture;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout frAds;

    public LoadingThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgApplyPicture,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout frAds) {
        this.rootView = rootView;
        this.imgApplyPicture = imgApplyPicture;
        this.progressBar = progressBar;
        this.frAds = frAds;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static LoadingThemeBinding bind(@NonNull View rootView) {
        int id;
        // If progressBar is absent, imgApplyPicture is found first, id becomes R.id.progressBar,
        // and frAds is never searched.
        missingId: {
            id = R.id.imgApplyPicture;
            ImageView imgApplyPicture = ViewBindings.findChildViewById(rootView, id);
            if (imgApplyPicture == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // A view with this id that is not a ProgressBar throws ClassCastException here.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.frAds;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }
            // The LinearLayout cast comes after all three lookups; another root type throws
            // ClassCastException.
            return new LoadingThemeBinding((LinearLayout) rootView, imgApplyPicture, progressBar,
                    frAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
