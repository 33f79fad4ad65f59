/*
 * Moves the activity's view pager left and back in step with a float animator's progress, read as
 * running from 0 to 1.
 */
package onboarding

import android.animation.ValueAnimator
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity

class SlideAnimatorListener(private val activity: OnBoardingFullFragmentActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val animatedValue = animation.animatedValue as Float
        val binding = activity.binding

        when {
            // slide out (left)
            animatedValue < 0.25f -> {
                // Example: 0.125 gives -50, and the value reaches -100 at 0.25.
                binding.viewPager.translationX = (animatedValue / 0.25f) * -100
            }
            // hold at the left offset
            animatedValue < 0.75f -> {
                binding.viewPager.translationX = -100f
            }
            // slide in (right)
            else -> {
                // Example: 0.875 gives (1 - 0.5) * -100 = -50, and 1.0 returns to 0.
                binding.viewPager.translationX =
                    (1f - ((animatedValue - 0.75f) / 0.25f)) * -100
            }
        }
    }
}
