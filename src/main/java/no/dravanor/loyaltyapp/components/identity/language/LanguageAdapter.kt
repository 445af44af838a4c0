/*
 * Supplies the rows of a language picker from a list of language codes, giving each row a flag
 * image and the code's display name. getView and getDropDownView differ only in the layout they
 * inflate. Both hand the new row to bindLanguageItem, so the closed row and the dropdown rows show
 * the same content.
 */
package no.dravanor.loyaltyapp.components.identity.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import no.dravanor.loyaltyapp.components.identity.DrawableResources
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds
import java.io.IOException
import java.util.Locale

internal class LanguageAdapter(
        private val context: Context,
        private val items: List<String>
) : BaseAdapter() {

    /**
     * Looks up the flag for the code at position, then writes Locale(code).displayLanguage,
     * capitalised, into the text view. For example, "es" gives the name of Spanish in the device's
     * default language. Only "es" and "eu" have flags, so items must hold nothing else or binding
     * throws IOException.
     */
    private fun bindLanguageItem(view: View, position: Int) {
        val languageIcon = view.findViewById<ImageView>(IdentityViewIds.icon)
        val languageCode = items[position]
        val flagRes = when (languageCode) {
            "es" -> {
                DrawableResources.flag_es
            }
            "eu" ->{
                DrawableResources.flag_eu
            }
            else -> throw IOException("Unsupported language")
        }
        languageIcon.setImageResource(flagRes)
        val languageName = view.findViewById<TextView>(IdentityViewIds.number)
        val language = Locale(languageCode).displayLanguage
        languageName.setText(language.capitalize())
    }

    override fun getCount(): Int = items.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(IdentityLayoutIds.language_dropdown_item, parent, false)
        bindLanguageItem(view, position)
        return view
    }

    override fun getItem(position: Int): Any = items[position]

    /**
     * Row ids are just positions, so they shift if the order of items changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(IdentityLayoutIds.language_item, parent, false)
        bindLanguageItem(view, position)
        return view
    }


}
