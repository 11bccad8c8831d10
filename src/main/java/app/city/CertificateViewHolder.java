/*
 * Binds one certificate slot in a grid. An empty URL shows only the add icon. A URL loads the
 * image with a vertical placeholder and shows the delete icon only when the slot is not view-only.
 * Click listeners are set on every bind.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;

import app.util.ImageUtils;
import com.soltador.lib.common.R;

/**
 * @Package: app.city
 * @Description: 证书
 */
public final class CertificateViewHolder extends BaseHolder {
    public CertificateViewHolder(View itemView) {
        super(itemView);

    }

    public final void bind(String info, boolean isView) {
        // TextUtils.isEmpty treats null and "" alike, so both give the add-slot state and no image
        // load is started.
        if (TextUtils.isEmpty(info)) {
            itemView.findViewById(R.id.mIvRelatedCertificateAdd).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.mIvRelatedCertificate).setVisibility(View.GONE);
            itemView.findViewById(R.id.mIvRelatedCertificateDel).setVisibility(View.GONE);
        } else {
            ImageUtils.Companion.getLazyInstance()
                    .loadUrlWithError(itemView.getContext(), itemView.findViewById(R.id.mIvRelatedCertificate), info,
                            R.mipmap.img_placeholder_vertical);
            itemView.findViewById(R.id.mIvRelatedCertificateAdd).setVisibility(View.GONE);
            itemView.findViewById(R.id.mIvRelatedCertificate).setVisibility(View.VISIBLE);
            // In view-only mode the delete icon stays hidden, so the bound image is the only
            // visible control.
            if (isView) {
                itemView.findViewById(R.id.mIvRelatedCertificateDel).setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.mIvRelatedCertificateDel).setVisibility(View.VISIBLE);
            }
        }
        // Both listeners are set in every state, including the empty one. There the delete icon is
        // hidden, but the root still reports clicks to this holder.
        itemView.findViewById(R.id.mIvRelatedCertificateDel).setOnClickListener(this);
        itemView.findViewById(R.id.mClCertificateRoot).setOnClickListener(this);
    }

    public boolean onLongClick(View v) {
        return false;
    }

}
