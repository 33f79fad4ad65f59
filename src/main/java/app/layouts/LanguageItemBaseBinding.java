/*
 * Abstract data-binding base for item_language. A subclass maps the views and passes
 * imgChooseLanguage, languageIcon and nameText to the constructor, which stores them as final
 * fields.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xmassanta.livewallpaper.santaclaus.R;

public abstract class LanguageItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    @NonNull
    public final ImageView imgChooseLanguage;
    @NonNull
    public final ImageView languageIcon;
    @NonNull
    public final TextView nameText;

    public LanguageItemBaseBinding(Object obj, View view, ImageView imageView,
            ImageView imageView2, TextView textView) {
        // The 0 tells ViewDataBinding there are no observable local fields to track, which matches
        // onFieldChange in LanguageItemBinding returning false.
        super(obj, view, 0);
        this.imgChooseLanguage = imageView;
        this.languageIcon = imageView2;
        this.nameText = textView;
    }

    /**
     * Inflates item_language through DataBindingUtil, so the app's mapper builds the binding.
     */
    @NonNull
    public static LanguageItemBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The declared result is the base type, so callers that need the concrete class must cast
        // it.
        return inflateInternal(inflater, R.layout.item_language, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
