/*
 * Holds one shared HTTP stack for the app: a lazily built ApiConfig, an OkHttpClient that installs
 * that config as an interceptor, a Retrofit on the cloud base URL, and a cache of generated
 * service proxies. Header setters write into the config's headers map, and that same config object
 * is the interceptor the client holds. The first getService, getApi or create call builds
 * Retrofit, which builds the client, which in turn builds the config.
 */
package network

import android.text.TextUtils
import adapter.ResultCallAdapterFactory
import interceptor.ApiConfig
import interceptor.ApiInterceptor
import okhttp3.OkHttpClient
import app.support.ApiUrls
import app.support.GsonProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * API实现类
 * 提供统一的API客户端访问接口
 */
object ApiClient {
    
    /** 配置代理 - 使用懒加载 */
    private val configLazy = lazy { ApiConfig.Builder().build() }
    
    /** OkHttpClient 实例 - 使用懒加载 */
    private val okHttpClientLazy = lazy {
        // Interceptors run in the order added, ApiInterceptor before the config.
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(ApiInterceptor())
            .addInterceptor(getConfig())
            .build()
    }
    
    /** Retrofit 实例 - 使用懒加载 */
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(ApiUrls.INSTANCE.getCloudBaseUrl())
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.INSTANCE.createGson()))

            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }
    
    /** Callers reach the object as ApiClient.instance and build services with create(). */
    @JvmField val instance: ApiClient = this

    /**
     * Same as getApi: both go through the getService cache.
     */
    fun <T> create(clazz: Class<T>): T = getService(clazz)

    /** Service 实例缓存 */
    private val serviceCache: MutableMap<Class<*>, Any> = ConcurrentHashMap()
    
    /**
     * 设置认证相关请求头
     * @param apiVersion API 版本号，为 null 时使用空字符串
     * @param accessToken 访问令牌，为 null 时使用空字符串
     */
    fun setAuthHeaders(apiVersion: String?, accessToken: String?) {
        // A null version or token is stored as an empty string, which isTokenEmpty then reports as
        // empty.
        getConfig().headers()["VersionCode"] = apiVersion ?: ""
        getConfig().headers()["AccessToken"] = accessToken ?: ""
    }
    
    /**
     * 设置租户ID请求头
     * @param tenantId 租户标识，为 null 时使用空字符串
     */
    fun setTenantId(tenantId: String?) {
        getConfig().headers()["Tenant-Id"] = tenantId ?: ""
    }
    
    /**
     * 设置设备号请求头
     * @param udid 设备唯一标识
     */
    fun setDeviceNumber(udid: String) {
        getConfig().headers()["Devicenumber"] = udid
    }
    
    /**
     * 获取API接口实例
     * @param apiClass 接口Class
     * @return 接口实例
     */
    fun <T> getApi(apiClass: Class<T>): T {
        return getService(apiClass)
    }
    
    /**
     * 获取配置实例
     */
    fun getConfig(): ApiConfig = configLazy.value
    
    /**
     * 获取请求头
     */
    fun getHeaders(): MutableMap<String, String> = getConfig().headers()
    
    /**
     * 获取OkHttpClient实例
     */
    fun getOkHttpClient(): OkHttpClient = okHttpClientLazy.value
    
    /**
     * 获取Retrofit实例
     */
    fun getRetrofit(): Retrofit = retrofitLazy.value
    
    /**
     * 获取服务实例 (带缓存)
     */
    fun <T> getService(clazz: Class<T>): T {
        // A cached proxy is returned without locking. On a miss the lock is taken and a proxy is
        // created, and only the first one stored for a class stays in the cache.
        @Suppress("UNCHECKED_CAST")
        return serviceCache[clazz] as? T ?: synchronized(ApiClient::class.java) {
            val service = getRetrofit().create(clazz)
            if (serviceCache[clazz] == null) {
                serviceCache[clazz] = service as Any
            }
            service
        }
    }
    
    /**
     * 检查Token是否为空
     */
    fun isTokenEmpty(): Boolean {
        // True both when AccessToken was never set and when setAuthHeaders was given null or an
        // empty token.
        val token = getConfig().headers()["AccessToken"]
        return TextUtils.isEmpty(token)
    }
}
