/**
 * Stand-in for the QiYu customer-service SDK (not served): its chat screen, plain. It shows the
 * title, the source and shop it was opened for and the user, lists the messages sent, and for a
 * picture asks the app's permission handler before asking the system.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.Collections;

public class UnicornServiceActivity extends Activity {

    public static final String EXTRA_TITLE = "unicorn.title";
    public static final String EXTRA_SOURCE = "unicorn.source";

    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_PICK_IMAGE = 2;

    private ConsultSource source;
    private TextView messageView;
    private EditText input;
    private RequestPermissionEventEntry pendingEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        setTitle(title);

        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);

        TextView sourceView = new TextView(this);
        sourceView.setText(describeSource());
        root.addView(sourceView);

        TextView userView = new TextView(this);
        YSFUserInfo user = Unicorn.getUserInfo();
        userView.setText("用户：" + (user == null ? "访客"
                : join(user.name, user.phone, user.userId)));
        root.addView(userView);

        ScrollView scroll = new ScrollView(this);
        messageView = new TextView(this);
        scroll.addView(messageView);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputRow.addView(send);
        Button picture = new Button(this);
        picture.setText("图片");
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicture();
            }
        });
        inputRow.addView(picture);
        root.addView(inputRow);

        setContentView(root);
        showMessages();
    }

    public ConsultSource getSource() {
        return source;
    }

    private String describeSource() {
        if (source == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("来源：").append(source.sourceTitle);
        if (source.shopId != null || source.shopName != null) {
            sb.append("\n商家：").append(join(source.shopName, source.shopId));
        }
        if (!TextUtils.isEmpty(source.custom)) {
            sb.append("\n").append(source.custom);
        }
        return sb.toString();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Unicorn.messages().add("我：" + text);
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        messageView.setText(TextUtils.join("\n", Unicorn.messages()));
    }

    private void sendPicture() {
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
            return;
        }
        pendingEntry = new RequestPermissionEventEntry(Collections.singletonList(permission),
                RequestPermissionEventEntry.SCENE_PICK_IMAGE);
        UnicornEventBase<RequestPermissionEventEntry> handler = Unicorn.getPermissionEventHandler();
        if (handler == null) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
            return;
        }
        handler.onEvent(pendingEntry, this, new EventCallback<RequestPermissionEventEntry>() {
            @Override
            public void onProcessEventSuccess(RequestPermissionEventEntry entry) {
                requestPermissions(entry.getPermissionList().toArray(new String[0]), REQUEST_PERMISSION);
            }

            @Override
            public void onInterceptEvent() {
                pendingEntry = null;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            pickImage();
        } else {
            UnicornEventBase<RequestPermissionEventEntry> handler = Unicorn.getPermissionEventHandler();
            if (handler != null && pendingEntry != null) {
                handler.onDenyEvent(this, pendingEntry);
            }
        }
        pendingEntry = null;
    }

    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data != null ? data.getData() : null;
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            Unicorn.messages().add("我：[图片] " + uri);
            showMessages();
        }
    }
}
