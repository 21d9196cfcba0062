/*
 * Encoder interface that appends either a long or an arbitrary nullable value for a field
 * descriptor, returns a non-null encoder and may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoder {
  @NonNull
  ValueEncoder appendLong(@NonNull FieldDescriptor paramFieldDescriptor, long paramLong) throws IOException;
  
  @NonNull
  ValueEncoder appendValue(@NonNull FieldDescriptor paramFieldDescriptor, @Nullable Object paramObject) throws IOException;
}
