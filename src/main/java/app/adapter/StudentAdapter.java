/*
 * Lists students and marks a row as chosen when the base list adapter reports it selected or its
 * student id is a key in studentMap. Rows come from one student cell layout and are bound with
 * that flag plus the click listener passed in at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.StudentViewHolder;

import java.util.HashMap;

public final class StudentAdapter extends BaseListAdapter<AddStudentParm, RecyclerView.ViewHolder> {
    /**
     * bindItem looks rows up here by getStudentId, and getStudentMap hands out this same map
     * rather than a copy.
     */
    public HashMap<String, AddStudentParm> studentMap = new HashMap<>();

    public StudentAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final HashMap<String, AddStudentParm> getStudentMap() {
        return this.studentMap;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, AddStudentParm data, int position) {
        StudentViewHolder holder = (StudentViewHolder) viewHolder;
        // A null row skips the map lookup, so only isSelected decides its flag.
        holder.bindStudent(data, isSelected(data) || (data != null && studentMap.containsKey(data.getStudentId())));
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(inflateView(R.layout.rv_student_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, AddStudentParm data, int position) {
    }


    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

}
