/*
 * Page transformer that resets each page's transform, then shrinks and fades the pages within one
 * page of the center. Pages further out get a translationX of -width × position, which cancels the
 * pager's scroll offset, and an alpha of 0.
 */
package app.ui.transform

import android.view.View
import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    final override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width.toFloat()

        view.rotationX    = 0.0f
        view.rotationY    = 0.0f
        view.rotation     = 0.0f // <- rotation in Z
        view.scaleX       = 1.0f
        view.scaleY       = 1.0f
        view.pivotX       = 0.0f
        view.pivotY       = 0.0f
        view.translationY = 0.0f
        view.translationX = -pageWidth * position // <- translation in X

        // alpha
        view.alpha = if (position <= -1.0f || position >= 1.0f) {
             0.0f
        } else {
            1.0f
        }

        // Both ends are inclusive, so a page at exactly ±1 is shown at scale 0.85 and alpha 0.5,
        // which overrides the alpha 0 set above.
        if (position >= -1 && position <= 1) {
            // Shrink the page and pull it toward the center
            val pageHeight = view.height.toFloat()
            // At position 0.1 the scale is 0.9 and alpha is 0.5 + 0.05/0.15 × 0.5 ≈ 0.67. From
            // |position| 0.15 upward, the scale stays at 0.85 and alpha at 0.5.
            val scaleFactor = Math.max(0.85f, 1 - Math.abs(position))
            val verticalMargin = pageHeight * (1 - scaleFactor) / 2
            val horizontalMargin = view.width * (1 - scaleFactor) / 2

            view.pivotY = pageHeight * 0.5f

            view.translationX = if (position < 0L) horizontalMargin - verticalMargin / 2 else -horizontalMargin + verticalMargin / 2
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // ZoomOut
            view.alpha = 0.5f + (scaleFactor - 0.85F) / (1 - 0.85F) * (1 - 0.5f)
        }
    }
}
