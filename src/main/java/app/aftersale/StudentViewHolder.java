package app.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.module.shopping.cart.R;

import app.city.BaseHolder;

/**
 * A student (enrolee) row: name and phone, with edit and delete. The row is marked selected when
 * chosen; clicks on the row and both icons go to this holder.
 */
public final class StudentViewHolder extends BaseHolder {
    public StudentViewHolder(View view) {
        super(view);
    }

    public final void bindStudent(AddStudentParm student, boolean selected) {
        ((ImageView) this.itemView.findViewById(R.id.mIvEditStudent)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvDeleteStudent)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvName)).setText(student != null ? student.getName() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvPhone)).setText(student != null ? student.getPhone() : null);
        this.itemView.setSelected(selected);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
