/*
 * Validates a shimmering native ad placeholder layout. bind looks up nine ad views by id in a
 * fixed order and, only if all are found, wraps the ShimmerFrameLayout root. The binding exposes
 * just that root, through rootView and getRoot.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerAdBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootView;

    public ShimmerAdBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerAdBinding bind(@NonNull View rootView) {
        // i holds the id of the latest lookup, so the exception after the nested checks names the
        // first missing view; for example, it names R.id.ad_media when the icon, body,
        // call-to-action and headline exist but the media view does not.
        int i = R.id.ad_app_icon;
        ImageView adAppIcon = ViewBindings.findChildViewById(rootView, i);
        if(adAppIcon != null){
            i = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, i);
            if(adBody != null){
                i = R.id.ad_call_to_action;
                TextView adCallToAction = ViewBindings.findChildViewById(rootView, i);
                if(adCallToAction != null){
                    i = R.id.ad_headline;
                    TextView adHeadline = ViewBindings.findChildViewById(rootView, i);
                    if(adHeadline != null){
                        i = R.id.ad_media;
                        // ad_media must be the ads SDK's MediaView; the typed assignment throws
                        // ClassCastException for any other view class.
                        MediaView adMedia = ViewBindings.findChildViewById(rootView, i);
                        if(adMedia != null){
                            i = R.id.ad_unit_content;
                            RelativeLayout adUnitContent = ViewBindings.findChildViewById(rootView,
                                    i);
                            if(adUnitContent != null){
                                i = R.id.ll_info_ads;
                                ConstraintLayout llInfoAds = ViewBindings.findChildViewById(rootView,
                                        i);
                                if(llInfoAds != null){
                                    i = R.id.ll_video;
                                    LinearLayout llVideo = ViewBindings.findChildViewById(rootView,
                                            i);
                                    if(llVideo != null){
                                        // The root is cast before text_ads is checked, so a root
                                        // that is not a ShimmerFrameLayout fails with
                                        // ClassCastException even when text_ads is missing.
                                        ShimmerFrameLayout rootView_ = (ShimmerFrameLayout)rootView;
                                        i = R.id.text_ads;
                                        TextView textAds = ViewBindings.findChildViewById(rootView, i);
                                        if(textAds != null){
                                            return new ShimmerAdBinding(rootView_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed check; getResourceName converts i into the name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                                                                                        .getResourceName(
                                                                                                i)));
    }
}
