/*
 * Callbacks a slide uses to advance the flow or finish it.
 */
package onboarding

interface OnboardingListener {
    fun onNext()
    fun onComplete()
}
