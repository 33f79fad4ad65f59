package model

/** The three tabs of the home screen, in tab order. */
enum class TabType {
    TRENDING, LIVE, WALLPAPER
}
