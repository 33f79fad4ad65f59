package ads.status

/**
 * Status of one ad unit, and of a group folded from its units.
 */
enum class AdStatus {
    None,
    Loading,
    Ready,
    Shown,
    Failure
}
