/*
 * Lists the listener's languages as radio rows with one row marked as selected. Row count and
 * names are read from listener.languages on every call. Setting selectedLanguage looks up the
 * matching row and redraws the list. A tap goes through that same setter before the listener is
 * told.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listeners.LanguageClickListener
import saveit.whatsappstatussaver.whatsappsaver.R

/**
 * The language list; the row of selectedLanguage is marked. Tapping a row selects it and hands its
 * position to the click listener.
 */
class LanguageAdapter(private val listener: LanguageClickListener) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /** Row of selectedLanguage; 0 (the first language) when the code is not in the list. */
    var selectedPosition: Int = 0
        private set

    var selectedLanguage: String = ""
        set(value) {
            field = value
            // Codes match ignoring case, e.g. codes ["en","hi"] with "HI" gives 1, and "fr" gives
            // -1, which is raised to 0.
            selectedPosition = listener.languages.indexOfFirst { it.code.equals(value, ignoreCase = true) }.coerceAtLeast(0)
            // Redrawing every row lets the previously selected row and the newly selected row both
            // change their marks.
            notifyDataSetChanged()
        }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.languageName)!!
        val selected: RadioButton = view.findViewById<RadioButton>(R.id.languageSelected)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.name.text = listener.languages[position].name
        holder.itemView.isSelected = position == selectedPosition
        holder.selected.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read at tap time because the row may have moved since it was bound,
            // and NO_POSITION means the holder is leaving the list.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                selectedLanguage = listener.languages[clicked].code
                listener.onLanguageClick(clicked)
            }
        }
    }

    override fun getItemCount(): Int = listener.languages.size
}
