/*
 * Lists cities where each CityInfo carries its own row type. getItemViewType reports that type,
 * createItemViewHolder maps it to one of several holders, and bindItem then dispatches on the
 * holder class. cityIndex maps string keys to positions, and getCityPosition reads it, returning
 * -1 for an unknown key. No header is supported, since createHeaderViewHolder returns null.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.city.CityHolder;
import app.city.CityTitleHolder;
import app.city.CityViewHolder;
import app.city.HotCityViewHolder;
import app.city.LocateHotCityTitleHolder;

public final class CityAdapter extends BaseListAdapter<CityInfo, RecyclerView.ViewHolder> {

    public HashMap<String,Integer> cityIndex = new HashMap<>();

    public final HashMap<String, Integer> getCityIndex() {
        return this.cityIndex;
    }

    public final int getCityPosition(String key) {
        Integer value = this.cityIndex.get(key);
        return value != null ? value : -1;
    }

    /**
     * The first matching instanceof check decides the binding, and a holder of none of these
     * classes is left unbound. HotCityViewHolder also receives the listener through bindHotCities.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, CityInfo item, int position) {
        if (viewHolder instanceof LocateHotCityTitleHolder) {
            LocateHotCityTitleHolder holder = (LocateHotCityTitleHolder)viewHolder;
            holder.bindHotCity(item);
            holder.setItemClickListener(this.getItemClickListener());
        } else if (viewHolder instanceof CityViewHolder) {
            CityViewHolder holder = (CityViewHolder)viewHolder;
            holder.bindCity(item);
            holder.setItemClickListener(this.getItemClickListener());
        } else if (viewHolder instanceof HotCityViewHolder) {
            HotCityViewHolder holder = (HotCityViewHolder)viewHolder;
            holder.bindHotCities(item, this.getItemClickListener());
            holder.setItemClickListener(this.getItemClickListener());
        } else if (viewHolder instanceof CityTitleHolder) {
            CityTitleHolder holder = (CityTitleHolder)viewHolder;
            holder.bindCityTitle(item);
            holder.setItemClickListener(this.getItemClickListener());
        } else if (viewHolder instanceof CityHolder) {
            CityHolder holder = (CityHolder)viewHolder;
            holder.bindCity(item);
            holder.setItemClickListener(this.getItemClickListener());
        }

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 share the title layout, and 8 or any unlisted type gets the plain city
        // row. Type 2 never arrives here because the base class builds the footer holder for it,
        // while type 1 arrives as the default type and falls to CityHolder.
        switch(viewType) {
            case 3:
                return new LocateHotCityTitleHolder(this.inflateView( R.layout.rv_locate_hot_city_title_cell, parent));
            case 4:
                return new LocateHotCityTitleHolder(this.inflateView(R.layout.rv_locate_hot_city_title_cell, parent));
            case 5:
                return new CityTitleHolder(this.inflateView(R.layout.rv_city_title_cell, parent));
            case 6:
                return new CityViewHolder(this.inflateView(R.layout.rv_locate_city_cell, parent));
            case 7:
                return new HotCityViewHolder(this.inflateView(R.layout.rv_hot_city_cell, parent));
            case 8:
                return new CityHolder(this.inflateView(R.layout.rv_city_cell, parent));
            default:
                return new CityHolder(this.inflateView(R.layout.rv_city_cell, parent));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Replaces the default type with the record's own type. Records of type 0 or 2 would be
        // taken by onCreateViewHolder as the header or footer type, so records should use other
        // values.
        int viewType = super.getItemViewType(position);
        if (viewType == this.getDefaultViewType()) {
            ArrayList<CityInfo> list = this.getDataList();
            // Indexes by raw position, which equals the data index only while no header is shown;
            // default-type positions then lie below the data size, so get stays in range.
            CityInfo info = (list != null ? list.get(position) : null);
            viewType = info.getType();
        }

        return viewType;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, CityInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public CityAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }
}
