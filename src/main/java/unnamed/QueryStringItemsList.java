/*
 * Pairs a list of enabled items with a list of disabled items. Gson maps them to the JSON keys
 * enabled and disabled, and two instances are equal when both lists are equal.
 */
package unnamed;

public final class QueryStringItemsList {

    @SerializedName("enabled")
    private final ItemList enabledList;

    @SerializedName("disabled")
    private final ItemList disabledList;

    public QueryStringItemsList(ItemList enabledList, ItemList disabledList) {
        // Both lists must be non-null, so hashCode can call them without null checks.
        Intrinsics.checkNotNullParameter(enabledList, "enabledList");
        Intrinsics.checkNotNullParameter(disabledList, "disabledList");
        this.enabledList = enabledList;
        this.disabledList = disabledList;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryStringItemsList)) {
            return false;
        }
        QueryStringItemsList other = (QueryStringItemsList) o;
        if (!Intrinsics.areEqual(this.enabledList, other.enabledList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledList, other.disabledList)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Computes 31*enabled + disabled, so swapping the two lists usually changes the hash. For
        // example, hashes 2 and 5 give 2*31+5 = 67, and overflow wraps.
        return this.disabledList.hashCode() + (this.enabledList.hashCode() * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        // Produces QueryStringItemsList(enabledList=…, disabledList=…) from each list's own
        // toString.
        StringBuilder X = StringUtils.newBuilderWith("QueryStringItemsList(enabledList=");
        X.append(this.enabledList);
        X.append(", disabledList=");
        X.append(this.disabledList);
        X.append(')');
        return X.toString();
    }
}
