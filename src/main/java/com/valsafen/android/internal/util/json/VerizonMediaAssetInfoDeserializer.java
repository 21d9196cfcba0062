/*
 * Builds a VerizonMediaAssetInfoResponseImpl from an asset-info JSON object by turning the Gson
 * tree back into text and reading it through the org.json-based JsonObjectWrapper. The thumbs,
 * boundary_details and rates arrays are read entry by entry, and an unreadable entry is dropped
 * instead of failing the whole response. The scalar fields and the two rating names are read next,
 * and all values go to the constructor in one call at the end.
 */
package com.valsafen.android.internal.util.json;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.ThumbnailResolution;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryC3;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryC7;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryHalftime;
import com.valsafen.android.internal.verizonmedia.preplay.ThumbnailResolutionImpl;
import com.valsafen.android.internal.verizonmedia.preplay.VerizonMediaAssetInfoResponseImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class VerizonMediaAssetInfoDeserializer implements JsonDeserializer<VerizonMediaAssetInfoResponse> {
    private static final String TAG = "VRZAssetInfoSerializer";

    @Override
    public VerizonMediaAssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObjectWrapper wrapper = new JsonObjectWrapper(json.getAsJsonObject().toString());

        // Thumbnails
        List<ThumbnailResolution> thumbResolutions = new ArrayList<ThumbnailResolution>();
        JSONArray thumbs = wrapper.getJSONArray("thumbs");
        // Each entry is parsed on its own as a ThumbnailResolutionImpl; an entry that is not a
        // JSON object throws from getJSONObject and is left out, so three entries of which one is
        // a bare number give a list of two.
        for (int i = 0; i < thumbs.length(); i++){
            try {
                ThumbnailResolution thumbnailResolution = JsonConverter.fromJson(thumbs.getJSONObject(i).toString(),  ThumbnailResolutionImpl.class);
                thumbResolutions.add(thumbnailResolution);
            } catch (JSONException e) {
                // unreadable thumbs are skipped
            }

        }

        // Stays null when boundary_details is absent but becomes a list, possibly empty, when the
        // key is present, so callers can tell missing boundary data from boundary data with no
        // recognised kinds.
        List<Boundary> boundaries = null;
        if (wrapper.has("boundary_details")) {
            boundaries = new ArrayList<Boundary>();
            JSONArray boundaryDetails = wrapper.getJSONArray("boundary_details");

            for (int i = 0; i < boundaryDetails.length(); i++) {
                try {
                    // boundary kind: 51 = c3, 55 = c7, 104 = halftime, 117 = unknown
                    int boundaryName = 117;
                    JSONObject boundaryDetail = boundaryDetails.getJSONObject(i);
                    // Keys are tested in the order c3, c7, halftime, so an entry carrying both c3
                    // and c7 is parsed only as BoundaryC3.
                    if (boundaryDetail.has("c3")) {
                        boundaryName = 51;
                    }else if(boundaryDetail.has("c7")) {
                        boundaryName = 55;
                    }else if(boundaryDetail.has("halftime")){
                        boundaryName = 104;
                    }else{
                        boundaryName = 117;
                    }
                    switch (boundaryName){
                        case 51:
                            Boundary boundarya =  JsonConverter.fromJson(boundaryDetail.toString(),  BoundaryC3.class);
                            boundaries.add(boundarya);
                            break;
                        case 55:
                            Boundary boundaryb = JsonConverter.fromJson(boundaryDetail.toString(),  BoundaryC7.class);
                            boundaries.add(boundaryb);
                            break;
                        case 104:
                            Boundary boundaryc =  JsonConverter.fromJson(boundaryDetail.toString(),  BoundaryHalftime.class);
                            boundaries.add(boundaryc);
                            break;
                        // Entries with none of the three keys fall here and are not added to the
                        // list.
                        case 117:
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    // unreadable boundaries are skipped
                }
            }
        }

        // Rates
        List<Integer> rates = new ArrayList<>();
        JSONArray ratesArr = wrapper.getJSONArray("rates");
        for (int i = 0; i < ratesArr.length(); i++) {
            try {
                // getInt accepts numbers and numeric strings; an entry such as true throws and is
                // skipped, so [1000, true, 2000] gives [1000, 2000].
                Integer currentRate = ratesArr.getInt(i);
                rates.add(currentRate);
            } catch (JSONException e){
                // unreadable rates are skipped
            }
        }

        // The scalar fields are read straight from the wrapper with no per-field catch, so a
        // missing or mistyped key behaves however JsonObjectWrapper handles it.
        String asset = wrapper.getString("asset");
        int audioOnly = wrapper.getInt("audio_only");
        String  desc = wrapper.getString("desc");
        double duration = wrapper.getDouble("duration");
        int error = wrapper.getInt("error");
        String externalId = wrapper.getString("external_id");
        int isAd = wrapper.getInt("is_ad");
        int maxSlice = wrapper.getInt("max_slice");
        HashMap<String,String> meta = JsonConverter.fromJson(wrapper.get("meta").toString(), HashMap.class);

        // Movie rating
        String movieRatingName = wrapper.getString("movie_rating");
        // The name is compared with each constant's getRating value in declaration order and the
        // first equal one wins; a name that matches none leaves NOT_AVAILABLE.
        VerizonMediaAssetMovieRating movieRatingLocal = VerizonMediaAssetMovieRating.NOT_AVAILABLE;
        VerizonMediaAssetMovieRating[] allMovieRatings = VerizonMediaAssetMovieRating.values();
        for (VerizonMediaAssetMovieRating currentRating : allMovieRatings){
            if (currentRating.getRating().equals(movieRatingName)){
                movieRatingLocal = currentRating;
                break;
            }
        }
        VerizonMediaAssetMovieRating movieRating = movieRatingLocal;

        String owner = wrapper.getString("owner");
        String posterUrl = wrapper.getString("poster_url");
        int ratingFlags = wrapper.getInt("rating_flags");
        double sliceDuration = wrapper.getDouble("slice_dur");
        String thumbPrefix = wrapper.getString("thumb_prefix");

        // TV Rating
        String tvRatingName = wrapper.getString("tv_rating");
        // Same lookup as the movie rating, run against the TV rating constants, with NOT_AVAILABLE
        // as the fallback.
        VerizonMediaAssetTvRating tvRatingLocal = VerizonMediaAssetTvRating.NOT_AVAILABLE;
        VerizonMediaAssetTvRating[] allTvRatings = VerizonMediaAssetTvRating.values();
        for (VerizonMediaAssetTvRating currentRating : allTvRatings) {
            if (currentRating.getRating().equals(tvRatingName)){
                tvRatingLocal = currentRating;
                break;
            }
        }
        VerizonMediaAssetTvRating tvRating = tvRatingLocal;

        // The arguments must follow the constructor's parameter order; several String, int and
        // double values sit next to each other, so a swap would still compile.
        return new VerizonMediaAssetInfoResponseImpl(asset,audioOnly,boundaries,desc,duration,error,externalId,isAd,maxSlice,meta,movieRating,owner,posterUrl,rates,ratingFlags,sliceDuration,thumbPrefix,thumbResolutions,tvRating);
    }
}
