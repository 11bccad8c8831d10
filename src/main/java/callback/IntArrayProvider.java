package callback;

/**
 * 整数数组提供者接口
 */
public interface IntArrayProvider {

    /**
     * 提供整数数组
     * @return 整数数组
     */
    int[] getColors();
}
