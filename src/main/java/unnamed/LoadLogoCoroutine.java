package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.didomi.sdk.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The TV notice's logo from the configuration's logo URL: loaded on the IO dispatcher and handed
 * to the model's logoBitmap, null when it can't be loaded (the notice then hides the logo).
 */
public final class LoadLogoCoroutine implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final NoticeViewModel model;
    public final String url;

    public LoadLogoCoroutine(NoticeViewModel model, String url, kotlin.coroutines.Continuation<?> completion) {
        this.model = model;
        this.url = url;
    }

    @Override
    public Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (ioScope, ioContinuation) -> {
            this.model.logoBitmap.postValue(load());
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    private Bitmap load() {
        try (InputStream in = new URL(this.url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("Unable to load the logo " + this.url, e);
            return null;
        }
    }
}
