package widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltador.module.customer.service.R;

import app.dialog.BottomDialog;
import app.util.ResourceUtils;
import listener.OnResultListener;

/**
 * 反馈类型：从底部弹出的类型列表，选中一项后交给 listener 并关闭。
 */
public final class FeedbackTypeDialog extends BottomDialog implements View.OnClickListener {
    public OnResultListener listener;

    public FeedbackTypeDialog(Context context) {
        super(context);
    }

    public final void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_feedback_type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = findViewById(R.id.mLlFeedbackType);
        String[] types = ResourceUtils.INSTANCE.getStringArray(R.array.feedback_types);
        for (int i = 0; i < types.length; i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.dlg_feedback_type_item, list, false);
            item.setText(types[i]);
            item.setTag(i);
            item.setOnClickListener(this);
            list.addView(item);
        }
        findViewById(R.id.mTvCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onResult((Integer) view.getTag(), ((TextView) view).getText().toString());
        }
    }
}
