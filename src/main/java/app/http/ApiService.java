/*
 * Declares the Retrofit endpoints. Each takes the full request address through @Url, which
 * replaces the configured base URL for that call, and every call except the download returns the
 * body as an Observable<String>.
 */
package app.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 功能：Retrofit API 接口，我们在此声明访问http的方式。后续当调用Retrofit的create方法的时候，
 * 给它传入此接口，它就为我们生成对应的实现类。这样就能保证我们成功访问网络。此类还能同时把http方式转成rxjava2的Observable。
 */
public interface ApiService {
    //首参用Url修饰，且设置请求地址为完整的 url 。
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> map);


    @FormUrlEncoded
    @PUT
    Observable<String> putForm(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    Observable<String> postRaw(@Url String url, @Body RequestBody body);

    @PUT
    Observable<String> putRaw(@Url String url, @Body RequestBody body);

    @DELETE
    Observable<String> delete(@Url String url, @QueryMap Map<String, Object> map);

    @HTTP(hasBody = true, method = "DELETE")
    Observable<String> deleteRaw(@Url String url, @Body RequestBody body);
}
