/*
 * A no-argument callback that builds the primary drawable from the resources helper and the notice
 * view model's theme; NoticeViewModel passes it to ClassUtils.lazy for its title field.
 */
package unnamed;

public final class TitleStyleProvider extends Lambda implements Callback2 {
    public final ResourcesHelper resourcesHelper;
    public final NoticeViewModel noticeViewModel;

    public TitleStyleProvider(ResourcesHelper resourcesHelper, NoticeViewModel noticeViewModel) {
        super(0);
        this.resourcesHelper = resourcesHelper;
        this.noticeViewModel = noticeViewModel;
    }

    @Override // unnamed.Callback2
    public Object invoke() {
        return ThemeDrawables.INSTANCE.createPrimaryDrawable(this.resourcesHelper, NoticeViewModel.access$getTheme(this.noticeViewModel), null);
    }
}
