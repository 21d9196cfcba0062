/*
 * Holds an immutable name and value pair whose equality and hash code both cover the two strings,
 * either of which may be null.
 */
package unnamed;

import android.text.TextUtils;

public final class HttpHeader {
  public final String name;
  public final String value;

  public HttpHeader(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so an object of any other class, including null, is never
    // equal.
    if (o == null || HttpHeader.class != o.getClass()) {
      return false;
    }

    HttpHeader that = (HttpHeader) o;
    // TextUtils.equals treats two nulls as equal, which matches hashCode giving 0 for a null
    // field.
    return TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value);
  }

  @Override
  public int hashCode() {
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Header[name=" + name + ",value=" + value + "]";
  }

}
