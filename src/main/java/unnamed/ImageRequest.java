/*
 * Base for an image load that holds its target only weakly, together with its size, cache flag,
 * error resource, placeholder, key and tag. Subclasses receive the result through onBitmapLoaded
 * or onError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageRequest<T> {

    public final op engine;
    public final rp request;
    public final WeakReference<T> target;
    public final int width;
    public final int height;
    public final boolean skipMemoryCache;
    public final int errorResId;
    public final Drawable placeholder;
    public final String key;
    public final Object tag;
    public boolean loading;
    public boolean cancelled;

    public ImageRequest(op engine, T target, rp request,
						   int width, int height, int errorResId, Drawable placeholder, String key, Object tag, boolean skipMemoryCache) {
		this.engine = engine;
		this.request = request;
		// The target is wrapped in a RequestReference on engine.m, so once the target is
		// garbage-collected, the reference, still carrying this request, is enqueued there. A null
		// target leaves the field null.
		this.target = target == null ? null : new RequestReference<>(this, target, engine.m);
		this.width = width;
		this.height = height;
		this.skipMemoryCache = skipMemoryCache;
        this.errorResId = errorResId;
        this.placeholder = placeholder;
        this.key = key;
        // The tag falls back to the request itself, so it is never null.
        this.tag = tag != null ? tag : this;
    }

    public void cancel() {
        // Only sets the flag; nothing in this class stops work by itself.
        cancelled = true;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap, op.d from);

    public abstract void onError(Exception e);

    public T getTarget() {
        WeakReference<T> wr = target;
        // Null when no target was given or when it has been collected.
        return wr == null ? null : wr.get();
    }

    /**
     * Special instance of WeakReference which keeps the associated request.
     */
    public static class RequestReference<M> extends WeakReference<M> {

        /**
         * Kept strongly, so a reference taken from the queue still leads to its request after the
         * target is gone.
         */
        public final ImageRequest request;

        public RequestReference(ImageRequest request, M target, ReferenceQueue<? super M> q) {
            super(target, q);
            this.request = request;
        }
    }
}
