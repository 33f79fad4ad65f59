package ads.banner

/**
 * The stage of an ad unit that an [AdEventTracker] reports.
 */
enum class TrackingEvent {
    Start_Load,
    Loaded,
    Fail_To_Load,
    Impression,
    Fail_To_Show
}
