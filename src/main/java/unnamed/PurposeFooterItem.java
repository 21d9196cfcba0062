package unnamed;

/**
 * List footer row. Every footer shares id -5 whatever its label, while equals and hashCode compare
 * only the label.
 */
public final class PurposeFooterItem implements ConsentListItem {
    public final String label;
    public final long id;
    public final ItemKind kind;

    public PurposeFooterItem(String label) {
        Preconditions2.checkNotNullParameter(label, "label");
        this.label = label;
        this.id = -5L;
        this.kind = ItemKind.Footer;
    }

    @Override
    public ItemKind getType() {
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
        return StringUtils2.appendAndBuild(StringUtils2.newBuilderWith("PurposeDisplayFooter(label="), this.label, ')');
    }
}
