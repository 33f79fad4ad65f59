package events

/** A purchase removed the ads: screens hide their ad views. */
class AdsDisabledEvent

/** The activity's back stack changed back to the home list: the home banner reloads. */
class BackStackChangedEvent

/** The user came back from applying or previewing a theme. */
class ThemeChangedEvent

/** Events that make the theme list rebuild its rows. */
sealed class ConfigEvent

/** Fresh remote config has been written: ad flags are applied again. */
class LoadedEvent : ConfigEvent()

/** Ads were removed: the list keeps only its sound rows. */
class RefreshEvent : ConfigEvent()
