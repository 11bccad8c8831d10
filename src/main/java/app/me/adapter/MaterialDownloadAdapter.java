/*
 * Shows UserMaterialData rows in a RecyclerView, choosing the cell by how many MaterialInfo
 * entries a row holds. getItemViewType maps a count of 0, 1, 2 or more to types 3 to 6.
 * createItemViewHolder turns each type into a matching holder and layout. bindItem tells the
 * holders apart by class and calls each one's own bind method with the listener and the row.
 * Because the type is worked out again for each position, a row whose list grows or shrinks moves
 * to a different cell once RecyclerView rebinds it.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import adapter.BaseListAdapter;
import app.mine.coupon.MaterialFilesHolder;
import app.mine.coupon.MaterialPairHolder;
import app.mine.coupon.MaterialSingleHolder;
import app.mine.coupon.UserMaterialViewHolder;

public final class MaterialDownloadAdapter extends BaseListAdapter<UserMaterialData, RecyclerView.ViewHolder> {

    public MaterialDownloadAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, UserMaterialData userMaterialData, int position) {
        // The instanceof chain mirrors the four holders that createItemViewHolder can return. A
        // holder of another class is left unbound.
        if (viewHolder instanceof UserMaterialViewHolder){
            UserMaterialViewHolder holder = (UserMaterialViewHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindUserMaterial(userMaterialData);
        }else if (viewHolder instanceof MaterialSingleHolder){
            MaterialSingleHolder holder = (MaterialSingleHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindMaterialSingle(userMaterialData);
        }else if (viewHolder instanceof MaterialPairHolder){
            MaterialPairHolder holder = (MaterialPairHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindMaterialPair(userMaterialData);
        }else if (viewHolder instanceof MaterialFilesHolder){
            MaterialFilesHolder holder = (MaterialFilesHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindMaterialFiles(userMaterialData);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Only the base class's default item type is replaced by a count-based type. Any other
        // type the base reports, such as one it gives header rows, is returned unchanged.
        if (itemViewType == getDefaultViewType()){
            UserMaterialData material = getItem(position);
            // A missing item and a missing list are both counted as size 0. Such a row gets type 3
            // and the empty cell rather than failing.
            List<MaterialInfo> infos = material != null ? material.getMaterialInfoVoList() : null;
            int size = infos != null ? infos.size() : 0;
            // Choose the cell layout by the number of materials
            switch (size){
                case 0: {
                    return 3;
                }
                case 1: {
                    return 4;
                }
                case 2: {
                    return 5;
                }
                // Three or more materials all share the many-files cell, e.g. sizes 3 and 7 both
                // give type 6.
                default: {
                    return 6;
                }
            }
        }
        return itemViewType;
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, UserMaterialData userMaterialData, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Types 3 to 6 match the values getItemViewType returns for 0, 1, 2 and three-or-more
        // materials.
        switch (viewType){
            case 3: {
                return new UserMaterialViewHolder(inflateView(R.layout.rv_my_download_empty_cell, parent));
            }
            case 4: {
                return new MaterialSingleHolder(inflateView(R.layout.rv_my_download_one_cell, parent));
            }
            case 5:{
                return new MaterialPairHolder(inflateView(R.layout.rv_my_download_two_cell, parent));
            }
            case 6:{
                return new MaterialFilesHolder(inflateView(R.layout.rv_my_download_more_cell, parent));
            }
            // Any unexpected type falls back to the same empty-cell holder as type 3, so creation
            // always returns a holder.
            default: {
                return new UserMaterialViewHolder(inflateView(R.layout.rv_my_download_empty_cell, parent));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        // No header holder is built here, and bindHeader leaves header rows untouched.
        return null;
    }
}
