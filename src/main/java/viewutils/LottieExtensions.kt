/*
 * Short names that start or pause the Lottie animation on this view.
 */
package viewutils

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.play() = playAnimation()

fun LottieAnimationView.pause() = pauseAnimation()
