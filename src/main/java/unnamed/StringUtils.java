/*
 * Static string helpers: fixed-order concatenations and StringBuilder appends, two arithmetic
 * helpers, a varargs format, a RecyclerView diagnostic label, and whitespace-aware trim, blank,
 * replace and contains. Helpers taking a StringBuilder append to it in place and return its whole
 * content, not just the appended part. The replace and contains helpers take a mask whose bits
 * mark a defaulted ignoreCase argument.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
   /**
    * Computes (a - b) * f + c; a 10, b 4, f 0.5 and c 1 give 4.
    */
   public static float lerp(float a, float b, float f, float c) {
      return (a - b) * f + c;
   }

   /**
    * Uses int arithmetic, which wraps on overflow; "ab" hashes to 3105, so a 1 and b 2 give 6212.
    */
   public static int hashScaled(String s, int a, int b) {
      return (s.hashCode() + a) * b;
   }

   public static String concat3(String a, String b, String c) {
      return a + b + c;
   }

   public static String appendIntThenString(StringBuilder b, int i, String s) {
      b.append(i);
      b.append(s);
      return b.toString();
   }

   public static String appendStringThenChar(StringBuilder b, String s, char c) {
      b.append(s);
      b.append(c);
      return b.toString();
   }

   public static String appendTwoStrings(StringBuilder b, String a, String s) {
      b.append(a);
      b.append(s);
      return b.toString();
   }

   public static String appendThreeStrings(StringBuilder b, String a, String s, String c) {
      b.append(a);
      b.append(s);
      b.append(c);
      return b.toString();
   }

   /**
    * Formats with only the first n args; Arrays.copyOf pads with nulls when n exceeds the array
    * length, and field names the value for the not-null check.
    */
   public static String formatArgs(Object[] args, int n, String fmt, String field) {
      String s = String.format(fmt, Arrays.copyOf(args, n));
      Intrinsics.checkNotNullExpressionValue(s, field);
      return s;
   }

   public static StringBuilder newBuilderWith(String s) {
      return new StringBuilder().append(s);
   }

   public static StringBuilder newBuilderWithIntAndString(String a, int i, String b) {
      return new StringBuilder().append(a).append(i).append(b);
   }

   public static StringBuilder newBuilderWithTwo(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   public static StringBuilder newBuilderWithThree(String a, String b, String c) {
      return new StringBuilder().append(a).append(b).append(c);
   }

   /**
    * cap only sizes the initial buffer and does not change the result; a negative cap throws
    * NegativeArraySizeException.
    */
   public static String buildWithCapacity(int cap, String s, int i) {
      return new StringBuilder(cap).append(s).append(i).toString();
   }

   public static String buildWithCapacityFive(int cap, String a, int i, String b, int j) {
      return new StringBuilder(cap).append(a).append(i).append(b).append(j).toString();
   }

   public static String appendExceptionLabel(RecyclerView rv, StringBuilder b) {
      // RecyclerView.exceptionLabel() is package-private; this is the same label from public getters.
      b.append(' ').append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
      return b.toString();
   }

   public static String concatInt(String s, int i) {
      return s + i;
   }

   public static String concatIntBetween(String a, int i, String b) {
      return a + i + b;
   }

   public static String concatLong(String s, long l) {
      return s + l;
   }

   public static String concatFragment(String a, Fragment f, String b) {
      return a + f + b;
   }

   public static String concatTwo(String a, String b) {
      return a + b;
   }

   public static StringBuilder newBuilder(String s) {
      return newBuilderWith(s);
   }

   public static String appendAndBuild(StringBuilder b, String a, String s) {
      return appendTwoStrings(b, a, s);
   }

   /** The text without its leading and trailing whitespace. */
   public static CharSequence trim(CharSequence s) {
      int start = 0;
      int end = s.length();
      // A char counts as blank if it is Java whitespace or a Unicode space char, so a non-breaking
      // space is trimmed too; all-blank input gives an empty subsequence.
      while (start < end && (Character.isWhitespace(s.charAt(start)) || Character.isSpaceChar(s.charAt(start)))) {
         start++;
      }
      while (end > start && (Character.isWhitespace(s.charAt(end - 1)) || Character.isSpaceChar(s.charAt(end - 1)))) {
         end--;
      }
      return s.subSequence(start, end);
   }

   /** True when every char is whitespace, also when there is none. */
   public static boolean isBlank(CharSequence s) {
      // Uses the same blank test as trim, so isBlank(s) holds exactly when trim(s) is empty.
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Replaces every occurrence of oldValue. Bit 4 of mask means ignoreCase takes its default, false.
    */
   public static String replace(String s, String oldValue, String newValue, boolean ignoreCase, int mask) {
      // The mask bit wins over the flag. The case-insensitive path quotes both sides so regex
      // characters stay literal; replacing "A.B" in "a.b-aXb" with "z" gives "z-aXb".
      if ((mask & 4) != 0 || !ignoreCase) {
         return s.replace(oldValue, newValue);
      }
      return Pattern.compile(Pattern.quote(oldValue), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
            .matcher(s).replaceAll(Matcher.quoteReplacement(newValue));
   }

   /** Bit 2 of mask means ignoreCase takes its default, false. */
   public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase, int mask) {
      // The case-insensitive path tries each start index with regionMatches; "Hello" contains
      // "LL", while an other longer than s skips the loop and returns false.
      if ((mask & 2) != 0 || !ignoreCase) {
         return s.toString().contains(other);
      }
      String text = s.toString();
      for (int i = 0; i + other.length() <= text.length(); i++) {
         if (text.regionMatches(true, i, other.toString(), 0, other.length())) {
            return true;
         }
      }
      return false;
   }
}
