/*
 * Incomplete job state holding only an active flag and no node list; toString gives
 * "Empty{Active}" or "Empty{New}".
 */
package unnamed;

public final class EmptyJobState implements IncompleteState {
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        return StringUtils.appendStringThenChar(StringUtils.newBuilderWith("Empty{"), this.active ? "Active" : "New", '}');
    }

    /**
     * Always null, since this state holds no list.
     */
    @Override
    public JobNodeList getList() {
        return null;
    }
}
