package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalsavex.app.databinding.ItemLanguageSelectBinding

/**
 * The language list of LanguageSelectDialog: one radio row per option, the row whose tag is
 * currentLanguageTag checked. Tapping a radio button reports its tag through onSelected.
 */
class LanguageAdapter(
    private val onSelected: ((String) -> Unit)? = null,
) : ListAdapterKt<LanguageOption, ItemViewHolder>() {

    var currentLanguageTag: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun updateSelected(tag: String) {
        currentLanguageTag = tag
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemLanguageSelectBinding.inflate(LayoutInflater.from(context), parent, false).root)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: LanguageOption?) {
        item ?: return
        val binding = ItemLanguageSelectBinding.bind(holder.itemView)
        binding.tvLanguageName.text = item.displayName
        binding.rbLanguage.isChecked = item.tag == currentLanguageTag
        binding.rbLanguage.setOnClickListener { onSelected?.invoke(item.tag) }
    }
}
