/*
 * Validates a card-style shimmer ad layout. bind requires nine views, from the app icon through
 * card_icon to text_ads, and returns a binding holding the ShimmerFrameLayout root and
 * shimmerCard. Unlike ShimmerAdBinding, it does not look for ad_body but does require a CardView
 * with id card_icon.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCardAdBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerCard;

    public ShimmerCardAdBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerCard) {
        this.rootView = rootView;
        this.shimmerCard = shimmerCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCardAdBinding bind(@NonNull View rootView) {
        // The lookup order is ad_app_icon, ad_call_to_action, ad_headline, ad_media,
        // ad_unit_content, card_icon, ll_info_ads, ll_video, text_ads. i tracks the current one,
        // so with card_icon absent the message names card_icon even if later views are also
        // absent.
        int i = R.id.ad_app_icon;
        ImageView adAppIcon = ViewBindings.findChildViewById(rootView, i);
        if(adAppIcon != null){
            i = R.id.ad_call_to_action;
            TextView adCallToAction = ViewBindings.findChildViewById(rootView, i);
            if(adCallToAction != null){
                i = R.id.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, i);
                if(adHeadline != null){
                    i = R.id.ad_media;
                    // Assigning to MediaView, RelativeLayout, CardView, ConstraintLayout or
                    // LinearLayout checks the found view's class, so a view of another type throws
                    // ClassCastException instead of being reported as missing.
                    MediaView adMedia = ViewBindings.findChildViewById(rootView, i);
                    if(adMedia != null){
                        i = R.id.ad_unit_content;
                        RelativeLayout adUnitContent = ViewBindings.findChildViewById(rootView,
                                i);
                        if(adUnitContent != null){
                            i = R.id.card_icon;
                            CardView cardIcon = ViewBindings.findChildViewById(rootView, i);
                            if(cardIcon != null){
                                i = R.id.ll_info_ads;
                                ConstraintLayout llInfoAds = ViewBindings.findChildViewById(rootView,
                                        i);
                                if(llInfoAds != null){
                                    i = R.id.ll_video;
                                    LinearLayout llVideo = ViewBindings.findChildViewById(rootView,
                                            i);
                                    if(llVideo != null){
                                        // This cast runs before the text_ads lookup, so a wrong
                                        // root type surfaces as ClassCastException ahead of a
                                        // missing text_ads.
                                        ShimmerFrameLayout rootView_ = (ShimmerFrameLayout)rootView;
                                        i = R.id.text_ads;
                                        TextView textAds = ViewBindings.findChildViewById(rootView, i);
                                        if(textAds != null){
                                            return new ShimmerCardAdBinding(rootView_, rootView_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message carries the resource name of i, for example the entry for ll_video when only
        // that lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                                                                                        .getResourceName(
                                                                                                i)));
    }
}
