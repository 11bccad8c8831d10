/*
 * Callback interface that receives a result code and a message.
 */
package app.callback;

public interface ResultCallback {
  void onResult(int code, String msg);
}
