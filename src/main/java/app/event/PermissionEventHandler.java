/*
 * Handles the Qiyu SDK's permission-request events by showing Chinese prompts. onEvent sends scene
 * type 10 to a toast and every other request to showRationaleDialog, whose confirm or cancel
 * reaches the SDK through PermissionDialogCallback. onDenyEvent shows showMissingPermissionDialog
 * instead. Both dialogs build their permission text with joinPermissionNames, which maps
 * permission strings through the permissionLabels table filled in the constructor.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.dialog.CommonTipDialog;
import app.dialog.PermissionTipDialog;
import app.util.ToastUtils;
import callback.ConfirmListener;

/**
 * 七鱼 SDK 的权限请求处理器
 */
public final class PermissionEventHandler implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Maps Android permission names to display labels. Several permissions share a label, as both
     * external-storage permissions map to 存储, and the join step collapses those duplicates.
     * Permissions missing from the map are left out of the dialog text.
     */
    public final HashMap<String,String> permissionLabels;
    public PermissionEventHandler() {
        permissionLabels = new HashMap<>();
        permissionLabels.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionLabels.put("android.permission.CAMERA", "相机");
        permissionLabels.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
        permissionLabels.put("android.permission.POST_NOTIFICATIONS","通知栏权限");
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        showMissingPermissionDialog(context, requestPermissionEventEntry);
        // Returns true once the dialog has been asked to show. No listener is set on that dialog,
        // so nothing is reported back from it.
        return true;
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> callback) {
        // 场景类型 10：通知栏权限
        if (requestPermissionEventEntry.getScenesType() == 10) {
            // This branch neither shows a dialog nor calls the callback.
            ToastUtils.INSTANCE.showToast("没有通知栏权限,需要给通知栏权限");
        } else {
            showRationaleDialog(requestPermissionEventEntry, context, callback);
        }
    }

    public final void showMissingPermissionDialog(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        String permissionNames = joinPermissionNames(requestPermissionEventEntry.getPermissionList());
        CommonTipDialog dialog;
        // With a null context no dialog is built and every later step is skipped, so the method
        // returns without showing anything.
        if (context != null) {
            dialog = new CommonTipDialog(context);
        } else {
            dialog = null;
        }

        if (dialog != null) {
            // When no requested permission has a label, the name string is empty and the title
            // falls back to 相关.
            dialog.setTitle("您没有：" + (TextUtils.isEmpty(permissionNames) ? "相关" : permissionNames) + "权限，相关功能将无法使用");
        }

        if (dialog != null) {
            dialog.setCancelVisibility(8);
        }

        if (dialog != null) {
            dialog.setOkText("确定");
        }

        if (dialog != null) {
            dialog.show();
        }

    }

    public final void showRationaleDialog(final RequestPermissionEventEntry requestPermissionEventEntry, Context context, final EventCallback<RequestPermissionEventEntry> callback) {
        String permissionNames = joinPermissionNames(requestPermissionEventEntry.getPermissionList());
        // The scene type picks the feature wording that goes into the content text.
        String actionLabel = QiYuManager.INSTANCE.getActionLabel(requestPermissionEventEntry.getScenesType());
        PermissionTipDialog dialog;
        if (context != null) {
            dialog = new PermissionTipDialog(context);
        } else {
            dialog = null;
        }

        if (dialog != null) {
            dialog.setTitle("温馨提示");
        }

        if (dialog != null) {
            dialog.setContent("为保证您" + actionLabel + "功能的正常使用，需要使用您的：" + (TextUtils.isEmpty(permissionNames) ? "相关" : permissionNames) + "权限，拒绝或取消不影响使用其他服务");
        }

        if (dialog != null) {
            // Confirm calls onProcessEventSuccess with this entry and cancel calls
            // onInterceptEvent. With a null context this listener is never attached, so neither
            // callback method runs.
            ConfirmListener listener = new PermissionDialogCallback(callback,  requestPermissionEventEntry);
            dialog.setListener(listener);
        }

        if (dialog != null) {
            dialog.show();
        }

    }

    /** 将权限转换为中文名 */
    public final String joinPermissionNames(List<String> permissions) {
        Collection<String> arrays;
        int i;
        // A null or empty list gives an empty string, which both dialogs replace with 相关.
        if (permissions != null && permissions.size() != 0) {
            // The HashSet drops repeated labels, so READ_ and WRITE_EXTERNAL_STORAGE yield 存储
            // once. Its iteration order is not fixed, so the order of labels in the text can vary.
            arrays = new HashSet<>();
            i = permissions.size();
            for (int j = 0; j < i; ++j) {
                if (!TextUtils.isEmpty(permissionLabels.get(permissions.get(j)))) {
                    arrays.add(permissionLabels.get(permissions.get(j)));
                }
            }
            if (arrays.isEmpty()) {
                return "";
            } else {
                StringBuilder str = new StringBuilder();
                Iterator<String> iterator = ((HashSet<String>) arrays).iterator();

                while (iterator.hasNext()) {
                    String s = iterator.next();
                    str.append(s);
                    str.append("、");
                }

                if (str.length() > 0) {
                    // Removes the trailing separator, which is a single char. For example, CAMERA
                    // and RECORD_AUDIO build 相机、麦克风、 and end as 相机、麦克风, in either order.
                    str.deleteCharAt(str.length() - 1);
                }
                return str.toString();
            }
        } else {
            return "";
        }
    }
}
