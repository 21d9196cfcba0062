package unnamed;

import java.io.IOException;

public final class StringEncoder implements ScalarEncoder {
   public static final StringEncoder INSTANCE = new StringEncoder();

   @Override
   public void encode(Object value, Object context) throws IOException {
      // Throws ClassCastException if value is not a String or context is not a ValueWriter.
      String string = (String) value;
      ValueWriter writer = (ValueWriter) context;
      EncoderDefaults.Instance defaults = EncoderDefaults.INSTANCE;
      writer.add(string);
   }
}
