package app.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.module.message.R;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ResourceUtils;

/**
 * One notification: its type, text and time, a dot while unread (signStatus 1), and "查看详情"
 * when it carries a target page. A tap on the detail view reaches the adapter's listener with that
 * view.
 */
public final class NewsViewHolder extends BaseHolder {
    public NewsViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.mTvDetail).setOnClickListener(this);
    }

    public final void bind(NotificationInfo info) {
        String[] types = ResourceUtils.INSTANCE.getStringArray(R.array.message_notice_tab_titles);
        // The tabs list the types in the order 0, 2, 3, 1.
        int[] tabOfType = {0, 3, 1, 2};
        Integer msgType = info.getMsgType();
        ((TextView) itemView.findViewById(R.id.mTvType)).setText(msgType != null && msgType >= 0 && msgType < 4
                ? types[tabOfType[msgType]] : null);
        ((TextView) itemView.findViewById(R.id.mTvNews)).setText(info.getContent());
        Long sendTime = info.getSendTime();
        ((TextView) itemView.findViewById(R.id.mTvTime)).setText(sendTime != null
                ? DateUtils.formatTimestamp(sendTime, "yyyy-MM-dd HH:mm") : null);
        Integer signStatus = info.getSignStatus();
        itemView.findViewById(R.id.mTvRead).setVisibility(signStatus != null && signStatus == 1 ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.mTvDetail).setVisibility(TextUtils.isEmpty(info.getExtraParams()) ? View.GONE : View.VISIBLE);
    }
}
