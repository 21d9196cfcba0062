/*
 * Groups the enabled/disabled item lists for consent and for legitimate interest, which Gson maps
 * to the JSON keys consent and legitimate_interest. Instances are compared and hashed by value.
 */
package unnamed;

public final class QueryStringStatus {

    @SerializedName("consent")
    private final QueryStringItemsList consent;

    @SerializedName("legitimate_interest")
    private final QueryStringItemsList legInt;

    public QueryStringStatus(QueryStringItemsList consent, QueryStringItemsList legInt) {
        // Neither part may be null, which lets hashCode call them directly.
        Intrinsics.checkNotNullParameter(consent, "consent");
        Intrinsics.checkNotNullParameter(legInt, "legInt");
        this.consent = consent;
        this.legInt = legInt;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryStringStatus)) {
            return false;
        }
        QueryStringStatus other = (QueryStringStatus) o;
        // Equal only when each part is equal by its own equals, so swapping consent and legInt
        // gives a different status.
        if (!Intrinsics.areEqual(this.consent, other.consent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legInt, other.legInt)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the same scheme as QueryStringItemsList: 31*consent + legInt. For example, hashes 1
        // and 4 give 35.
        return this.legInt.hashCode() + (this.consent.hashCode() * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder X = StringUtils.newBuilderWith("QueryStringStatus(consent=");
        X.append(this.consent);
        X.append(", legInt=");
        X.append(this.legInt);
        X.append(')');
        return X.toString();
    }
}
