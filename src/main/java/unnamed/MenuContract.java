package unnamed;

/**
 * The menu screen that a {@link MenuPresenter} fills.
 */
public interface MenuContract {
}
