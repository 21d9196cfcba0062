/*
 * Retrofit interface for the data API. Each method returns a Call that the caller runs with
 * enqueue or execute. Relative paths are resolved against the Retrofit instance's base URL, while
 * postData takes its full target from the caller.
 */
package lu.elletec.newmedia.rtl.services;

import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackCategoryItem;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategory;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterCategoryItem;
import lu.elletec.newmedia.rtl.ui.settings.PushPost;
import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import unnamed.ApiResponse;

/**
 * Data API call mapping
 */
public interface ApiService {

    @GET("startup/")
    Call<StartupData> getStartup();

    @POST
    Call<ApiResponse> postData(@Url String postUrl, @Body Object postData);


    @GET("feedback/categories/")
    Call<FeedbackCategoryItem[]> getFeedbackCategories();

    @GET("mobilereporter/categories/")
    Call<MobileReporterCategoryItem[]> getMobileReporterCategories();

    @GET("photo/{id}")
    Call<GalleryCategory> getGallery(@Path("id") String galleryId);

    /**
     * Same endpoint with an extra "label" query parameter; Retrofit leaves out a null label.
     */
    @GET("photo/{id}")
    Call<GalleryCategory> getGallery(@Path("id") String galleryId, @Query("label") String label);

    @GET("push/listCategories")
    Call<PushTopic[]> getPushCategories();

    @GET("push/list")
    Call<PushTopic[]> getLegacySubscribedCategories();

    /**
     * ServicePushMigrate uses this to send the device's new push token.
     */
    @POST("push/migrate")
    Call<ApiResponse> migratePushToken(@Body PushPost pushPost);
}
