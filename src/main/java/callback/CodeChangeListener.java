package callback;

/**
 * 验证码变化监听器
 */
public interface CodeChangeListener {
    /**
     * 验证码变化时调用
     *
     * @param currentCode 当前完整的验证码
     * @param previousCode 上一次的验证码
     * @param currentLength 当前验证码的长度
     */
    void onCodeChanged(String currentCode, String previousCode, int currentLength);
}
