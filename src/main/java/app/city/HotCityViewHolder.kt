/*
 * Rebuilds a FlowLayout in the item view with one inflated cell per hot_city entry of a CityInfo,
 * and leaves long clicks unconsumed.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.soltador.lib.common.R
import com.soltador.lib.common.view.widget.FlowLayout
import com.soltador.lib.coremodel.data.CityInfo

class HotCityViewHolder(itemView: View) : BaseHolder(itemView) {

    fun bindHotCities(info: CityInfo?,
            listener: AdapterView.OnItemClickListener?) {
        val inflater = LayoutInflater.from(itemView.context)

        val flLayout = itemView.findViewById<FlowLayout>(R.id.mFlHot)
        // Clearing first stops a reused holder from keeping earlier cells; a null info or hot_city
        // leaves the layout empty.
        flLayout.removeAllViews()
        info?.hot_city?.forEachIndexed { index, cityInfo ->
            val view = inflater.inflate(R.layout.fl_hot_city_cell, null) as TextView
            flLayout.addView(view)
        }
    }

    override fun onLongClick(v: View): Boolean {
        return false
    }
}
