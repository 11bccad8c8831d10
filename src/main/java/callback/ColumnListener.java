package callback;

import com.soltador.lib.coremodel.data.bean.ColumnInfo;

/**
 * 专栏选择监听器
 */
public interface ColumnListener {
    /**
     * 专栏选中回调
     * @param columnInfo 选中的专栏信息
     */
    void onColumnSelected(ColumnInfo columnInfo);
}
