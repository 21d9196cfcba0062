/*
 * A footer row for a list that carries only a text label. Every instance reports the Footer type
 * and the fixed id -5, so equals and hashCode rest on the label alone. Two footers built
 * separately with the same label are equal.
 */
package unnamed;

public final class PurposeFooterItem implements ListItem {
    public final String label;
    public final long id;
    public final ListItem.ItemType kind;

    public PurposeFooterItem(String label) {
        Preconditions2.checkNotNullParameter(label, "label");
        this.label = label;
        this.id = -5L;
        this.kind = ListItem.ItemType.Footer;
    }

    @Override
    public ListItem.ItemType getType() {
        return this.kind;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurposeFooterItem)) {
            return false;
        }
        return Preconditions2.areEqual(this.label, ((PurposeFooterItem) obj).label);
    }

    @Override
    public int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public String toString() {
        // Yields, for example, PurposeDisplayFooter(label=Save) for the label Save.
        return StringUtils.appendStringThenChar(StringUtils.newBuilderWith("PurposeDisplayFooter(label="), this.label, ')');
    }
}
