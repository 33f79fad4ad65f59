package app.ui

/** A screen whose click ClickListener kind 0 hands on. */
interface ClickHandler {
    fun handleClick()
}
