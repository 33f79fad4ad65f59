/*
 * Binds each LanguageItem to a row with its name, a flag loaded by Glide and a selected or
 * unselected check image, and gives each row its own click listener. Selection lives in the items'
 * selected flags plus selectedPosition. Both a click and notifySelectedBySharedPreference rewrite
 * the flags of every item and then redraw the whole list.
 */
package app.ads

import adapter.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.layouts.LanguageItemBaseBinding
import com.bumptech.glide.Glide
import com.xmassanta.livewallpaper.santaclaus.R
import language.LanguageItem

class LanguageAdapter(context: LanguageActivityBase<*>, listener: LanguageSelectHandler) :
    BaseListAdapter<LanguageItemBaseBinding, ViewDataBinding, LanguageItem>() {

    val context: Context = context
    val listener: OnLanguageSelectedListener = listener
    /**
     * -1 means no row has been chosen through this adapter yet.
     */
    var selectedPosition = -1

    override fun bindViewHolder(binding: ViewDataBinding, item: LanguageItem, position: Int) {
        val binding = binding as LanguageItemBaseBinding
        binding.nameText.text = item.name
        Glide.with(context).load(item.icon).into(binding.languageIcon)
        // Visibility is set only in the selected branch; the other branch only swaps the drawable.
        if(item.selected){
            binding.imgChooseLanguage.visibility = View.VISIBLE
            binding.imgChooseLanguage.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,R.drawable.ic_select_language))
        }else{
            binding.imgChooseLanguage.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,R.drawable.ic_un_select_lang))
        }
        // A new listener is made on each bind and captures the item and position of that bind.
        binding.root.setOnClickListener(
            LanguageItemClickListener(
                this,
                item, position
            )
        )
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LanguageItemBaseBinding {
        return LanguageItemBaseBinding.inflate(inflater, parent, false)
    }

    /**
     * Marks only the row at position as selected, as a tap on it would, without notifying the
     * listener.
     */
    fun notifySelectedBySharedPreference(position: Int) {
        val list = getItems()
        for (i in list.indices) {
            // Example: position 2 in six rows sets the flags to false, false, true, false, false,
            // false.
            list[i].selected = i == position
        }
        selectedPosition = position
        notifyDataSetChanged()
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: LanguageItem?, position: Int)
    }
}
