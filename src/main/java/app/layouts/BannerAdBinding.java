/*
 * Checks that a banner layout holds the banner_container and fl_shimemr frames and wraps them,
 * with the RelativeLayout root, in a binding; the first missing id aborts with a
 * NullPointerException.
 */
package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout shimmerFrame;

    public BannerAdBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bannerContainer, @NonNull FrameLayout shimmerFrame) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.shimmerFrame = shimmerFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerAdBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up, so after a failed check it names the missing view:
        // banner_container if the first lookup fails, fl_shimemr if only the second does.
        int i = R.id.banner_container;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, i);
        if(bannerContainer != null){
            i = R.id.fl_shimemr;
            FrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, i);
            if(shimmerFrame != null)
                return new BannerAdBinding((RelativeLayout)rootView, bannerContainer, shimmerFrame);
        }

        // Also reached when bannerContainer was found but shimmerFrame was null; the root cast
        // runs only once both frames exist.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                                                                                        .getResourceName(
                                                                                                i)));
    }
}
