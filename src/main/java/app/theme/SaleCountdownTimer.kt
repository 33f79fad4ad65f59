/*
 * Counts down in one-second ticks and writes the remaining time into the PurchaseFragment's day,
 * hour, minute and second fields.
 */
package app.theme

import android.os.CountDownTimer

class SaleCountdownTimer(
    millisInFuture: Long,
    private val fragment: PurchaseFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and 1 second, shown
        // as 01, 01, 01, 01.
        val timeInSeconds = millisUntilFinished / 1000
        val days = timeInSeconds / 86400
        val hours = (timeInSeconds % 86400) / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        val binding = fragment.binding
        
        binding.daysValue.text = String.format("%02d", days)
        binding.hoursValue.text = String.format("%02d", hours)
        binding.minutesValue.text = String.format("%02d", minutes)
        binding.secondsValue.text = String.format("%02d", seconds)
    }

    override fun onFinish() {
        val binding = fragment.binding
        // On finish each field shows a plain 0, not the two-digit 00 that onTick would write.
        binding.daysValue.text = "0"
        binding.hoursValue.text = "0"
        binding.minutesValue.text = "0"
        binding.secondsValue.text = "0"
    }
}
