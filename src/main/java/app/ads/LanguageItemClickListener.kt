/*
 * Handles a tap on one language row: it reports the item to the adapter's listener first, then
 * marks only that item selected and redraws the list.
 */
package app.ads

import android.view.View
import language.LanguageItem

internal class LanguageItemClickListener(
    private val adapter: LanguageAdapter,
    private val item: LanguageItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.onLanguageSelected(item, position)
        // only the clicked item stays selected
        val list = adapter.getItems()
        for (i in list.indices) {
            // indexOf compares with equals, so if equal items exist, the first match is marked.
            list[i].selected = i == list.indexOf(item)
        }
        adapter.notifyDataSetChanged()
        adapter.selectedPosition = position
    }

}
