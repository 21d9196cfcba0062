/*
 * Carries one mobile reporter submission: the constructor fixes the form fields and media Uri, and
 * attachService later fills the media string from that Uri. Parceling writes the eight strings and
 * the Uri but not media, so a post rebuilt by CREATOR has media null until attachService runs
 * again in the receiving service.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import android.app.Service;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AlternateName;
import unnamed.PostPayload;

/**
 * A mobile reporter story as it is posted: the form's texts, the category, and the picked photo
 * or video, which is read into "media" (Base64) once the upload service is attached.
 */
public class MobileReporterPost implements Parcelable, PostPayload {
    @AlternateName("email")
    private final String email;
    @AlternateName("title")
    private final String title;
    @AlternateName("message")
    private final String message;
    @AlternateName("name")
    private final String name;
    @AlternateName("phone")
    private final String phone;
    @AlternateName("category_id")
    private final String categoryId;
    @AlternateName("subject")
    private final String subject;
    @AlternateName("media_type")
    private final String mediaType;
    @AlternateName("media")
    private String media;
    /**
     * Transient, so Java serialization and serializers that honor the modifier skip it; the
     * content travels in media instead.
     */
    private final transient Uri mediaUri;

    public MobileReporterPost(String email, String title, String message, String name, String phone, String categoryId,
                              String subject, String mediaType, Uri mediaUri) {
        this.email = email;
        this.title = title;
        this.message = message;
        this.name = name;
        this.phone = phone;
        this.categoryId = categoryId;
        this.subject = subject;
        this.mediaType = mediaType;
        this.mediaUri = mediaUri;
    }

    /**
     * Reads the media behind mediaUri; an unreadable Uri leaves "media" empty.
     */
    @Override
    public void attachService(Service service) {
        // Without a picked file there is nothing to read, and media stays as it was, which is null
        // for a fresh post.
        if (mediaUri == null) {
            return;
        }
        // The resolver may return null; then the loop never runs and media becomes the encoding of
        // zero bytes.
        try (InputStream in = service.getContentResolver().openInputStream(mediaUri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1, so a 20000-byte video arrives as
            // 8192, 8192 and 3616 bytes.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the string on one line; every 3 bytes become 4 characters, so those
            // 20000 bytes give 26668.
            media = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            // A read or resolver failure drops whatever was read so far rather than posting
            // partial media.
            media = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the order CREATOR reads them back, so the two must change
        // together.
        parcel.writeString(email);
        parcel.writeString(title);
        parcel.writeString(message);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(categoryId);
        parcel.writeString(subject);
        parcel.writeString(mediaType);
        parcel.writeParcelable(mediaUri, flags);
    }

    public static final Parcelable.Creator<MobileReporterPost> CREATOR = new Parcelable.Creator<MobileReporterPost>() {
        @Override
        public MobileReporterPost createFromParcel(Parcel parcel) {
            // Reads the values in writeToParcel's order, one per constructor argument; Uri's class
            // loader lets readParcelable rebuild the Uri.
            return new MobileReporterPost(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MobileReporterPost[] newArray(int size) {
            return new MobileReporterPost[size];
        }
    };
}
