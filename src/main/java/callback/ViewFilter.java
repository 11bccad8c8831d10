/*
 * Filter that accepts or rejects a View and reports a priority.
 */
package callback;

import android.view.View;

/**
 * 视图过滤器接口
 */
public interface ViewFilter {
    boolean accept(View view);
    int getPriority();
}
