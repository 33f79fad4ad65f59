/*
 * Validates a shimmer ad layout variant with a Button call-to-action: bind checks five views by id
 * in order and, if all exist, returns a binding that holds only the ShimmerFrameLayout root.
 */
package app.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerButtonAdBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootView;

    public ShimmerButtonAdBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerButtonAdBinding bind(@NonNull View rootView) {
        // Each found view moves the check one level deeper; i keeps the last id tried, so a
        // missing ad_headline, for example, leaves i at R.id.ad_headline for the message.
        int i = R.id.ad_app_icon;
        ImageView adAppIcon = ViewBindings.findChildViewById(rootView, i);
        if(adAppIcon != null){
            i = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, i);
            if(adBody != null){
                i = R.id.ad_call_to_action;
                // Here ad_call_to_action must be a Button and ad_unit_content a ConstraintLayout,
                // unlike the TextView and RelativeLayout that ShimmerAdBinding expects.
                Button adCallToAction = ViewBindings.findChildViewById(rootView, i);
                if(adCallToAction != null){
                    i = R.id.ad_headline;
                    TextView adHeadline = ViewBindings.findChildViewById(rootView, i);
                    if(adHeadline != null){
                        i = R.id.ad_unit_content;
                        ConstraintLayout adUnitContent = ViewBindings.findChildViewById(rootView,
                                i);
                        if(adUnitContent != null){
                            // The root cast happens only after all five lookups succeed.
                            ShimmerFrameLayout rootView_ = (ShimmerFrameLayout)rootView;
                            return new ShimmerButtonAdBinding(rootView_);
                        }
                    }
                }
            }
        }

        // The exception is thrown for the first null lookup, so it reports one missing view at
        // most.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                                                                                        .getResourceName(
                                                                                                i)));
    }
}
