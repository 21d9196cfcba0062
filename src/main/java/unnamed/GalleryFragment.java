package unnamed;

/**
 * Base of the gallery screens that the app's injector knows: it gets the injector, the URL
 * resolver and the view-model factory.
 */
public class GalleryFragment extends BaseFragment {
}
