/*
 * Binds the activity_splash_inter2_floor layout. inflate creates it without a parent, and bind
 * finds the frBanner FrameLayout and the lineSpaceAds view, storing both with the ConstraintLayout
 * root. The fields are final, so a binding keeps the views of the one tree it was built from.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frBanner;

    @NonNull
    public final View lineSpaceAds;

    /**
     * The frame argument becomes frBanner and divider becomes lineSpaceAds.
     */
    public FrameViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull View divider) {
        this.rootView = rootView;
        this.frBanner = frame;
        this.lineSpaceAds = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameViewBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash_inter2_floor, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FrameViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // frBanner is looked up before lineSpaceAds, so when both are absent the exception
            // names frBanner.
            id = R.id.frBanner;
            FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
            if (frBanner == null) {
                break missingId;
            }

            id = R.id.lineSpaceAds;
            View lineSpaceAds = ViewBindings.findChildViewById(rootView, id);
            if (lineSpaceAds == null) {
                break missingId;
            }
            // Throws ClassCastException here if the root is not a ConstraintLayout.
            return new FrameViewBinding((ConstraintLayout) rootView, frBanner, lineSpaceAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
