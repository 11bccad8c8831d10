/*
 * Shows incoming one-to-one IM text messages as lines of a single text view. The IM listener is
 * added in onViewCreated and removed in onDestroyView, so messages are only collected while a view
 * exists. Each message appends a line to messages and redraws the whole text. The list is a
 * fragment field, so it outlasts a recreated view of the same fragment.
 */
package message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.module.message.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * 聊天：收到的一对一消息（IM），新的在后；没有消息时显示提示。
 */
public final class ChatFragment extends BaseFragment {
   public final List<String> messages = new ArrayList<>();
   public static final ChatFragment.Companion Companion = new ChatFragment.Companion();

   public final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
      @Override
      public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
         // The nickname comes first, and the user ID is used when the nickname is empty; a null
         // sender leaves name null, and the line then starts with "null".
         String name = sender != null ? sender.getNickName() : null;
         if (TextUtils.isEmpty(name) && sender != null) {
            name = sender.getUserID();
         }
         ChatFragment.this.messages.add(name + "：" + text);
         ChatFragment.this.showMessages();
      }
   };

   @Override
   public int getLayoutId() {
      return R.layout.fragment_chat;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      V2TIMManager.getInstance().addSimpleMsgListener(this.msgListener);
      this.showMessages();
   }

   /**
    * Does nothing without a view; otherwise it joins every line with newlines and shows the empty
    * hint only while the list is empty.
    */
   public final void showMessages() {
      View root = this.getView();
      if (root == null) {
         return;
      }
      ((TextView) root.findViewById(R.id.mTvChat)).setText(TextUtils.join("\n", this.messages));
      root.findViewById(R.id.mTvChatEmpty).setVisibility(this.messages.isEmpty() ? View.VISIBLE : View.GONE);
   }

   @Override
   public void onDestroyView() {
      V2TIMManager.getInstance().removeSimpleMsgListener(this.msgListener);
      super.onDestroyView();
   }

   @Override
   public boolean isCacheEnabled() {
      return false;
   }

   @Override
   public void releaseResources() {
   }

   public static final class Companion {
      public final ChatFragment createDefault() {
         return new ChatFragment();
      }
   }
}
