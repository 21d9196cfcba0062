/*
 * Number backed by the exact text it was given. Each numeric accessor parses that text on demand,
 * while equality, hashing and toString use the string itself, so "1.0" and "1" are unequal.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    /**
     * Direct deserialization always fails; writeReplace below serializes a BigDecimal of the text
     * in its place.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(this.value);
    }

    @Override // java.lang.Number
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The same string reference counts as equal at once; otherwise String.equals compares the
        // contents.
        if (obj instanceof StringNumber) {
            String str = this.value;
            String str2 = ((StringNumber) obj).value;
            if (str != str2) {
                return str.equals(str2);
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Number
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public int intValue() {
        // Tries int first, then long narrowed to its low 32 bits, then BigDecimal for fractions or
        // exponents; for example "3000000000" fails as an int, parses as a long, and casts to
        // -1294967296.
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public long longValue() {
        // Falls back to BigDecimal for text such as "2.5", which gives 2; text that is not a
        // number at all throws NumberFormatException.
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return new BigDecimal(this.value).longValue();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return this.value;
    }
}
