package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a language row. Subclasses find the three views and hand them to the
 * constructor.
 */
public abstract class LanguageItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    @NonNull
    public final ImageView chooseIcon;
    @NonNull
    public final ImageView languageIcon;
    @NonNull
    public final TextView nameText;

    /**
     * The order is choose icon, then language icon, then name text. Swapping the two ImageViews
     * still compiles but binds them crosswise.
     */
    public LanguageItemBaseBinding(Object obj, View view, ImageView imageView,
            ImageView imageView2, TextView textView) {
        super(view, 0, obj);
        this.chooseIcon = imageView;
        this.languageIcon = imageView2;
        this.nameText = textView;
    }
}
