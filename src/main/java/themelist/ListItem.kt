package themelist

/** A row of the theme list: a SoundItem, the premium banner or a native-ad slot. */
interface ListItem

/** The premium offer row at the top of the list. */
class BannerItem : ListItem

/** Native-ad row; [index] is the slot's number among the list's ad slots. */
data class AdSlot(val index: Int) : ListItem
