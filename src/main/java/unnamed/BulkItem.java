/*
 * Holds one selectable entry: a mutable checked flag plus a title and subtitle that are fixed at
 * construction. Two instances are equal when all three fields match, and the hash code is built
 * from the same three fields, so equals and hashCode stay consistent.
 */
package unnamed;

public final class BulkItem {
    /**
     * Part of equals and hashCode, so flipping it while the item sits in a hash-based collection
     * moves it to another bucket.
     */
    public boolean isChecked;
    public final String title;
    public final String subTitle;

    public BulkItem(boolean isChecked, String title, String subTitle) {
        this.isChecked = isChecked;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BulkItem)) {
            return false;
        }

        BulkItem otherItem = (BulkItem) other;
        if (this.isChecked != otherItem.isChecked) {
            return false;
        }

        if (!Intrinsics.areEqual(this.title, otherItem.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.subTitle, otherItem.subTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 or 0 and folds in each string with the usual 31 multiplier; checked with
        // both strings null gives 1, then 31, then 961.
        int result = this.isChecked ? 1 : 0;
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        result = 31 * result + (this.subTitle == null ? 0 : this.subTitle.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BulkItem(isChecked=");
        builder.append(this.isChecked);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subTitle=");
        builder.append(this.subTitle);
        builder.append(')');
        return builder.toString();
    }
}
